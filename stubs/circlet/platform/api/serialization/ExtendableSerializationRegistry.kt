// Stand-in for the platform's serialization registry (circlet.platform.api.serialization): reads
// and writes classes by their class name, reads refs, and makes placeholders for records that were
// never received.
package circlet.platform.api.serialization

import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.JsonValue
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.stringValue
import kotlin.reflect.KClass

open class ExtendableSerializationRegistry {
    private val parsers = HashMap<String, (String, JsonElement, CallContext) -> Any>()
    private val serializers = HashMap<String, Any.(String, JsonBuilderContext, ExtendableSerializationRegistry) -> Unit>()
    private val tombstoneArenas = HashMap<KClass<*>, String>()
    private val tombstones = HashMap<String, (String, String, CallContext) -> Any>()

    open fun registerAll(classNames: List<String>, parse: (className: String, json: JsonElement, context: CallContext) -> Any) {
        classNames.forEach { parsers[it] = parse }
    }

    fun registerSerializerAll(
        classNames: List<String>,
        write: Any.(className: String, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) -> Unit,
    ) {
        classNames.forEach { serializers[it] = write }
    }

    /** Parses obj with the parser of its "className"; null where none is registered for it. */
    fun tryDeserialize(obj: JsonObject, context: CallContext): Any? {
        val className = obj["className"]!!.asValue().stringValue()
        return parsers[className]?.invoke(className, obj, context)
    }

    /** Writes value as an object tagged with className, with the writer registered for it. */
    fun serialize(className: String, value: Any, builder: JsonBuilderContext) {
        val write = serializers[className] ?: error("No serializer is registered for $className")
        builder.put("className", className)
        value.write(className, builder, this)
    }

    /**
     * A JSON object is a whole record: it is parsed and kept in the context's records, and its ref
     * returned. A JSON string is a selector, and gives the ref it names.
     */
    fun <T : Any> deserializeRef(json: JsonElement, context: CallContext, parse: (JsonElement, CallContext) -> T): Ref<T> {
        if (json is JsonValue) return context.createRefFromSelector(json.stringValue())
        val obj = json.asObject()
        val ref = Ref<T>(obj["arenaId"]!!.asValue().stringValue(), obj["id"]!!.asValue().stringValue(), context)
        context.records[ref.selector()] = parse(json, context)
        return ref
    }

    /** As deserializeRef, but JSON null gives null. */
    fun <T : Any> tryDeserializeRef(json: JsonElement, context: CallContext, parse: (JsonElement, CallContext) -> T): Ref<T>? =
        if (json is JsonValue && json.value == null) null else deserializeRef(json, context, parse)

    fun registerTombstoneSelector(type: KClass<*>, arenaId: String) {
        tombstoneArenas[type] = arenaId
    }

    /** Names the placeholder of type: in its registered arena, or one named after the class. */
    fun tombstoneSelector(type: KClass<*>): String = Ref.selector(tombstoneArenas[type] ?: type.simpleName!!, TOMBSTONE_ID)

    fun registerTombstone(arenaId: String, make: (arenaId: String, id: String, context: CallContext) -> Any) {
        tombstones[arenaId] = make
    }

    /** The placeholder for the record with this id in this arena; null where none is registered. */
    fun tombstone(arenaId: String, id: String, context: CallContext): Any? = tombstones[arenaId]?.invoke(arenaId, id, context)

    private companion object {
        const val TOMBSTONE_ID = "tombstone"
    }
}
