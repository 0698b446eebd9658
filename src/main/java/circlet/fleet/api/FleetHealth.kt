package circlet.fleet.api

import circlet.platform.api.KDateTime

data class FleetHealth(
    val id: String,
    val healthState: FleetHealthState,
    val updated: KDateTime,
    val code: Int?,
    val fsdConnected: Boolean?,
    val backendConnected: Boolean?,
    val projectId: String,
) {
    // Written with the record but not read back: a health record is never archived, has no
    // temporary id, and always lives in the health arena.
    val archived: Boolean get() = false
    val arenaId: String get() = FleetWorkspaceHealthArena
    val temporaryId: String? get() = null
}
