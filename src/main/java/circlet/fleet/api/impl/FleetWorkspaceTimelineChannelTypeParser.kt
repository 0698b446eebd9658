/*
 * Wraps the extension parse_FleetWorkspaceTimelineChannelType in a file-private (JsonElement,
 * CallContext) -> FleetWorkspaceTimelineChannelType function object, invoking it on json with
 * context.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.m2.FleetWorkspaceTimelineChannelType
import circlet.platform.api.CallContext
import runtime.json.JsonElement

private object FleetWorkspaceTimelineChannelTypeParser :
    (JsonElement, CallContext) -> FleetWorkspaceTimelineChannelType
{
    override fun invoke(json: JsonElement, context: CallContext): FleetWorkspaceTimelineChannelType =
        json.parse_FleetWorkspaceTimelineChannelType(context)
}
