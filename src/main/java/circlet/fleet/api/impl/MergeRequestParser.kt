/*
 * Wraps parse_MergeRequest in a function object that yields a FleetWorkspaceSource.MergeRequest
 * from JSON and a call context.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetWorkspaceSource
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object MergeRequestParser : Function2<JsonElement, CallContext, FleetWorkspaceSource.MergeRequest> {
    override fun invoke(json: JsonElement, context: CallContext) = parse_MergeRequest(json, context)
}
