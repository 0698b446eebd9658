/*
 * Serializes the Branch case of FleetWorkspaceSource through jsonify_Branch. The cast accepts only
 * FleetWorkspaceSource.Branch, so any other value throws ClassCastException before anything is
 * written.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetWorkspaceSource
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlin.jvm.functions.Function3
import runtime.json.JsonBuilderContext

internal object FleetWorkspaceSourceBranchSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    override fun invoke(value: Any, b: JsonBuilderContext, r: ExtendableSerializationRegistry)  =
        jsonify_Branch(value as FleetWorkspaceSource.Branch, b, r)
}
