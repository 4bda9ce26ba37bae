/*
 * Shows inbox pages. showInbox opens the url in a full-size WebView dialog over `activity` once
 * delay ms have passed, on the main thread; a blocking dialog is not cancelable (back and outside
 * taps leave it open). The app sets `activity` to the activity the dialogs open over.
 */
package com.tortafen.inbox.ws

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.webkit.WebView

object Inbox {
    var activity: Activity? = null

    fun showInbox(url: String, blocking: Boolean, delay: Long) {
        Handler(Looper.getMainLooper()).postDelayed({
            val act = activity ?: return@postDelayed
            Dialog(act).apply {
                setContentView(WebView(act).apply { loadUrl(url) })
                setCancelable(!blocking)
                show()
                window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }, delay)
    }
}
