/*
 * Wraps a Centrifuge client for the inbox. openSocket stores the caller's PlatformSocketListener,
 * writes a connect payload with the auth token, game id and a per-instance launch UUID, and then
 * connects to authData.baseUrl. Every client-level callback arrives at localListener, which logs
 * it and converts it into the matching type from the ws.centrifuge package before passing it to
 * the stored listener. Raw messages are the exception: they are passed on as UTF-8 text.
 * sendMessage writes bytes through the current client, and closeSocket shuts the client and
 * reports a disconnect through the same path.
 */
package com.tortafen.inbox.ws

import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortafen.inbox.tools.toJSON
import io.github.centrifugal.centrifuge.Client
import io.github.centrifugal.centrifuge.ConnectedEvent
import io.github.centrifugal.centrifuge.ConnectingEvent
import io.github.centrifugal.centrifuge.DisconnectedEvent
import io.github.centrifugal.centrifuge.ErrorEvent
import io.github.centrifugal.centrifuge.EventListener
import io.github.centrifugal.centrifuge.JoinEvent
import io.github.centrifugal.centrifuge.LeaveEvent
import io.github.centrifugal.centrifuge.MessageEvent
import io.github.centrifugal.centrifuge.Options
import io.github.centrifugal.centrifuge.PublicationEvent
import io.github.centrifugal.centrifuge.ServerJoinEvent
import io.github.centrifugal.centrifuge.ServerLeaveEvent
import io.github.centrifugal.centrifuge.ServerPublicationEvent
import io.github.centrifugal.centrifuge.ServerSubscribedEvent
import io.github.centrifugal.centrifuge.ServerSubscribingEvent
import io.github.centrifugal.centrifuge.ServerUnsubscribedEvent
import io.github.centrifugal.centrifuge.SubscribedEvent
import io.github.centrifugal.centrifuge.SubscribingEvent
import io.github.centrifugal.centrifuge.Subscription
import io.github.centrifugal.centrifuge.SubscriptionErrorEvent
import io.github.centrifugal.centrifuge.SubscriptionEventListener
import io.github.centrifugal.centrifuge.UnsubscribedEvent
import java.util.UUID

/**
 * authData is read when openSocket runs, both for the endpoint URL and for the values placed in
 * the connect payload.
 */
class PlatformSocket(private val authData: InboxAuthData) {
    private val TAG = "PlatformSocketAndroid"

    /**
     * Generated once per instance, so every connect made by this object, including repeated
     * openSocket calls, sends the same launch_uuid.
     */
    val launchUUID = UUID.randomUUID().toString()
    /**
     * Assigned by openSocket before connect is called; any localListener callback or closeSocket
     * that runs before then throws UninitializedPropertyAccessException.
     */
    private lateinit var commonListener: PlatformSocketListener

    /**
     * Holds the client created by the latest openSocket; it is null before the first open and
     * after closeSocket, and while it is null sendMessage does nothing.
     */
    var webSocket: Client? = null
    var sub: Subscription? = null

    /**
     * Shared across opens; setOptions overwrites its data each time before a new Client is built
     * from it.
     */
    var options = Options()

    /**
     * Every handler follows the same pattern: log the library event, re-encode it with toJSON, and
     * decode it with Gson into the like-named class in ws.centrifuge, so listeners depend only on
     * the package's own event types.
     */
    var localListener: EventListener = object : EventListener() {
        override fun onConnected(client: Client?, event: ConnectedEvent) {
            Log.d(TAG, "connected with client id " + event.client)
            Log.d(TAG, "connected with data " + event.data.decodeToString())
            commonListener.onConnected(
                Gson().fromJson(toJSON(event), object : TypeToken<com.tortafen.inbox.ws.centrifuge.ConnectedEvent>() {}.type)
            )
        }

        override fun onDisconnected(client: Client?, event: DisconnectedEvent) {
            Log.d(TAG, "disconnected " + event.code + " " + event.reason)
            commonListener.onDisconnected(
                Gson().fromJson(toJSON(event), object : TypeToken<com.tortafen.inbox.ws.centrifuge.DisconnectedEvent>() {}.type)
            )
        }

        override fun onConnecting(client: Client?, event: ConnectingEvent) {
            Log.d(TAG, "connecting: " + event.reason)
            commonListener.onConnecting(
                Gson().fromJson(toJSON(event), object : TypeToken<com.tortafen.inbox.ws.centrifuge.ConnectingEvent>() {}.type)
            )
        }

        override fun onError(client: Client?, event: ErrorEvent) {
            Log.d(TAG, "connection error: " + event.error)
            commonListener.onError(
                Gson().fromJson(toJSON(event), object : TypeToken<com.tortafen.inbox.ws.centrifuge.ErrorEvent>() {}.type)
            )
        }

        // Message payloads are forwarded as decoded UTF-8 text with no Gson conversion, which
        // leaves any parsing to the listener.
        override fun onMessage(client: Client?, event: MessageEvent) {
            val msg = event.data.toString(Charsets.UTF_8)
            Log.d(TAG, "message received: $msg")
            commonListener.onMessage(msg)
        }

        override fun onSubscribed(client: Client?, event: ServerSubscribedEvent) {
            Log.d(TAG, "server side subscribed: " + event.channel + ", recovered " + event.recovered)
            commonListener.onSubscribed(
                Gson().fromJson(toJSON(event), object : TypeToken<com.tortafen.inbox.ws.centrifuge.ServerSubscribedEvent>() {}.type)
            )
        }

        override fun onSubscribing(client: Client?, event: ServerSubscribingEvent) {
            Log.d(TAG, "server side subscribing: " + event.channel)
            commonListener.onSubscribing(
                Gson().fromJson(toJSON(event), object : TypeToken<com.tortafen.inbox.ws.centrifuge.ServerSubscribingEvent>() {}.type)
            )
        }

        override fun onUnsubscribed(client: Client?, event: ServerUnsubscribedEvent) {
            Log.d(TAG, "server side unsubscribed: " + event.channel)
            commonListener.onUnsubscribed(
                Gson().fromJson(toJSON(event), object : TypeToken<com.tortafen.inbox.ws.centrifuge.ServerUnsubscribedEvent>() {}.type)
            )
        }

        override fun onPublication(client: Client?, event: ServerPublicationEvent) {
            Log.d(TAG, "server side publication: " + event.channel + ": " + event.data.toString(Charsets.UTF_8))
            commonListener.onPublication(
                Gson().fromJson(toJSON(event), object : TypeToken<com.tortafen.inbox.ws.centrifuge.ServerPublicationEvent>() {}.type)
            )
        }

        override fun onJoin(client: Client?, event: ServerJoinEvent) {
            Log.d(TAG, "server side join: " + event.channel + " from client " + event.info.client)
            commonListener.onJoin(
                Gson().fromJson(toJSON(event), object : TypeToken<com.tortafen.inbox.ws.centrifuge.ServerJoinEvent>() {}.type)
            )
        }

        override fun onLeave(client: Client?, event: ServerLeaveEvent) {
            Log.d(TAG, "server side leave: " + event.channel + " from client " + event.info.client)
            commonListener.onLeave(
                Gson().fromJson(toJSON(event), object : TypeToken<com.tortafen.inbox.ws.centrifuge.ServerLeaveEvent>() {}.type)
            )
        }
    }

