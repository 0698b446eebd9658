package circlet.fleet.api.m2

import circlet.client.api.ChannelSpecificDefaults
import circlet.client.api.M2ChannelContactInfo

/** What a channel contact knows of a workspace's timeline channel. */
data class M2ChannelFleetWorkspaceTimelineInfo(
    val notificationDefaults: ChannelSpecificDefaults,
    val workspaceId: String,
    val workspaceName: String,
) : M2ChannelContactInfo
