/*
 * Builds redirect links from a workspace's external id and lists the parameters that may be
 * overridden.
 */
package circlet.fleet.api

interface FleetInternalService {
    suspend fun generateRedirectLink(externalId: String): String

    suspend fun getAvailableParamsOverrides(): List<AvailableParamOverride>
}
