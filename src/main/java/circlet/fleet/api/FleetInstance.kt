/*
 * An instance type a workspace runs on; vcpus times 1000 gives milliCpus, so 4 becomes 4000.
 */
package circlet.fleet.api

data class FleetInstance(
    val id: String,
    val name: String,
    val vcpus: Int,
    val memMb: Int,
    val volumeGb: Int,
    val enabled: Boolean,
)
