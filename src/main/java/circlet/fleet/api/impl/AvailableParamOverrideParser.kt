/*
 * Wraps parse_AvailableParamOverride in a file-private function object of type (JsonElement,
 * CallContext) -> AvailableParamOverride, passing both arguments straight through.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.AvailableParamOverride
import circlet.platform.api.CallContext
import runtime.json.JsonElement

private object AvailableParamOverrideParser : (JsonElement, CallContext)-> AvailableParamOverride {
    override fun invoke(json: JsonElement, context: CallContext): AvailableParamOverride =
        parse_AvailableParamOverride(json, context)
}
