/*
 * Implements FleetExtendedStatusService on top of an ApiService by turning each request into a
 * subscription. Both methods build a JSON payload holding the workspace id, open a channel under a
 * fresh flux id, then make one call that fetches the current value and return it paired with that
 * channel. The initial call passes the same flux id in its PacketMeta as the channel uses, tying
 * the first state and the later pushed packets to one subscription. Packet payloads and the
 * initial reply go through the same parser, so both carry the same nullable type.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetExtendedStatusService
import circlet.fleet.api.WorkspaceStateWithMessage
import circlet.fleet.api.WorkspaceWorkerMatch
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel

import libraries.coroutines.extra.LifetimeSource

import runtime.json.JsonObject

internal class FleetExtendedStatusServiceProxy(
    val __service: ApiService
) : FleetExtendedStatusService {

    init {
    // Runs once for each proxy instance, so the service name and its version string are registered
    // on the ApiService before any method here can be called.
    __service.registerVersion("FleetExtendedStatusService", "3c8d0bd0b9f30ba252741564ae69913315e77124")
    }

    override suspend fun workspaceStateMessage(lifetime: LifetimeSource, workspaceId: String): InitializedChannel<WorkspaceStateWithMessage?, WorkspaceStateWithMessage?> {
        val __payload: JsonObject = runtime.json.jsonObjectNode {
            put("workspaceId", workspaceId)
        }

        val fluxId = FluxId("FleetExtendedStatusService::workspaceStateMessage/${__service.nextId()}")
        val channel = channel(fluxId, __service, lifetime) { packet ->
            val context = CallContext(__service)
            ParseResult(parse_WorkspaceStateWithMessage(packet.payload, context), context)
        }

        // Goes to the flux/ route rather than the plain service name, and its PacketMeta carries
        // the channel's fluxId, so the reply is the starting state of that subscription.
        val initialState = __service.makeCallNotNull("flux/FleetExtendedStatusService", "workspaceStateMessage", __payload, false, PacketMeta(null, fluxId.fluxId, 1, null)) { json, context ->
            parse_WorkspaceStateWithMessage(json, context)
        }

        return InitializedChannel(channel, initialState)
    }


    /**
     * Follows the same steps as workspaceStateMessage, differing only in the method name and in
     * parsing with parse_WorkspaceWorkerMatch.
     */
    override suspend fun workspaceWorkersMatchChannel(lifetime: LifetimeSource, workspaceId: String): InitializedChannel<WorkspaceWorkerMatch?, WorkspaceWorkerMatch?> {
        val __payload: JsonObject = runtime.json.jsonObjectNode {
            put("workspaceId", workspaceId)
        }

        val fluxId = FluxId("FleetExtendedStatusService::workspaceWorkersMatchChannel/${__service.nextId()}")
        val channel = channel(fluxId, __service, lifetime) { packet ->
            val context = CallContext(__service)
            ParseResult(parse_WorkspaceWorkerMatch(packet.payload, context), context)
        }

        val initialState = __service.makeCallNotNull("flux/FleetExtendedStatusService", "workspaceWorkersMatchChannel", __payload, false, PacketMeta(null, fluxId.fluxId, 1, null)) { json, context ->
            parse_WorkspaceWorkerMatch(json, context)
        }

        return InitializedChannel(channel, initialState)
    }

}
