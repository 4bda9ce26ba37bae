/*
 * The activities results as a caller in this module hands them to the callbacks: the dialog
 * and its links, the no-activities toast, silent failures, and ShareAndLikeBean through a Parcel.
 */
package com.renlara.plugin.activities.helper

import android.app.Activity
import android.content.Intent
import android.os.Parcel
import android.view.ViewGroup
import android.widget.ListView
import com.renlara.plugin.activities.bean.ChildNodes
import com.renlara.plugin.activities.bean.InvitationCodeBean
import com.renlara.plugin.activities.bean.ShareAndLikeActivities
import com.renlara.plugin.activities.bean.ShareAndLikeBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Each test gets its own activity, on which the callbacks show their dialog or toast.
 */
@RunWith(RobolectricTestRunner::class)
class ActivitiesTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * The helper reads the ListView that is the first child of the latest dialog's content view
     * and checks its items against the titles, in order. It then taps the item at position tap and
     * expects an ACTION_VIEW intent for url.
     */
    private fun assertListsAndOpens(titles: List<String>, tap: Int, url: String) {
        val list = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ListView
        assertEquals(titles, titles.indices.map { list.adapter.getItem(it) })
        list.performItemClick(null, tap, tap.toLong())
        // nextStartedActivity takes the intent that the tap started.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW to url, intent.action to intent.dataString)
    }

    @Test
    fun twoActivitiesOpenADialogAndATapOpensTheLink() {
        // The first entry sets only websiteUrl and the second only fbFanpage. Tapping "Like" at
        // position 1 is expected to open the fan page link.
        ShowShareAndLikeCallback(activity).onSuccess(ShareAndLikeBean(arrayListOf(
            ShareAndLikeActivities(websiteUrl = "https://share.example/a", typeName = "Share"),
            ShareAndLikeActivities(fbFanpage = "https://fans.example/b", typeName = "Like"))))
        assertListsAndOpens(listOf("Share", "Like"), 1, "https://fans.example/b")
        // Invitation entries list each ChildNodes title and open its link; position 0 opens the
        // first link.
        ShowInvitationCodeCallback(activity).onSuccess(InvitationCodeBean(arrayListOf(
            ChildNodes("Invite", "https://invite.example/1"), ChildNodes("Code", "https://invite.example/2"))))
        assertListsAndOpens(listOf("Invite", "Code"), 0, "https://invite.example/1")
    }

    @Test
    fun noActivitiesShowTheToastAndAFailureShowsNothing() {
        val share = ShowShareAndLikeCallback(activity)
        val invite = ShowInvitationCodeCallback(activity)
        // Failures, whatever their code, are expected to show no toast at all.
        share.onFailure(500, "down")
        invite.onFailure(-1, "offline")
        assertEquals(0, ShadowToast.shownToastCount())
        // There are six empty results: a null bean, a default bean and a bean with an empty list,
        // for each callback. Each one must add exactly one toast, so after call i the count is i +
        // 1.
        listOf({ share.onSuccess(null) }, { share.onSuccess(ShareAndLikeBean()) },
            { share.onSuccess(ShareAndLikeBean(arrayListOf())) }, { invite.onSuccess(null) },
            { invite.onSuccess(InvitationCodeBean()) }, { invite.onSuccess(InvitationCodeBean(arrayListOf())) })
            .forEachIndexed { i, call ->
                call()
                assertEquals(i + 1, ShadowToast.shownToastCount())
                assertEquals("No activities at the moment", ShadowToast.getTextOfLatestToast())
            }
        // None of these calls, failing or empty, may open a dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun shareAndLikeBeanComesBackEqualFromAParcel() {
        // The first entry sets every field, including a child whose url is null. The second has an
        // empty child list and type 1, and the third uses all defaults.
        val full = ShareAndLikeBean(arrayListOf(
            ShareAndLikeActivities("gp", "web", "fb", arrayListOf(ChildNodes("a", "u1"), ChildNodes("b", null)), "Share", "42", 2),
            ShareAndLikeActivities(childNodes = arrayListOf(), type = 1), ShareAndLikeActivities()))
        for (bean in listOf(full, ShareAndLikeBean(), ShareAndLikeBean(arrayListOf()))) {
            val parcel = Parcel.obtain()
            bean.writeToParcel(parcel, 0)
            // The parcel is rewound so that reading starts where writing began.
            parcel.setDataPosition(0)
            // assertEquals relies on the bean's equals, so the bean read back must match the
            // written one field by field.
            assertEquals(bean, ShareAndLikeBean.createFromParcel(parcel))
            parcel.recycle()
        }
    }
}
