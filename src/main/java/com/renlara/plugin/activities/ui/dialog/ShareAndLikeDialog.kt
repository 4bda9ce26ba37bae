/*
 * Lists the share-and-like activities by type name; a tap opens the entry's website, fan page or
 * store link, the first one set.
 */
package com.renlara.plugin.activities.ui.dialog

import android.app.Activity
import com.renlara.plugin.activities.bean.ShareAndLikeBean

class ShareAndLikeDialog(activity: Activity, bean: ShareAndLikeBean) : LinkListDialog(activity,
    bean.activityList.orEmpty().map { it.typeName to (it.websiteUrl ?: it.fbFanpage ?: it.gpStoreUrl) })
