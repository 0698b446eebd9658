/*
 * Singleton function object that parses a JSON element into a TD_Language through
 * parse_TD_Language, using the given call context.
 */
package circlet.fleet.api.impl

import circlet.client.api.TD_Language
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParseRefTDLanguage : (JsonElement, CallContext) -> TD_Language {
    override fun invoke(json: JsonElement, context: CallContext): TD_Language {
        return json.parse_TD_Language(context)
    }
}
