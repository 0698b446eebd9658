/*
 * Writes a FleetHealth into the JSON builder with jsonify_FleetHealth. The untyped value is cast
 * first, so a value of any other type fails with ClassCastException.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetHealth
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlin.jvm.functions.Function3
import runtime.json.JsonBuilderContext

internal object FleetHealthSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    override fun invoke(value: Any, b: JsonBuilderContext, r: ExtendableSerializationRegistry)  =
        jsonify_FleetHealth(value as FleetHealth, b, r)
}
