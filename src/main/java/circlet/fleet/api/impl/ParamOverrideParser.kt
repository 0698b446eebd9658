/*
 * Exposes json.parse_ParamOverride(context) as a file-private function object of type
 * (JsonElement, CallContext) -> ParamOverride.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.ParamOverride
import circlet.platform.api.CallContext
import runtime.json.JsonElement

private object ParamOverrideParser : (JsonElement, CallContext)-> ParamOverride {
    override fun invoke(json: JsonElement, context: CallContext): ParamOverride =
        json.parse_ParamOverride(context)
}
