/*
 * Whether workers match a workspace; a restart on another instance type turns MATCH into NO_MATCH.
 */
package circlet.fleet.api

enum class WorkspaceWorkerMatch { MATCH, NO_MATCH }
