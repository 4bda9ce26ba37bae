/*
 * InboxSocket against the local centrifuge endpoint, from connect to the dialogs it opens.
 */
package com.tortafen.inbox.ws

import android.app.Activity
import android.app.Dialog
import android.os.Looper.getMainLooper
import android.view.ViewGroup
import android.webkit.WebView
import com.tortafen.inbox.ws.InboxSocket.State.CLOSED
import com.tortafen.inbox.ws.InboxSocket.State.CLOSING
import com.tortafen.inbox.ws.InboxSocket.State.CONNECTED
import com.tortafen.inbox.ws.InboxSocket.State.CONNECTING
import localserver.CentrifugeEndpoint
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit.SECONDS

/**
 * A fresh server and socket are built for each test, and the listeners feed blocking queues that
 * the tests poll with 5 s timeouts.
 */
@RunWith(RobolectricTestRunner::class)
class InboxSocketTest {
    /**
     * The page already has a query string, so the token is expected to be appended with "&".
     */
    private val page = "https://inbox.example/m?id=1"
    private fun message(type: String) = """{"payload":{"url":"$page","type":"$type"}}"""
    /**
     * The constructor argument is the data the server sends on connect, here a flash message;
     * tests may replace it before connecting.
     */
    private val server = CentrifugeEndpoint(message("flash"))
    /**
     * Token "tok" and game id 7 are expected back in the connect payload as auth_token and
     * game_id.
     */
    private val socket = InboxSocket(server.url, "tok", 7L)
    private val states = LinkedBlockingQueue<InboxSocket.State>()
    private val messages = LinkedBlockingQueue<InboxMessage>()

    @Before
    fun setUp() {
        // Inbox shows its dialogs on this activity.
        Inbox.activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        socket.stateListener = { states += it }
        socket.messageListener = { messages += it }
    }

    @After
    fun tearDown() {
        socket.disconnect()
        server.close()
    }

    private fun connect() {
        socket.connect()
        // poll returns null on a 5 s timeout, so a missing state makes the list comparison fail.
        assertEquals(listOf(CLOSED, CONNECTING, CONNECTED), List(3) { states.poll(5, SECONDS) })
    }

    /** Waits until Inbox has posted its dialog, runs the main looper for ms, gives the latest dialog. */
    private fun dialogAfter(ms: Long): Dialog? {
        val looper = shadowOf(getMainLooper())
        // nextScheduledTaskTime is zero while nothing is queued on the paused main looper. The
        // helper waits for Inbox's post, then advances the clock by ms.
        while (looper.nextScheduledTaskTime == Duration.ZERO) Thread.sleep(5)
        looper.idleFor(Duration.ofMillis(ms))
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.url() =
        shadowOf(findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as WebView).lastLoadedUrl

    @Test
    fun connectShowsTheFlashMessageAfterThreeSeconds() {
        connect()
        assertEquals(page, messages.poll(5, SECONDS)?.payload?.url)
        // At 2999 ms there is no dialog yet; one more ms reaches 3000 ms and the flash dialog
        // appears.
        assertNull(dialogAfter(2999))
        val dialog = dialogAfter(1)!!
        assertEquals("$page&token=tok", dialog.url())
        // A flash dialog closes on back, whereas a blocking one stays open.
        dialog.onBackPressed()
        assertFalse(dialog.isShowing)
        val auth = JSONObject(server.connectPayloads.poll(5, SECONDS)!!)
        assertEquals("tok", auth.getString("auth_token"))
        assertEquals(7, auth.getInt("game_id"))
        // Throws unless launch_uuid parses as a UUID.
        UUID.fromString(auth.getString("launch_uuid"))
    }

    @Test
    fun onlyBlockingPublicationsOpenADialogAndSendReachesTheServer() {
        server.connectData = message("system")
        connect()
        server.publish(message("silent"))
        server.publish(message("blocking"))
        server.push(message("flash"))
        // The connect data, both publications and the push all arrive as messages, in order.
        assertEquals(listOf("system", "silent", "blocking", "flash"), List(4) { messages.poll(5, SECONDS)?.payload?.type })
        val dialog = dialogAfter(0)!!
        // With the clock not advanced, exactly one dialog is shown: the blocking publication's.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        assertEquals("$page&token=tok", dialog.url())
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        socket.send("hello")
        assertEquals("hello", server.sent.poll(5, SECONDS))
    }

    @Test
    fun emptyConnectDataGivesAnEmptyMessageAndLaterPublicationsArrive() {
        server.connectData = ""
        connect()
        // Empty connect data still yields a message, but with a null payload.
        assertNull(messages.poll(5, SECONDS)!!.payload)
        server.publish(message("flash"))
        assertEquals("flash", messages.poll(5, SECONDS)?.payload?.type)
        // Unlike the flash message in the connect data, which waits 3000 ms, this published flash
        // is expected without advancing the clock.
        assertEquals("$page&token=tok", dialogAfter(0)!!.url())
    }

    @Test
    fun anotherClientLeavingTheChannelKeepsTheConnectionOpen() {
        server.connectData = message("silent")
        connect()
        server.leave("another-client")
        server.publish(message("silent"))
        // filterNotNull drops timeouts, so both the connect data and the publication must arrive.
        assertEquals(2, List(2) { messages.poll(5, SECONDS) }.filterNotNull().size)
        assertEquals(CONNECTED, socket.currentState)
        socket.send("hello")
        assertEquals("hello", server.sent.poll(5, SECONDS))
    }

    @Test
    fun misuseThrowsAndDisconnectEndsClosed() {
        // send before connect, and a second connect, are both expected to throw
        // IllegalStateException.
        assertThrows(IllegalStateException::class.java) { socket.send("hello") }
        connect()
        assertThrows(IllegalStateException::class.java) { socket.connect() }
        socket.disconnect()
        // connect() already took the first three states, so disconnect is expected to add CLOSING
        // and then CLOSED.
        assertEquals(listOf(CLOSING, CLOSED), List(2) { states.poll(5, SECONDS) })
    }
}
