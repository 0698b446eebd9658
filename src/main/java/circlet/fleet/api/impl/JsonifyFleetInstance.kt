/*
 * Binds a FleetInstance and registry so jsonify_FleetInstance can run later as a Function1 block
 * on whatever JsonBuilderContext the caller supplies.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetInstance
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

internal class JsonifyFleetInstance(private val instance: FleetInstance, private val registry: ExtendableSerializationRegistry) : Function1<JsonBuilderContext, Unit> {
    override fun invoke(builder: JsonBuilderContext) {
        jsonify_FleetInstance(instance, builder, registry)
    }
}
