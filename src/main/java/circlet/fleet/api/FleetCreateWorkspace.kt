/*
 * Asks for a new workspace. When source or paramsOverrides is null, the JSON writer leaves that
 * key out, and the parser reads it back as null.
 */
package circlet.fleet.api

data class FleetCreateWorkspace(
    val workspaceName: String,
    val source: FleetWorkspaceSource?,
    val instanceTypeId: String,
    val paramsOverrides: List<ParamOverride>?,
)
