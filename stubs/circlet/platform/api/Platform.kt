// Stand-in for the platform's API types (circlet.platform.api): call contexts, refs to records in
// arenas, dates, and the packets and channels of the flux calls.
package circlet.platform.api

import circlet.platform.api.serialization.ExtendableSerializationRegistry
import java.time.Instant
import java.time.LocalDate

/**
 * What a parse needs of the connection it runs on: the registry, and the records the connection
 * has received, by selector, which its refs resolve to.
 */
open class CallContext(
    val registry: ExtendableSerializationRegistry,
    val records: MutableMap<String, Any> = HashMap(),
) {
    fun <T : Any> createRefFromSelector(selector: String): Ref<T> =
        Ref(selector.substringBefore(':'), selector.substringAfter(':'), this)
}

/**
 * Points at the record with this id in the arena of this id. It resolves to the record its
 * connection received last under that selector; one never received resolves to the placeholder
 * registered for its arena.
 */
class Ref<out T : Any>(val arenaId: String, val id: String, private val context: CallContext) {
    fun selector(): String = selector(arenaId, id)

    @Suppress("UNCHECKED_CAST")
    fun resolve(): T = (context.records[selector()] ?: context.registry.tombstone(arenaId, id, context)
        ?: error("No record and no placeholder for ${selector()}")) as T

    override fun equals(other: Any?) = other is Ref<*> && other.selector() == selector()
    override fun hashCode() = selector().hashCode()
    override fun toString() = "Ref(${selector()})"

    companion object {
        fun selector(arenaId: String, id: String) = "$arenaId:$id"
    }
}

data class KDateTime(val value: String)

fun aDate(presentation: String): LocalDate = LocalDate.parse(presentation)

/** Milliseconds since the epoch as a KDateTime; null stays null. */
fun aDateTime(millis: Long?): KDateTime? = millis?.let { KDateTime(Instant.ofEpochMilli(it).toString()) }

data class FluxId(val fluxId: String)

/** Travels with a call or a pushed packet; fluxId ties a flux call and its updates together. */
data class PacketMeta(
    val requestId: String? = null,
    val fluxId: String? = null,
    val version: Int = 1,
    val traceId: String? = null,
)

/** Receives the updates pushed to one flux, in order, until its lifetime terminates. */
class ReceiveChannel<out T> internal constructor() {
    private val updates = ArrayDeque<Any?>()

    var isClosed = false
        private set

    /** Takes every update received since the last call. */
    @Suppress("UNCHECKED_CAST")
    fun receiveAvailable(): List<T> = (updates.toList() as List<T>).also { updates.clear() }

    internal fun offer(update: Any?) {
        if (!isClosed) updates.addLast(update)
    }

    internal fun close() {
        isClosed = true
    }
}

/** A flux: its value when it was opened, and the channel of what changed after. */
class InitializedChannel<out T, out I>(val channel: ReceiveChannel<T>, val initial: I)
