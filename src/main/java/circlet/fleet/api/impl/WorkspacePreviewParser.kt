/*
 * Exposes json.parse_WorkspacePreview(context) as a file-private function object of type
 * (JsonElement, CallContext) -> WorkspacePreview.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspacePreview
import circlet.platform.api.CallContext
import runtime.json.JsonElement

private object WorkspacePreviewParser : (JsonElement, CallContext)-> WorkspacePreview {
    override fun invoke(json: JsonElement, context: CallContext): WorkspacePreview =
        json.parse_WorkspacePreview(context)
}
