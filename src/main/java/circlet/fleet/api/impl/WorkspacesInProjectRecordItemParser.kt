/*
 * Wraps the extension parse_WorkspacesInProjectRecordItem in a file-private (JsonElement,
 * CallContext) -> WorkspacesInProjectRecordItem function object, calling it on json with context.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspacesInProjectRecordItem
import circlet.platform.api.CallContext
import runtime.json.JsonElement

private object WorkspacesInProjectRecordItemParser : (JsonElement, CallContext)-> WorkspacesInProjectRecordItem {
    override fun invoke(json: JsonElement, context: CallContext): WorkspacesInProjectRecordItem =
        json.parse_WorkspacesInProjectRecordItem(context)
}
