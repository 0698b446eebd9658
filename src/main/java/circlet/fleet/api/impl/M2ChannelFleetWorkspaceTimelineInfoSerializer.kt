/*
 * Writes an M2ChannelFleetWorkspaceTimelineInfo into a JSON builder by casting the untyped value
 * and delegating to jsonify_M2ChannelFleetWorkspaceTimelineInfo with the registry.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.m2.M2ChannelFleetWorkspaceTimelineInfo
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

internal object M2ChannelFleetWorkspaceTimelineInfoSerializer :
    Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    /**
     * The cast is unchecked, so passing any other type raises ClassCastException before anything
     * is written to the builder.
     */
    override fun invoke(
        value: Any,
        builder: JsonBuilderContext,
        registry: ExtendableSerializationRegistry
    ) = jsonify_M2ChannelFleetWorkspaceTimelineInfo(
        value as M2ChannelFleetWorkspaceTimelineInfo, 
        builder, 
        registry
    )
}
