/*
 * Implements FleetConfigService on top of an ApiService: construction registers a version string
 * under the service name, and each method then sends an empty JSON object to the remote method of
 * the same name through makeCallNotNull, turning the reply into a FleetInstance list or a plain
 * string.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetConfigService
import circlet.fleet.api.FleetInstance
import circlet.platform.client.ApiService
import runtime.json.JsonObject
import runtime.json.asValue
import runtime.json.jsonObjectNode
import runtime.json.stringValue

@Suppress("MISSING_DEPENDENCY_SUPERCLASS_IN_TYPE_ARGUMENT")
internal class FleetConfigServiceProxy(val __service: ApiService) : FleetConfigService {
    init {
        __service.registerVersion("FleetConfigService", "22af16b3eea64629c0c214fa999f929e63db5f5b")
    }
    override suspend fun getInstanceTypes(): List<FleetInstance> {
        val _payload1: JsonObject = run {
            jsonObjectNode {}
        }

        return __service.makeCallNotNull("FleetConfigService", "getInstanceTypes", _payload1, true) { json, context ->
            run {
                parse_List_FleetInstance(json, context)
            }
        }
    }
    override suspend fun installersDownloadLink(): String {
        val _payload1: JsonObject = run {
            jsonObjectNode {}
        }

        return __service.makeCallNotNull("FleetConfigService", "installersDownloadLink", _payload1, true) { json, context ->
            run {
                // The reply is read as one JSON value and taken as its string content.
                json.asValue().stringValue()
            }
        }
    }
}
