/*
 * The full record that Ref<Fleet_Workspace> resolves to. number counts up from 1 in each project,
 * and resources follow the instance type. A restart changes resources and computeTaskId, and a
 * delete sets state DELETED and archived true. The health ref points to a record with the same
 * projectId.
 */
package circlet.fleet.api

import circlet.client.api.M2ChannelRecord
import circlet.client.api.TD_MemberProfile
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref

data class Fleet_Workspace(
    val id: String,
    val archived: Boolean,
    val name: String,
    val state: FleetWorkspaceState,
    val projectId: String,
    val number: Int,
    val externalId: String,
    val vcsData: WorkspaceVcsData?,
    val resources: FleetWorkspaceResources,
    val ownerUser: Ref<TD_MemberProfile>?,
    val ownerPrincipal: String,
    val created: KDateTime,
    val updated: KDateTime,
    val computeTaskId: String,
    val channel: Ref<M2ChannelRecord>,
    val health: Ref<FleetHealth>,
    val workerId: String?,
    val temporaryId: String?,
    val arenaId: String,
)
