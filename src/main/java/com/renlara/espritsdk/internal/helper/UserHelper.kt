/*
 * Tracks the channel login state that links the host SDK's init and login calls to TortaFen's auth
 * callbacks. init does not start auth itself. It marks init as In_Progress so that the next auth
 * result from LifeCycleHelper completes init instead of a login. If a user is already known, init
 * completes at once. login replays a cached user or starts TortaFen auth, and loginSuccess reports
 * each user-and-signature pair only once. PayHelper reads channelUserId and sessionKey.
 */
package com.renlara.espritsdk.internal.helper

import android.app.Activity
import android.text.TextUtils

import com.meltevia.integrate.bean.LoginResult
import com.meltevia.integrate.bean.SDKConfigData
import com.meltevia.integrate.bean.SubmitExtraDataParams
import com.meltevia.integrate.helper.SDKHelper
import com.renlara.espritsdk.internal.status.InitStatus
import com.renlara.sdk.common.util.JsonUtils
import com.renlara.sdk.common.util.LogUtils

import tortafen.octomobsdk.TortaFen

object UserHelper {

    /**
     * Goes from Not_Started to In_Progress in init, and to Completed in initResult. Nothing here
     * resets it.
     */
    private var initState: InitStatus = InitStatus.Not_Started
    /**
     * Set only by login and never reset, so every later auth result after the first login request
     * can be reported.
     */
    private var isRegisterLogin: Boolean = false

    var channelUserId: String? = null
    var sessionKey: String? = null
    private var channelSignature: String? = null
    private var channelUserState: String? = null

    fun init(configData: SDKConfigData) {
        val clientKey = configData.getValue("client_key")
        val baseUrl = configData.getValue("base_url")
        if (TextUtils.isEmpty(clientKey) || TextUtils.isEmpty(baseUrl)) {
            initResult(Throwable("client_key or base_url is null"))
        } else {
            //准备调渠道登录
            if (channelUserId.isNullOrEmpty()) {
                initState = InitStatus.In_Progress
            } else {
                //渠道登录之前已经成功
                initResult()
            }
        }
    }

    fun login(activity: Activity?) {
        if (activity == null) return
        isRegisterLogin = true
        if(!channelUserId.isNullOrEmpty()){
            // Known user without a signature re-authenticates instead of reporting a login without
            // a token.
            if(channelSignature.isNullOrEmpty()){
                switchAccount()
            }else{
                LogUtils.d("渠道已经登录:userId:"+ channelUserId)
                loginSuccess(channelUserId,channelSignature);
            }
        }else{
            switchAccount();
        }
    }

    fun switchAccount() {
        val auth = TortaFen.getInstance().auth
        auth?.auth()
    }

    fun openPersonalCenter() {
        TortaFen.getInstance().showActionsMenu()
    }

    fun gameEvent(submitExtraDataParams: SubmitExtraDataParams) {
        // Without an analytics service, the event is dropped.
        val analytic = TortaFen.getInstance().analytic ?: return
        // Only codes 1024 and 1042 publish events. Code 1024 sends the user id, or an empty string
        // if there is none, and code 1042 sends the role level.
        when (submitExtraDataParams.code) {
            1024 -> {
                analytic.pubEvent("game.entrance", channelUserId ?: "")
            }
            1042 -> {
                val roleParams = submitExtraDataParams.roleParams ?: return
                analytic.pubEvent("game.levelUp", roleParams.roleLevel)
            }
        }
    }

    internal fun onUserAuthSuccess(gameUserId: Long, signature: String?) {
        // The id and signature are stored before parsing. A parse failure is only logged, and
        // sessionKey then keeps its previous value.
        try {
            channelUserId = gameUserId.toString()
            channelSignature = signature
            val map = JsonUtils.getMap(signature)
            if (map.containsKey("session_key")) {
                sessionKey = map["session_key"].toString()
            }
        }catch (e:Exception){
            LogUtils.d(e.toString())
        }
        // During init, the first auth success only completes init. A later login call replays it
        // from the cached id and signature.
        if (initState == InitStatus.In_Progress) {
            initResult();
        }
        else loginSuccess(channelUserId, signature);
    }

    //区分初始化阶段与注册登录阶段
    internal fun onUserAuthFailure(throwable: Throwable){
        //初始化阶段
        if(initState == InitStatus.In_Progress){
            // Failures during init become initFail. After that, they are reported only if login
            // was requested, and otherwise they are dropped.
            initResult(throwable);
        }else if(isRegisterLogin){
            //注册登陆
            SDKHelper.loginFail(0,200000,throwable.localizedMessage);
        }else{
            //非注册登录阶段，不传递
        }
    }

    /**
     * A null throwable means success, and either outcome marks init Completed.
     */
    private fun initResult(throwable: Throwable? = null) {
        initState = InitStatus.Completed
        if (throwable == null) {
            SDKHelper.initSuccess()
        } else {
            SDKHelper.initFail(200000, throwable.message)
        }
    }

    //用户和token相同 或 非注册阶段登陆。则不传递。
    private fun loginSuccess(userId: String?, signature:String?){
        // For example, userId "42" and signature "abc" give "42abc". A repeated identical pair
        // returns without reporting, and a null part appears as the text "null".
        val userState = userId+signature;
        if(isRegisterLogin&&userState != channelUserState){
            channelUserState = userState;
            val loginResult = LoginResult()
            loginResult.userId = userId
            loginResult.token = signature
            SDKHelper.loginSuccess(loginResult)
        }
    }
}
