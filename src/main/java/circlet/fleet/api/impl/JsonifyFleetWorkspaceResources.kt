/*
 * Writes a Fleet_Workspace's resources through jsonify_FleetWorkspaceResources as a builder block.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.Fleet_Workspace
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

internal class JsonifyFleetWorkspaceResources(private val workspace: Fleet_Workspace, private val registry: ExtendableSerializationRegistry) : Function1<JsonBuilderContext, Unit> {
    override fun invoke(builder: JsonBuilderContext) {
        // If resources is null the let does not run, so nothing is written and no exception is
        // raised.
        workspace.resources?.let { it.jsonify_FleetWorkspaceResources(builder, registry) }
    }
}
