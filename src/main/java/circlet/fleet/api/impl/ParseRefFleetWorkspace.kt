/*
 * Singleton function object that parses a JSON element into a Fleet_Workspace by passing the call
 * context to parse_Fleet_Workspace.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.Fleet_Workspace
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParseRefFleetWorkspace : (JsonElement, CallContext) -> Fleet_Workspace {
    override fun invoke(json: JsonElement, context: CallContext): Fleet_Workspace {
        return json.parse_Fleet_Workspace(context)
    }
}
