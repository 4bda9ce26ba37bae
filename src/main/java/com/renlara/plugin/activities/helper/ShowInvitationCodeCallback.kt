/*
 * Handles an InvitationCodeBean result on the given Activity. When the bean holds at least one
 * activity it opens InvitationCodeDialog. Otherwise it logs and shows a short toast with the
 * no-activities string.
 */
package com.renlara.plugin.activities.helper

import android.app.Activity
import android.widget.Toast
import com.renlara.plugin.activities.bean.InvitationCodeBean
import com.renlara.plugin.activities.ui.dialog.InvitationCodeDialog
import com.renlara.sdk.common.network.RequestCallBack
import com.renlara.sdk.common.util.LogUtils
import com.renlara.sdk.common.util.ResourceUtils

internal class ShowInvitationCodeCallback constructor(private val activity: Activity) : RequestCallBack<InvitationCodeBean> {
    override fun onSuccess(data: InvitationCodeBean?) {
        if (data != null && !data.activityList.isNullOrEmpty()) {
            InvitationCodeDialog(activity, data).show()
        } else {
            LogUtils.d("activities is null !")
            Toast.makeText(activity, ResourceUtils.getString(activity, "road_str_no_activities"), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Failures are only logged, so no toast or dialog appears.
     */
    override fun onFailure(code: Int, message: String?) {
        LogUtils.e("ShareAndLikeActivities onFailure ---code：$code,message:$message")
    }
}
