/*
 * Puts a FleetInstance in value position: each invocation gives the value builder a new
 * JsonifyFleetInstance, which calls jsonify_FleetInstance with the same instance and registry.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetInstance
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonValueBuilderContext

internal class JsonifyFleetInstanceValue(private val instance: FleetInstance, private val registry: ExtendableSerializationRegistry) : Function1<JsonValueBuilderContext, Unit> {
    override fun invoke(valueBuilder: JsonValueBuilderContext) {
        valueBuilder.value(JsonifyFleetInstance(instance, registry))
    }
}
