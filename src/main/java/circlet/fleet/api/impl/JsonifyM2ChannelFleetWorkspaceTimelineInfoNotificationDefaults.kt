/*
 * Writes the notificationDefaults of an M2ChannelFleetWorkspaceTimelineInfo through
 * jsonify_ChannelSpecificDefaults as a builder block.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.m2.M2ChannelFleetWorkspaceTimelineInfo
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

internal class JsonifyM2ChannelFleetWorkspaceTimelineInfoNotificationDefaults(private val timelineInfo: M2ChannelFleetWorkspaceTimelineInfo, private val registry: ExtendableSerializationRegistry) : Function1<JsonBuilderContext, Unit> {
    override fun invoke(builder: JsonBuilderContext) {
        // When notificationDefaults is null the let is skipped, and the builder receives nothing
        // for this value.
        timelineInfo.notificationDefaults?.let { it.jsonify_ChannelSpecificDefaults(builder, registry) }
    }
}
