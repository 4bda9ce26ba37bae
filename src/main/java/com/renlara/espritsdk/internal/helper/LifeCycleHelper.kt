/*
 * Connects the host app's lifecycle to the TortaFen SDK and passes TortaFen's events on to
 * UserHelper, PayHelper and SDKHelper. applicationOnCreate must run first. It reads client_key,
 * base_url and sourceId from MelteviaSDK config data and initializes TortaFen. Each activity's
 * onCreate registers the single shared callback object, and onDestroy unregisters it. onNewIntent
 * and onActivityResult forward straight to TortaFen. Auth results go to UserHelper, which decides
 * whether they finish init or a login, and purchase results go to PayHelper.
 */
package com.renlara.espritsdk.internal.helper

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import androidx.fragment.app.FragmentActivity

import com.meltevia.integrate.MelteviaSDK
import com.meltevia.integrate.helper.SDKHelper

import tortafen.octomobsdk.TortaFen
import tortafen.octomobsdk.features.billing.Transaction
import tortafen.octomobsdk.shared.PublishType

object LifeCycleHelper {

    private const val TAG = "TortaFen-SDK"

    /**
     * Throws when either config value is empty, so startup fails instead of the app running with
     * TortaFen uninitialized.
     */
    fun applicationOnCreate(application: Application) {
        //初始化数据
         var clientKey = MelteviaSDK.getData(application).getValue("client_key");
         var baseUrl = MelteviaSDK.getData(application).getValue("base_url");
        if(!TextUtils.isEmpty(clientKey)&&!TextUtils.isEmpty(baseUrl)){
            TortaFen.init(application, clientKey, baseUrl)
            var sourceId = MelteviaSDK.getData(application).getValue("sourceId");
            // Any sourceId other than exactly "1", including a missing one, selects STANDALONE.
            if(sourceId=="1"){
                TortaFen.getInstance().publishType = PublishType.GOOGLE
            }else{
                TortaFen.getInstance().publishType = PublishType.STANDALONE
            }
        }else{
            throw IllegalStateException("client_key or base_url is null");
        }
    }

    fun onCreate(activity: Activity, savedInstanceState: Bundle?) {
        // Only a FragmentActivity can be registered with TortaFen, so any other activity type
        // throws here.
        if (activity is FragmentActivity) {
            // 注册回调
            TortaFen.getInstance().register(activity, tortaFenCallBack)
            // Forwards the launch intent only on a fresh start and not when the activity is
            // recreated from saved state, so the same intent is not handled twice.
            if (savedInstanceState == null) {
                TortaFen.getInstance().onNewIntent(activity.intent)
            }
        } else {
            throw IllegalStateException("Activity $activity is not within a subclass of FragmentActivity.")
        }

    }

    fun onNewIntent(intent: Intent?) {
        TortaFen.getInstance().onNewIntent(intent)
    }

    fun onDestroy() {
        // Pairs with the register call in onCreate and takes no activity, so the last registration
        // is the one released.
        TortaFen.getInstance().unRegister()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        TortaFen.getInstance().activityResult(requestCode, resultCode, data)
    }

    /**
     * TortaFen 事件回调
     */
    private val tortaFenCallBack = object : TortaFen.TortaFenCallBack {
        override fun onUserAuthSuccess(gameUserId: Long, signature: String?) {
            //登录成功
            Log.d(TAG, "onUserAuthSuccess:User logged by${gameUserId}")
            // UserHelper decides, from its init state, whether this result completes init or is
            // reported as a login.
            UserHelper.onUserAuthSuccess(gameUserId, signature)
        }

        override fun onUserAuthFailure(error: Throwable) {
            //初始化失败或登录失败
            Log.e(TAG, "onUserAuthFailure:${error.localizedMessage}")
            UserHelper.onUserAuthFailure(error)
        }

        override fun onUserLogOut() {
            //退出登录
            Log.d(TAG, "onUserLogOut")
            // Goes directly to SDKHelper because UserHelper keeps no logout state to clear.
            SDKHelper.logoutSuccessCallback()
        }

        override fun onPurchased(sku: String, transaction: Transaction?) {
            //SDK支付成功
            Log.d(TAG, "onPay success:$transaction")
            PayHelper.paySuccess(sku, transaction)
        }

        override fun onPayError(errorCode: Int, error: Throwable?) {
            //SDK支付失败
            Log.e(TAG, "errorCode=$errorCode, message=$error")
            PayHelper.payError(errorCode, error)
        }

        // Server and language changes are received but not acted on.
        override fun onServerChanged(server: String) {
            //服务器编号发生变更
        }

        override fun onServerChangeError(error: Throwable?) {
            //服务器编号变更时出错
        }

        override fun onLanguageChanged(language: String) {
            //语言发生变更
        }
    }
}
