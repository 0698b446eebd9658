// Stand-in for the platform's client (circlet.platform.client): the connection to a server that
// the service proxies make their calls on, and the channels that its flux calls feed.
package circlet.platform.client

import circlet.platform.api.FluxId
import circlet.platform.api.PacketMeta
import circlet.platform.api.ReceiveChannel
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import libraries.coroutines.extra.LifetimeSource
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.JsonValue

/** What a server pushes after a flux call: meta.fluxId names the flux it belongs to. */
class Packet(val meta: PacketMeta, val payload: JsonElement)

/** The far end of a connection. */
fun interface ApiServer {
    /**
     * Answers one call, null being an empty reply. A flux call (its meta has a flux id) also keeps
     * push, to send the updates of that flux to the calling connection.
     */
    fun call(service: String, method: String, payload: JsonObject, meta: PacketMeta?, push: (Packet) -> Unit): JsonElement?
}

/**
 * A connection to the server it was built on. It keeps the records its replies and packets
 * carried, and hands each pushed packet to the channel opened under the packet's flux id.
 */
class ApiService(private val server: ApiServer, val registry: ExtendableSerializationRegistry = ExtendableSerializationRegistry()) {
    internal val records = HashMap<String, Any>()
    internal val channels = HashMap<String, (Packet) -> Unit>()
    private val versions = HashMap<String, String>()
    private var lastId = 0

    /** Records the interface version that this connection speaks of a service. */
    fun registerVersion(service: String, version: String) {
        versions[service] = version
    }

    fun nextId(): Int = ++lastId

    /**
     * Calls that give nothing back. oneShot is true for a plain call and false for one that opens
     * a flux; this stand-in delivers both alike.
     */
    suspend fun makeCall(service: String, method: String, payload: JsonObject, oneShot: Boolean, meta: PacketMeta? = null) {
        send(service, method, payload, meta)
    }

    /** Gives null for an empty reply, else the reply parsed with parse. */
    suspend fun <T : Any> makeCall(
        service: String, method: String, payload: JsonObject, oneShot: Boolean, meta: PacketMeta? = null,
        parse: (JsonElement, circlet.platform.api.CallContext) -> T,
    ): T? = send(service, method, payload, meta)?.let { parse(it, CallContext(this)) }

    suspend fun <T : Any> makeCallNotNull(
        service: String, method: String, payload: JsonObject, oneShot: Boolean, meta: PacketMeta? = null,
        parse: (JsonElement, circlet.platform.api.CallContext) -> T,
    ): T = makeCall(service, method, payload, oneShot, meta, parse) ?: error("$service.$method gave an empty reply")

    private fun send(service: String, method: String, payload: JsonObject, meta: PacketMeta?): JsonElement? {
        check(service.removePrefix("flux/") in versions) { "No version is registered for $service" }
        val reply = server.call(service, method, payload, meta) { packet -> channels[packet.meta.fluxId]?.invoke(packet) }
        return reply?.takeUnless { it is JsonValue && it.value == null }
    }
}

/** A call context on a connection: refs parsed in it resolve to the connection's records. */
class CallContext(service: ApiService) : circlet.platform.api.CallContext(service.registry, service.records)

data class ParseResult<out T>(val value: T, val context: circlet.platform.api.CallContext)

/**
 * Opens the channel of a flux: each packet pushed under fluxId is parsed and queued on it, until
 * lifetime terminates and closes it.
 */
fun <T> channel(fluxId: FluxId, service: ApiService, lifetime: LifetimeSource, parse: (Packet) -> ParseResult<T>): ReceiveChannel<T> {
    val channel = ReceiveChannel<T>()
    service.channels[fluxId.fluxId] = { packet -> channel.offer(parse(packet).value) }
    lifetime.add {
        service.channels.remove(fluxId.fluxId)
        channel.close()
    }
    return channel
}
