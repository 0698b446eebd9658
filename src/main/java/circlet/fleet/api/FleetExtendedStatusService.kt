/*
 * Follows one workspace's live status by id: its state with a message, and whether workers match
 * it. Each call returns the current value and a channel of later changes, and the channel stops
 * once the lifetime is terminated.
 */
package circlet.fleet.api

import circlet.platform.api.InitializedChannel
import libraries.coroutines.extra.LifetimeSource

interface FleetExtendedStatusService {
    suspend fun workspaceStateMessage(lifetime: LifetimeSource, workspaceId: String): InitializedChannel<WorkspaceStateWithMessage?, WorkspaceStateWithMessage?>

    suspend fun workspaceWorkersMatchChannel(lifetime: LifetimeSource, workspaceId: String): InitializedChannel<WorkspaceWorkerMatch?, WorkspaceWorkerMatch?>
}
