/*
 * Handles a ShareAndLikeBean result on the given Activity. It opens ShareAndLikeDialog only when
 * the bean is non-null with a non-empty activity list.
 */
package com.renlara.plugin.activities.helper

import android.app.Activity
import android.widget.Toast
import com.renlara.plugin.activities.bean.ShareAndLikeBean
import com.renlara.plugin.activities.ui.dialog.ShareAndLikeDialog
import com.renlara.sdk.common.network.RequestCallBack
import com.renlara.sdk.common.util.LogUtils
import com.renlara.sdk.common.util.ResourceUtils

internal class ShowShareAndLikeCallback constructor(private val activity: Activity) :
    RequestCallBack<ShareAndLikeBean> {
    override fun onSuccess(data: ShareAndLikeBean?) {
        // A null bean, a null list and an empty list all fall through to the toast.
        if (data != null && !data.activityList.isNullOrEmpty()) {
            ShareAndLikeDialog(activity, data).show()
        } else {
            LogUtils.d("activities  is  null !")
            Toast.makeText(activity, ResourceUtils.getString(activity, "road_str_no_activities"), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Only the code and message are logged, so the user sees nothing.
     */
    override fun onFailure(code: Int, message: String?) {
        LogUtils.e("ShareAndLikeActivities onFailure ---code：$code,message:$message")
    }
}
