/*
 * Manages a project's workspaces: create, restart and delete, lookup by number, lists in batches,
 * and three live channels. Each channel call returns a snapshot taken when it is called and then
 * sends later changes, so anything done before the call shows only in the snapshot.
 */
package circlet.fleet.api

import circlet.client.api.ProjectKey
import circlet.platform.api.InitializedChannel
import circlet.platform.api.Ref
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.reactive.Maybe

interface FleetWorkspaceService {
    suspend fun createWorkspace(projectKey: ProjectKey, createWorkspace: FleetCreateWorkspace): Ref<Fleet_Workspace>

    suspend fun deleteWorkspace(workspaceTid: String)

    /**
     * Returns null when the project has no workspace with that number; numbers start at 1 and
     * follow creation order.
     */
    suspend fun getByNumberInProject(projectKey: ProjectKey, workspaceNumber: Int): Ref<Fleet_Workspace>?

    suspend fun getRunningWorkspacesInRepositoryChannel(lifetime: LifetimeSource, projectKey: ProjectKey, repositoryId: String): InitializedChannel<RunningWorkspacesInRepositoryUpdate, List<RunningWorkspacesInRepositoryInitialRecord>>

    suspend fun getWorkspaceForMergeRequestChannel(lifetime: LifetimeSource, projectKey: ProjectKey, mergeRequestNumber: Int): InitializedChannel<Maybe<Ref<Fleet_Workspace>>, Maybe<Ref<Fleet_Workspace>>>

    /**
     * A null repositoryId or filter means no restriction. The batch offset is the next string from
     * an earlier batch: size 2 over three workspaces gives next "2" and then "3".
     */
    suspend fun getWorkspaces(projectKey: ProjectKey, repositoryId: String?, filter: FleetWorkspaceStateFilter?, batchInfo: BatchInfo?): Batch<Ref<Fleet_Workspace>>

    suspend fun getWorkspacesInProjectChannel(lifetime: LifetimeSource, projectKey: ProjectKey, filter: FleetWorkspaceStateFilter?, initialBatchSize: Int?): InitializedChannel<WorkspaceInProjectUpdate, WorkspacesInProjectInitialRecord>

    suspend fun restartWorkspace(restartWorkspace: FleetRestartWorkspace)
}
