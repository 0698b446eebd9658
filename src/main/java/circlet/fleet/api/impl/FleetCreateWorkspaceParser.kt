/*
 * Turns a JSON element into a FleetCreateWorkspace by passing it and the call context to the
 * parse_FleetCreateWorkspace extension; the object holds no state.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetCreateWorkspace
import circlet.platform.api.CallContext
import kotlin.jvm.functions.Function2
import runtime.json.JsonElement

internal object FleetCreateWorkspaceParser : Function2<JsonElement, CallContext, FleetCreateWorkspace> {
    override fun invoke(json: JsonElement, context: CallContext): FleetCreateWorkspace =
        json.parse_FleetCreateWorkspace(context)
}
