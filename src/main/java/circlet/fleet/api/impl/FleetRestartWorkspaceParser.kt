/*
 * Turns a JSON element into a FleetRestartWorkspace by delegating to the
 * parse_FleetRestartWorkspace extension, packaged as a reusable two-argument function object.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetRestartWorkspace
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object FleetRestartWorkspaceParser : Function2<JsonElement, CallContext, FleetRestartWorkspace> {
    override fun invoke(json: JsonElement, context: CallContext) = json.parse_FleetRestartWorkspace(context)
}
