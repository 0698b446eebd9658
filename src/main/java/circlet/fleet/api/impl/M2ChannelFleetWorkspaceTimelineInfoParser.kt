/*
 * Wraps the extension parse_M2ChannelFleetWorkspaceTimelineInfo in a file-private (JsonElement,
 * CallContext) -> M2ChannelFleetWorkspaceTimelineInfo function object, invoking it on json with
 * context.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.m2.M2ChannelFleetWorkspaceTimelineInfo
import circlet.platform.api.CallContext
import runtime.json.JsonElement

private object M2ChannelFleetWorkspaceTimelineInfoParser :
    (JsonElement, CallContext) -> M2ChannelFleetWorkspaceTimelineInfo
{
    override fun invoke(json: JsonElement, context: CallContext): M2ChannelFleetWorkspaceTimelineInfo =
        json.parse_M2ChannelFleetWorkspaceTimelineInfo(context)
}
