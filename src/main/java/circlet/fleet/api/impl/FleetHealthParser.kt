/*
 * Exposes the parse_FleetHealth extension as a plain function object that takes a JSON element and
 * call context.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetHealth
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object FleetHealthParser : Function2<JsonElement, CallContext, FleetHealth> {
    override fun invoke(json: JsonElement, context: CallContext) = json.parse_FleetHealth(context)
}
