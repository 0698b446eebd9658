/*
 * One entry of the snapshot of running workspaces: a branch and the workspace running on it.
 */
package circlet.fleet.api

import circlet.platform.api.Ref

data class RunningWorkspacesInRepositoryInitialRecord(val branch: String, val workspaceRef: Ref<Fleet_Workspace>)
