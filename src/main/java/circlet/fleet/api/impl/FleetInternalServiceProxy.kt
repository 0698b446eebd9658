/*
 * Implements FleetInternalService over an ApiService as plain one-shot requests with no channel.
 * Each method packs its arguments into a JSON object, calls the named method on the
 * FleetInternalService endpoint and parses the reply into the declared return type.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.AvailableParamOverride
import circlet.fleet.api.FleetInternalService
import circlet.platform.client.ApiService

import runtime.json.JsonObject
import runtime.json.asValue
import runtime.json.stringValue

internal class FleetInternalServiceProxy(
    val __service: ApiService
) : FleetInternalService {

    init {
    __service.registerVersion("FleetInternalService", "862d3dcea729c48bb44b0f48066abac1ac2f2030")
    }

    override suspend fun generateRedirectLink(externalId: String): String {
        val __payload: JsonObject = runtime.json.jsonObjectNode {
            put("externalId", externalId)
        }

        // The reply is read as a single JSON string value.
        return __service.makeCallNotNull("FleetInternalService", "generateRedirectLink", __payload, true) { json, context ->
            json.asValue().stringValue()
        }
    }


    override suspend fun getAvailableParamsOverrides(): List<AvailableParamOverride> {
        // The method takes no arguments, so the payload is an empty JSON object.
        val __payload: JsonObject = runtime.json.jsonObjectNode {
        }

        return __service.makeCallNotNull("FleetInternalService", "getAvailableParamsOverrides", __payload, true) { json, context ->
            parse_List_AvailableParamOverride(json, context)
        }
    }

}
