/*
 * An update from the project channel: a workspace that was added, with its repository id, which
 * may be null.
 */
package circlet.fleet.api

import circlet.platform.api.Ref

data class WorkspaceInProjectUpdate(val repositoryId: String?, val workspaceRef: Ref<Fleet_Workspace>)
