/*
 * Serializes any FleetWorkspaceSource by calling its jsonify_FleetWorkspaceSource extension with
 * the builder and registry. The Branch and MergeRequest serializers above each accept only one
 * specific case.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetWorkspaceSource
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlin.jvm.functions.Function3
import runtime.json.JsonBuilderContext

internal object FleetWorkspaceSourceSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    override fun invoke(value: Any, b: JsonBuilderContext, r: ExtendableSerializationRegistry)  =
        (value as FleetWorkspaceSource).jsonify_FleetWorkspaceSource(b, r)
}
