/*
 * Singleton function object that parses a JSON element into a TD_MemberProfile through
 * parse_TD_MemberProfile; its declared return type is non-null.
 */
package circlet.fleet.api.impl

import circlet.client.api.TD_MemberProfile
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParseRefNullableTDMemberProfile : (JsonElement, CallContext) -> TD_MemberProfile {
    override fun invoke(json: JsonElement, context: CallContext): TD_MemberProfile {
        return json.parse_TD_MemberProfile(context)
    }
}
