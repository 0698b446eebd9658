package circlet.fleet.api

import circlet.platform.api.Ref

/** A null workspaceRef: the branch has no running workspace any more. */
data class RunningWorkspacesInRepositoryUpdate(val branch: String, val workspaceRef: Ref<Fleet_Workspace>?)
