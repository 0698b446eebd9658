/*
 * Registers with a serialization registry how to build tombstone records for two arenas, workspace
 * and workspace health. Each class is first mapped to its arena by a selector, then each arena
 * gets a factory that takes an arena id, record id and context and returns a record with that id.
 * All other fields are empty strings, zeros, nulls or the first enum constant.
 */
package circlet.fleet.api.impl.tombstones

import circlet.client.api.M2ChannelRecord
import circlet.fleet.api.FleetHealth
import circlet.fleet.api.FleetHealthState
import circlet.fleet.api.FleetWorkspaceArena
import circlet.fleet.api.FleetWorkspaceHealthArena
import circlet.fleet.api.FleetWorkspaceResources
import circlet.fleet.api.FleetWorkspaceState
import circlet.fleet.api.Fleet_Workspace
import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry

fun registerArenaTombstones(registry: ExtendableSerializationRegistry) {
    // The workspace factory looks up the FleetHealth selector through the registry, so that
    // mapping must exist before the factory is called.
    registry.registerTombstoneSelector(Fleet_Workspace::class, FleetWorkspaceArena)
    registry.registerTombstoneSelector(FleetHealth::class, FleetWorkspaceHealthArena)

    // The workspace is marked archived and keeps the arena id passed in. Its two unnamed
    // references come from the M2ChannelRecord and FleetHealth selectors.
    registry.registerTombstone(FleetWorkspaceArena) { arenaId, id, context ->
        Fleet_Workspace(
            id = id,
            archived = true,

            name = "",
            state = FleetWorkspaceState.values().first(),
            projectId = "",
            number = 0,
            externalId = "",
            vcsData = null,
            resources = FleetWorkspaceResources(0, 0, 0),
            ownerUser = null,
            ownerPrincipal = "",
            created = KDateTime(""),
            updated = KDateTime(""),
            computeTaskId = "",
            context.createRefFromSelector(context.registry.tombstoneSelector(M2ChannelRecord::class)),
            context.createRefFromSelector(context.registry.tombstoneSelector(FleetHealth::class)),
            workerId = null,
            temporaryId = null,
            arenaId = arenaId
        )
    }
    // The health record carries only the id. Its state is the first declared FleetHealthState
    // constant, so reordering that enum changes the value.
    registry.registerTombstone(FleetWorkspaceHealthArena) { arenaId, id, context ->
        FleetHealth(
            id = id,
            healthState = FleetHealthState.values().first(),
            updated = KDateTime(""),
            code = null,
            fsdConnected = null,
            backendConnected = null,
            projectId = ""
        )
    }
}
