/*
 * States a workspace can be in; deleteWorkspace moves a workspace to DELETED and also sets
 * archived.
 */
package circlet.fleet.api

enum class FleetWorkspaceState { RUNNING, DELETED }
