/*
 * Turns a JSON element into a FleetWorkspaceSource by delegating to the parse_FleetWorkspaceSource
 * extension, packaged as a reusable two-argument function object.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetWorkspaceSource
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object FleetWorkspaceSourceParser : Function2<JsonElement, CallContext, FleetWorkspaceSource> {
    override fun invoke(json: JsonElement, context: CallContext) = json.parse_FleetWorkspaceSource(context)
}
