package circlet.fleet.api

/** The arena that workspace records live in; refs to workspaces carry this id. */
const val FleetWorkspaceArena = "FleetWorkspaces"

/** The arena that workspace health records live in. */
const val FleetWorkspaceHealthArena = "FleetWorkspaceHealths"
