/*
 * Asks to restart the workspace with this id on the named instance type.
 */
package circlet.fleet.api

data class FleetRestartWorkspace(val workspaceId: String, val instanceTypeId: String)
