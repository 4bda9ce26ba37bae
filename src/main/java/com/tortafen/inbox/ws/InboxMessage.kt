/*
 * An inbox message as the server sends it (connect data, publications, messages): JSON with a
 * payload holding the page url and the message type (an InboxMessageType value). Empty text, as
 * connect data with nothing pending, gives an empty message (no payload).
 */
package com.tortafen.inbox.ws

import com.google.gson.Gson

class InboxMessage(val payload: Payload? = null) {
    class Payload(val url: String? = null, val type: String? = null)

    companion object {
        fun fromJson(json: String): InboxMessage = Gson().fromJson(json, InboxMessage::class.java) ?: InboxMessage()
    }
}
