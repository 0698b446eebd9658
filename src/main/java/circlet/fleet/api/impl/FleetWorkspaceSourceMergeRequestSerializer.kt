/*
 * Serializes the MergeRequest case of FleetWorkspaceSource with jsonify_MergeRequest. It accepts
 * only a FleetWorkspaceSource.MergeRequest, and the cast throws ClassCastException for any other
 * value passed in.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetWorkspaceSource
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlin.jvm.functions.Function3
import runtime.json.JsonBuilderContext

internal object FleetWorkspaceSourceMergeRequestSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    override fun invoke(value: Any, b: JsonBuilderContext, r: ExtendableSerializationRegistry)  =
        jsonify_MergeRequest(value as FleetWorkspaceSource.MergeRequest, b, r)
}
