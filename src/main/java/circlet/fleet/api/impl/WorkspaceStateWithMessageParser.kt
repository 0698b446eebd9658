/*
 * Wraps parse_WorkspaceStateWithMessage, which takes json as a plain argument rather than as a
 * receiver, in a file-private (JsonElement, CallContext) -> WorkspaceStateWithMessage function
 * object.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspaceStateWithMessage
import circlet.platform.api.CallContext
import runtime.json.JsonElement

private object WorkspaceStateWithMessageParser : (JsonElement, CallContext)-> WorkspaceStateWithMessage {
    override fun invoke(json: JsonElement, context: CallContext): WorkspaceStateWithMessage =
        parse_WorkspaceStateWithMessage(json, context)
}
