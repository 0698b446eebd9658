/*
 * Exposes json.parse_WorkspaceInProjectUpdate(context) as a file-private function object of type
 * (JsonElement, CallContext) -> WorkspaceInProjectUpdate.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspaceInProjectUpdate
import circlet.platform.api.CallContext
import runtime.json.JsonElement

private object WorkspaceInProjectUpdateParser : (JsonElement, CallContext)-> WorkspaceInProjectUpdate {
    override fun invoke(json: JsonElement, context: CallContext): WorkspaceInProjectUpdate =
        json.parse_WorkspaceInProjectUpdate(context)
}