    /**
     * Handles the events of a single Subscription; unlike localListener, these handlers only log
     * and never call commonListener.
     */
    var subListener: SubscriptionEventListener = object : SubscriptionEventListener() {
        override fun onSubscribed(sub: Subscription, event: SubscribedEvent) {
            Log.d(TAG, "subscribed to " + sub.channel + ", recovered " + event.recovered)
            // As soon as a subscription succeeds, a fixed JSON payload is published to that
            // channel; the callback only logs or prints the outcome, so a failed publish goes no
            // further.
            sub.publish("{\"input\": \"I just subscribed to channel\"}".toByteArray()) { error, _ ->
                if (error != null) {
                    println("error publish: " + error.message)
                } else {
                    Log.d(TAG, "successfully published")
                }
            }
        }

        override fun onSubscribing(sub: Subscription?, event: SubscribingEvent) {
            Log.d(TAG, "subscribing: " + event.reason)
        }

        override fun onUnsubscribed(sub: Subscription, event: UnsubscribedEvent) {
            Log.d(TAG, "unsubscribed " + sub.channel + ", reason: " + event.reason)
        }

        override fun onError(sub: Subscription, event: SubscriptionErrorEvent) {
            Log.d(TAG, "subscription error " + sub.channel + " " + event.error)
        }

        override fun onPublication(sub: Subscription, event: PublicationEvent) {
            Log.d(
                TAG,
                "message from " + sub.channel + " " + event.data.toString(Charsets.UTF_8)
            )
        }

        override fun onJoin(sub: Subscription, event: JoinEvent) {
            Log.d(TAG, "client " + event.info.client + " joined channel " + sub.channel)
        }

        override fun onLeave(sub: Subscription, event: LeaveEvent) {
            Log.d(TAG, "client " + event.info.client + " left channel " + sub.channel)
        }
    }

    /**
     * Must run before closeSocket or any client callback, because those read commonListener;
     * calling it again replaces both the listener and webSocket with a new Client.
     */
    fun openSocket(listener: PlatformSocketListener) {
        commonListener = listener;

        // The payload is written into options before the Client is built from them, so the connect
        // request carries the current token and game id.
        setOptions()

        val webClient = Client(authData.baseUrl, options, localListener)
        webSocket = webClient
        webClient.connect()
    }

    /**
     * Builds the payload by string concatenation. With token "abc" and gameId 7 it yields
     * {"auth_token":"abc", "game_id":7, "launch_uuid":"<launchUUID>"}, so game_id is sent as a
     * bare JSON number while the other two values are quoted strings.
     */
    private fun setOptions() {
        // данные авторизации передаются через options.data
        options.data =
            ("{\"auth_token\":\"" + authData.token + "\", \"game_id\":" + authData.gameId + ", \"launch_uuid\":\"" + launchUUID + "\"}").toByteArray()
    }


    /**
     * Closes the current client and then calls localListener.onDisconnected directly with a
     * DisconnectedEvent built from code and reason, so commonListener receives exactly that code
     * and reason through the usual conversion path.
     */
    fun closeSocket(code: Int, reason: String, awaitMilliseconds: Long) {
        Log.d(TAG, "Closing socket")

        webSocket?.close(awaitMilliseconds)
        localListener.onDisconnected(webSocket, DisconnectedEvent(code, reason))

        // Clearing the reference makes later sendMessage calls skip the client, yet a repeated
        // closeSocket still fires onDisconnected again.
        webSocket = null
    }

    /**
     * Sends msg as bytes through the client; a send error is only logged with its stack trace and
     * is never reported to commonListener.
     */
    fun sendMessage(msg: String) {
        webSocket?.send(msg.toByteArray()) { error ->
            if (error != null) {
                Log.d(TAG, "Message send error: " + error.message)
                error.printStackTrace()
            } else {
                Log.d(TAG, "Message sended: $msg")
            }
        }
    }
}
