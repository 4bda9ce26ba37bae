/*
 * Defines the callbacks that PlatformSocket forwards from its Centrifuge client, each taking the
 * package's own event types instead of the library's. Every method has an empty default body, so
 * an implementer overrides only the events it needs.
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

/**
 * Handed to PlatformSocket.openSocket; all calls come from that socket's localListener handlers.
 */
interface PlatformSocketListener {
    fun onConnected(event: ConnectedEvent?) {}
    fun onConnecting(event: ConnectingEvent) {}
    fun onDisconnected(event: DisconnectedEvent) {}
    fun onError(event: ErrorEvent?) {}
    /**
     * Receives the raw message payload already decoded as UTF-8 text rather than as a structured
     * event.
     */
    fun onMessage(event: String?) {}
    fun onSubscribed(event: ServerSubscribedEvent) {}
    fun onSubscribing(event: ServerSubscribingEvent) {}
    fun onUnsubscribed(event: ServerUnsubscribedEvent) {}
    fun onPublication(event: ServerPublicationEvent?) {}
    fun onJoin(event: ServerJoinEvent) {}
    fun onLeave(event: ServerLeaveEvent) {}
}
