// Stand-in for the platform's JSON tree (runtime.json): the nodes, the builders that write them and
// the readers, in the extension form. Trees are built and read in memory; there is no text parser.
package runtime.json

sealed class JsonElement

class JsonObject(private val fields: Map<String, JsonElement>) : JsonElement() {
    operator fun get(key: String): JsonElement? = fields[key]
}

class JsonArray(private val items: List<JsonElement>) : JsonElement() {
    fun elements(): List<JsonElement> = items
}

/** A string, a number, a boolean, or JSON null when value is null. */
class JsonValue(val value: Any?) : JsonElement()

fun JsonElement.asObject(): JsonObject = this as JsonObject
fun JsonElement.asArray(): JsonArray = this as JsonArray
fun JsonElement.asValue(): JsonValue = this as JsonValue

/** A date travels as its ISO text, such as 2026-12-17. */
fun JsonElement.asADatePresentation(): String = asValue().stringValue()

fun JsonValue.stringValue(): String = value as String
fun JsonValue.intValue(): Int = (value as Number).toInt()
fun JsonValue.longValue(): Long = (value as Number).toLong()
fun JsonValue.boolValue(): Boolean = value as Boolean

fun jsonObjectNode(build: JsonBuilderContext.() -> Unit): JsonObject = JsonBuilderContext().apply(build).build()

/** Writes the fields of one object; a key written twice keeps its last value. */
class JsonBuilderContext internal constructor() {
    private val fields = LinkedHashMap<String, JsonElement>()

    fun put(key: String, value: String?) { fields[key] = JsonValue(value) }
    fun put(key: String, value: Int) { fields[key] = JsonValue(value) }
    fun put(key: String, value: Boolean) { fields[key] = JsonValue(value) }

    /** The key is added even when the block writes nothing; it then holds JSON null. */
    fun putValue(key: String, build: JsonValueBuilderContext.() -> Unit) { fields[key] = jsonValue(build) }
    fun putArray(key: String, build: JsonArrayBuilderContext.() -> Unit) { fields[key] = JsonArrayBuilderContext().apply(build).build() }

    internal fun build() = JsonObject(fields)
}

/** Writes one value: a scalar, an object or an array; JSON null when nothing is written. */
class JsonValueBuilderContext internal constructor() {
    internal var result: JsonElement = JsonValue(null)

    fun value(value: String) { result = JsonValue(value) }
    fun value(value: Int) { result = JsonValue(value) }
    fun value(build: JsonBuilderContext.() -> Unit) { result = jsonObjectNode(build) }
    fun array(build: JsonArrayBuilderContext.() -> Unit) { result = JsonArrayBuilderContext().apply(build).build() }
}

class JsonArrayBuilderContext internal constructor() {
    private val items = mutableListOf<JsonElement>()

    fun push(value: String?) { items += JsonValue(value) }
    fun pushValue(build: JsonValueBuilderContext.() -> Unit) { items += jsonValue(build) }

    internal fun build() = JsonArray(items)
}

/** Builds a standalone value, as a reply or a pushed packet carries it. */
fun jsonValue(build: JsonValueBuilderContext.() -> Unit): JsonElement = JsonValueBuilderContext().apply(build).result
