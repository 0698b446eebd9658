/*
 * Adapts parse_Branch into a two-argument function object that turns a JSON element and call
 * context into a FleetWorkspaceSource.Branch.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetWorkspaceSource
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object BranchParser : Function2<JsonElement, CallContext, FleetWorkspaceSource.Branch> {
    override fun invoke(json: JsonElement, context: CallContext) = parse_Branch(json, context)
}
