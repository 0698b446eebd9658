package circlet.fleet.api.impl

import circlet.fleet.api.FleetWorkspaceSource
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

internal class JsonifyFleetCreateWorkspaceSource(private val source: FleetWorkspaceSource?, private val registry: ExtendableSerializationRegistry) : Function1<JsonBuilderContext, Unit> {
    override fun invoke(builder: JsonBuilderContext) {
        // A null source takes the empty branch of this when, so nothing is written and no exception
        // is thrown.
        with(source) {
            when(this) {
                is FleetWorkspaceSource -> this.jsonify_FleetWorkspaceSource(builder, registry)
                null -> {}
            }
        }
    }
}
