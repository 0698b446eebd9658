/*
 * Wraps the extension parse_RunningWorkspacesInRepositoryInitialRecord in a file-private function
 * object of type (JsonElement, CallContext) -> RunningWorkspacesInRepositoryInitialRecord, calling
 * it on json and passing context unchanged.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.RunningWorkspacesInRepositoryInitialRecord
import circlet.platform.api.CallContext
import runtime.json.JsonElement

private object RunningWorkspacesInRepositoryInitialRecordParser :
    (JsonElement, CallContext) -> RunningWorkspacesInRepositoryInitialRecord
{
    override fun invoke(json: JsonElement, context: CallContext): RunningWorkspacesInRepositoryInitialRecord =
        json.parse_RunningWorkspacesInRepositoryInitialRecord(context)
}
