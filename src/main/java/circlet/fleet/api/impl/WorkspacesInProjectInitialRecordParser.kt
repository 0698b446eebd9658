/*
 * Wraps the extension parse_WorkspacesInProjectInitialRecord in a file-private (JsonElement,
 * CallContext) -> WorkspacesInProjectInitialRecord function object, calling it on json with
 * context.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspacesInProjectInitialRecord
import circlet.platform.api.CallContext
import runtime.json.JsonElement

private object WorkspacesInProjectInitialRecordParser : (JsonElement, CallContext)-> WorkspacesInProjectInitialRecord {
    override fun invoke(json: JsonElement, context: CallContext): WorkspacesInProjectInitialRecord =
        json.parse_WorkspacesInProjectInitialRecord(context)
}
