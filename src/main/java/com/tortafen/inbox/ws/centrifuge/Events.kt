/*
 * The inbox's own copies of centrifuge-java's client events, which PlatformSocket makes from the
 * library's events through JSON (Gson): the fields read here carry the library's field names.
 */
package com.tortafen.inbox.ws.centrifuge

class ConnectedEvent(val data: ByteArray? = null)
class ConnectingEvent
class DisconnectedEvent
class ErrorEvent(val error: Throwable? = null)
class ServerPublicationEvent(val data: ByteArray? = null)
class ServerSubscribedEvent
class ServerSubscribingEvent
class ServerUnsubscribedEvent
class ServerJoinEvent
class ServerLeaveEvent
