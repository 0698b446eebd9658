/*
 * Singleton function object that parses a JSON element into an M2ChannelRecord, passing the call
 * context to parse_M2ChannelRecord.
 */
package circlet.fleet.api.impl

import circlet.client.api.M2ChannelRecord
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParseRefM2ChannelRecord : (JsonElement, CallContext) -> M2ChannelRecord {
    override fun invoke(json: JsonElement, context: CallContext): M2ChannelRecord {
        return json.parse_M2ChannelRecord(context)
    }
}
