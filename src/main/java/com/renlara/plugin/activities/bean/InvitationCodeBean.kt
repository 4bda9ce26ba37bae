/*
 * The invitation-code activities result: each entry's name and link, shown by InvitationCodeDialog.
 */
package com.renlara.plugin.activities.bean

data class InvitationCodeBean(var activityList: ArrayList<ChildNodes>? = null)
