/*
 * Stateless function object that turns a JSON element into FleetHealth by passing the call context
 * to parse_FleetHealth.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetHealth
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParseRefFleetHealth : (JsonElement, CallContext) -> FleetHealth {
    override fun invoke(json: JsonElement, context: CallContext): FleetHealth {
        return json.parse_FleetHealth(context)
    }
}
