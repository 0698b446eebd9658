/*
 * Exposes json.parse_WorkspaceVcsData(context) as a file-private function object of type
 * (JsonElement, CallContext) -> WorkspaceVcsData.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspaceVcsData
import circlet.platform.api.CallContext
import runtime.json.JsonElement

private object WorkspaceVcsDataParser : (JsonElement, CallContext)-> WorkspaceVcsData {
    override fun invoke(json: JsonElement, context: CallContext): WorkspaceVcsData =
        json.parse_WorkspaceVcsData(context)
}
