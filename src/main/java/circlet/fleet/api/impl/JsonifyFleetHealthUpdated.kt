/*
 * Writes a FleetHealth's updated timestamp through jsonify_KDateTime as a builder block.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetHealth
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

internal class JsonifyFleetHealthUpdated(private val health: FleetHealth, private val registry: ExtendableSerializationRegistry) : Function1<JsonBuilderContext, Unit> {
    override fun invoke(builder: JsonBuilderContext) {
        // When updated is null the let is skipped, so nothing is written and nothing throws.
        health.updated?.let { it.jsonify_KDateTime(builder, registry) }
    }
}
