/*
 * Adapts jsonify_CustomDevContainerCoordinates to a serializer function object that receives its
 * value typed only as Any.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.CustomDevContainerCoordinates
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

private object CustomDevContainerCoordinatesSerializer : (Any,JsonBuilderContext,ExtendableSerializationRegistry)-> Unit {
    override fun invoke(value: Any, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
        // The as cast throws ClassCastException when value is another type, before anything
        // reaches builder.
        jsonify_CustomDevContainerCoordinates((value as CustomDevContainerCoordinates),builder,registry)
    }
}
