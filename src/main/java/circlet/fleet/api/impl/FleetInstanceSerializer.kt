/*
 * Serializes a FleetInstance with jsonify_FleetInstance and forwards the builder and registry.
 * Because it is a stateless object implementing Function3, it can be passed wherever such a
 * function value is expected.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetInstance
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlin.jvm.functions.Function3
import runtime.json.JsonBuilderContext

internal object FleetInstanceSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    override fun invoke(value: Any, b: JsonBuilderContext, r: ExtendableSerializationRegistry)  =
        jsonify_FleetInstance(value as FleetInstance, b, r)
}
