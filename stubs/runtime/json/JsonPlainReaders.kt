// Stand-in for the platform's JSON readers in the plain form, f(node) rather than node.f(). The
// as* readers give null where the node is of another kind.
@file:JvmName("JsonPlainReaders")

package runtime.json

fun asObject(element: JsonElement): JsonObject? = element as? JsonObject
fun asArray(element: JsonElement): JsonArray? = element as? JsonArray
fun asValue(element: JsonElement): JsonValue? = element as? JsonValue
fun get(obj: JsonObject, key: String): JsonElement? = obj[key]
fun elements(array: JsonArray): List<JsonElement> = array.elements()
fun stringValue(value: JsonValue): String = value.stringValue()
fun intValue(value: JsonValue): Int = value.intValue()
fun boolValue(value: JsonValue): Boolean = value.boolValue()
