/*
 * Wraps a PlatformSocket in a small connection state machine and turns incoming payloads into
 * InboxMessage objects. connect opens the socket with the private listener, which sets
 * currentState to CONNECTED on connect and to CLOSED on error or disconnect. Every state change is
 * pushed to stateListener. Decoded messages go to messageListener first, then proceedMessage may
 * show them through Inbox.showInbox depending on payload type. send works only while CONNECTED and
 * connect only while CLOSED, so a caller must wait for CLOSED after disconnect before
 * reconnecting.
 */
package com.tortafen.inbox.ws

import com.tortafen.inbox.ws.centrifuge.ConnectedEvent
import com.tortafen.inbox.ws.centrifuge.ConnectingEvent
import com.tortafen.inbox.ws.centrifuge.DisconnectedEvent
import com.tortafen.inbox.ws.centrifuge.ErrorEvent
import com.tortafen.inbox.ws.centrifuge.ServerJoinEvent
import com.tortafen.inbox.ws.centrifuge.ServerLeaveEvent
import com.tortafen.inbox.ws.centrifuge.ServerPublicationEvent
import com.tortafen.inbox.ws.centrifuge.ServerSubscribedEvent
import com.tortafen.inbox.ws.centrifuge.ServerSubscribingEvent
import com.tortafen.inbox.ws.centrifuge.ServerUnsubscribedEvent

class InboxSocket(
    url: String,
    val token: String,
    gameId: Long,
) {
    /**
     * Holds the error from the last onError callback; connect clears it, so it only describes the
     * current attempt.
     */
    var socketError: Throwable? = null
        private set

    enum class State {
        CONNECTING,
        CONNECTED,
        CLOSING,
        CLOSED,
    }

    var messageListener: ((InboxMessage) -> Unit)? = null

    var stateListener: ((State) -> Unit)? = null
        set(value) {
            field = value
            // Assigning a listener calls it at once with the current state, so it learns the state
            // without waiting for a change.
            value?.invoke(currentState)
        }
    val authData = InboxAuthData(token, url, gameId)
    private val ws = PlatformSocket(authData = authData)

    var currentState: State = State.CLOSED
        /**
         * Notifies stateListener on every assignment, even when the value is unchanged, such as
         * CLOSED set twice.
         */
        private set(value) {
            field = value
            stateListener?.invoke(value)
        }

    private val socketListener: PlatformSocketListener = object : PlatformSocketListener {
        override fun onConnected(event: ConnectedEvent?) {
            currentState = State.CONNECTED
            val message = event?.data?.decodeToString()?.let { InboxMessage.fromJson(it) }
            if (message != null) {
                messageListener?.invoke(message)
                // The message that arrives with the connect event is shown after 3000 ms, while
                // publications use the default delay of 0.
                proceedMessage(message, 3000L)
            } else {
                println("InboxSocket: message is null ???")
            }
        }

        override fun onError(event: ErrorEvent?) {
            socketError = event?.error
            currentState = State.CLOSED
        }

        override fun onMessage(event: String?) {
            println("InboxSocket: onMessage $event")
            if (event != null) {
                // Plain string messages reach only messageListener and never go through
                // proceedMessage, so they never open the inbox.
                messageListener?.invoke(InboxMessage.fromJson(event))
            }
        }

        override fun onPublication(event: ServerPublicationEvent?) {
            val message = event?.data?.decodeToString()?.let { InboxMessage.fromJson(it) }
            if (message != null) {
                messageListener?.invoke(message)
                proceedMessage(message)
            } else {
                println("InboxSocket: message is null ???")
            }
        }

        override fun onDisconnected(event: DisconnectedEvent) {
            currentState = State.CLOSED
        }

        override fun onConnecting(event: ConnectingEvent) {
            super.onConnecting(event)
        }

        override fun onLeave(event: ServerLeaveEvent) {
            super.onLeave(event)
        }

        override fun onJoin(event: ServerJoinEvent) {
            super.onJoin(event)
        }

        override fun onSubscribed(event: ServerSubscribedEvent) {
            super.onSubscribed(event)
        }

        override fun onSubscribing(event: ServerSubscribingEvent) {
            super.onSubscribing(event)
        }

        override fun onUnsubscribed(event: ServerUnsubscribedEvent) {
            super.onUnsubscribed(event)
        }
    }

    /**
     * Throws IllegalStateException unless the socket is closed.
     */
    fun connect() {
        // CONNECTING, CONNECTED and CLOSING all throw here, including a call made right after
        // disconnect.
        if (currentState != State.CLOSED) throw IllegalStateException("The socket is available.")
        socketError = null
        currentState = State.CONNECTING
        ws.openSocket(socketListener)
    }

    /**
     * Closes the socket with code 1000 unless it is already closed.
     */
    fun disconnect() {
        if (currentState != State.CLOSED) {
            // The state stays CLOSING until onDisconnected or onError sets it to CLOSED.
            currentState = State.CLOSING
            ws.closeSocket(1000, "The user has closed the connection.", 0L)
        }
    }

    /**
     * Throws IllegalStateException in case of lost connection!
     */
    fun send(msg: String) {
        if (currentState != State.CONNECTED) throw IllegalStateException("The connection is lost.")
        ws.sendMessage(msg)
    }

    private fun proceedMessage(inboxMessage: InboxMessage?, delay: Long = 0L) {
        // Returns without action when the message, its payload or its url is missing, or when the
        // url is blank.
        val payload = inboxMessage?.payload ?: return
        val url = payload.url
        if (url.isNullOrBlank()) return

        // The token is joined with '&', so a url such as ".../inbox?id=5" becomes
        // ".../inbox?id=5&token=<token>".
        val tokenedUrl = "$url&token=$token"

        // Only the flash and blocking types call showInbox, with false and true as the second
        // argument. Silent, system and any unmatched type do nothing.
        when (payload.type) {
            InboxMessageType.MESSAGE_TYPE_SILENT.value -> { // Silent messages are not shown
            }

            InboxMessageType.MESSAGE_TYPE_FLASH.value -> {
                Inbox.showInbox(tokenedUrl, false, delay)
            }

            InboxMessageType.MESSAGE_TYPE_BLOCKING.value -> {
                Inbox.showInbox(tokenedUrl, true, delay)
            }

            InboxMessageType.MESSAGE_TYPE_SYSTEM.value -> {
            }
        }
    }
}
