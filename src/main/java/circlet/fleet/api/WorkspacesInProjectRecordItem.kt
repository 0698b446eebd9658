/*
 * One repository's workspaces as a batch, cut to the initial batch size, while totalCount keeps
 * the full count.
 */
package circlet.fleet.api

import circlet.platform.api.Ref
import runtime.batch.Batch

data class WorkspacesInProjectRecordItem(val repositoryId: String?, val workspacesBatch: Batch<Ref<Fleet_Workspace>>)
