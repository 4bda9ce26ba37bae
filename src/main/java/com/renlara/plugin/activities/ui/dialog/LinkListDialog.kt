/*
 * A plain dialog listing entries by title; a tap on an entry opens its link with an ACTION_VIEW
 * intent and closes the dialog. Base of ShareAndLikeDialog and InvitationCodeDialog.
 */
package com.renlara.plugin.activities.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.widget.ArrayAdapter
import android.widget.ListView

open class LinkListDialog(activity: Activity, entries: List<Pair<String?, String?>>) : Dialog(activity) {
    init {
        val listView = ListView(activity)
        listView.adapter = ArrayAdapter(activity, android.R.layout.simple_list_item_1, entries.map { it.first })
        listView.setOnItemClickListener { _, _, position, _ ->
            entries[position].second?.let { activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            dismiss()
        }
        setContentView(listView)
    }
}
