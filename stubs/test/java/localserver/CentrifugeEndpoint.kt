/*
 * Stands in for the inbox's centrifuge server, on loopback. okhttp's MockWebServer upgrades each
 * request to a websocket speaking centrifuge's protobuf protocol as centrifuge-java 0.4.1 does:
 * varint-delimited Commands in, Replies out. A connect is answered with connectData and a
 * server-side subscription to CHANNEL, and the server pings every PING seconds. publish() sends a
 * publication on CHANNEL, push() an async message, leave() that a client left CHANNEL, to every
 * open connection. connectPayloads and sent record the connect data and the send() data clients
 * sent.
 */
package localserver

import io.github.centrifugal.centrifuge.internal.protocol.Protocol
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.ByteString
import okio.ByteString.Companion.toByteString
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import com.google.protobuf.ByteString as Bytes

class CentrifugeEndpoint(var connectData: String) : Closeable {
    val connectPayloads = LinkedBlockingQueue<String>()
    val sent = LinkedBlockingQueue<String>()
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    private val server = MockWebServer()
    private val pinger = Executors.newSingleThreadScheduledExecutor()

    private val listener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            sockets += webSocket
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            val input = bytes.toByteArray().inputStream()
            while (input.available() > 0) {
                val command = Protocol.Command.parseDelimitedFrom(input)
                val reply = Protocol.Reply.newBuilder().setId(command.id)
                when {
                    command.hasConnect() -> {
                        connectPayloads += command.connect.data.toStringUtf8()
                        reply.connect = Protocol.ConnectResult.newBuilder().setClient(UUID.randomUUID().toString())
                            .setData(Bytes.copyFromUtf8(connectData)).setPing(PING).setPong(true)
                            .putSubs(CHANNEL, Protocol.SubscribeResult.getDefaultInstance()).build()
                    }
                    command.hasSend() -> { sent += command.send.data.toStringUtf8(); continue }
                    command.id == 0 -> continue // a pong
                    else -> reply.error = Protocol.Error.newBuilder().setCode(108).setMessage("not available").build()
                }
                write(webSocket, reply.build())
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            sockets -= webSocket
            webSocket.close(code, null)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            sockets -= webSocket
        }
    }

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().withWebSocketUpgrade(listener)
        }
        server.start()
        pinger.scheduleAtFixedRate({ sockets.forEach { write(it, Protocol.Reply.getDefaultInstance()) } },
            PING.toLong(), PING.toLong(), TimeUnit.SECONDS)
    }

    val url get() = "ws://${server.hostName}:${server.port}/connection/websocket"

    fun publish(data: String) = pushAll(Protocol.Push.newBuilder().setChannel(CHANNEL)
        .setPub(Protocol.Publication.newBuilder().setData(Bytes.copyFromUtf8(data))))

    fun push(data: String) = pushAll(Protocol.Push.newBuilder()
        .setMessage(Protocol.Message.newBuilder().setData(Bytes.copyFromUtf8(data))))

    fun leave(client: String) = pushAll(Protocol.Push.newBuilder().setChannel(CHANNEL)
        .setLeave(Protocol.Leave.newBuilder().setInfo(Protocol.ClientInfo.newBuilder().setClient(client))))

    private fun pushAll(push: Protocol.Push.Builder) =
        sockets.forEach { write(it, Protocol.Reply.newBuilder().setPush(push).build()) }

    private fun write(webSocket: WebSocket, reply: Protocol.Reply) {
        val out = ByteArrayOutputStream()
        reply.writeDelimitedTo(out)
        webSocket.send(out.toByteArray().toByteString())
    }

    override fun close() {
        pinger.shutdownNow()
        server.shutdown()
    }

    companion object {
        const val CHANNEL = "inbox"
        const val PING = 25
    }
}
