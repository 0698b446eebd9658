package circlet.fleet.api.m2

/** The type of a workspace's timeline channel; it has no fields. */
class FleetWorkspaceTimelineChannelType
