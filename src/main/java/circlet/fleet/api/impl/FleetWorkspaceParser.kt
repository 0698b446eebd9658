/*
 * Exposes json.parse_Fleet_Workspace(context) as a file-private function object of type
 * (JsonElement, CallContext) -> Fleet_Workspace.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.Fleet_Workspace
import circlet.platform.api.CallContext
import runtime.json.JsonElement

private object FleetWorkspaceParser : (JsonElement, CallContext)-> Fleet_Workspace {
    override fun invoke(json: JsonElement, context: CallContext): Fleet_Workspace =
        json.parse_Fleet_Workspace(context)
}
