/*
 * A workspace's compute resources; milliCpus counts thousandths of a vCPU, so 4 vCPUs is 4000.
 */
package circlet.fleet.api

data class FleetWorkspaceResources(val milliCpus: Int, val memoryMb: Int, val volumeGb: Int)
