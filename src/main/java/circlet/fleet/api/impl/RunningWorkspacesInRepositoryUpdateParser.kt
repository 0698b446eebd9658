/*
 * Wraps the extension parse_RunningWorkspacesInRepositoryUpdate in a file-private (JsonElement,
 * CallContext) -> RunningWorkspacesInRepositoryUpdate function object, invoking it on json with
 * context.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.RunningWorkspacesInRepositoryUpdate
import circlet.platform.api.CallContext
import runtime.json.JsonElement

private object RunningWorkspacesInRepositoryUpdateParser :
    (JsonElement, CallContext) -> RunningWorkspacesInRepositoryUpdate
{
    override fun invoke(json: JsonElement, context: CallContext): RunningWorkspacesInRepositoryUpdate =
        json.parse_RunningWorkspacesInRepositoryUpdate(context)
}
