/*
 * Reads server-wide settings: the instance types on offer and the installers link. A null reply to
 * installersDownloadLink fails with IllegalStateException.
 */
package circlet.fleet.api

interface FleetConfigService {
    suspend fun getInstanceTypes(): List<FleetInstance>

    suspend fun installersDownloadLink(): String
}
