/*
 * Lists the invitation-code activities by name; a tap opens the entry's link.
 */
package com.renlara.plugin.activities.ui.dialog

import android.app.Activity
import com.renlara.plugin.activities.bean.InvitationCodeBean

class InvitationCodeDialog(activity: Activity, bean: InvitationCodeBean) : LinkListDialog(activity,
    bean.activityList.orEmpty().map { it.name to it.url })
