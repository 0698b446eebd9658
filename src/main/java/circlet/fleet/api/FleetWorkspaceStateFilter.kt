package circlet.fleet.api

/** ACTIVE: workspaces not deleted; ARCHIVED: deleted ones. No filter takes both. */
enum class FleetWorkspaceStateFilter { ACTIVE, ARCHIVED }
