/*
 * A workspace state with a readable message, for example RUNNING with "Running on Standard".
 */
package circlet.fleet.api

data class WorkspaceStateWithMessage(val state: FleetWorkspaceState, val message: String)
