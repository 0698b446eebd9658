/*
 * Singleton parser for Fleet_Workspace that calls the same function as ParseRefFleetWorkspace; its
 * declared return type is non-null.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.Fleet_Workspace
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParseRefNullableFleetWorkspace : (JsonElement, CallContext) -> Fleet_Workspace {
    override fun invoke(json: JsonElement, context: CallContext): Fleet_Workspace {
        return json.parse_Fleet_Workspace(context)
    }
}
