/*
 * Wraps parse_FleetInstance in a function object, so a caller holding a JSON element and call
 * context gets a FleetInstance.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetInstance
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object FleetInstanceParser : Function2<JsonElement, CallContext, FleetInstance> {
    override fun invoke(json: JsonElement, context: CallContext) = parse_FleetInstance(json, context)
}
