package circlet.fleet.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * Maps a type name to its parse_ function. Matching is exact and case-sensitive, so
 * Fleet_Workspace must keep its underscore.
 */
internal object TypedParser : Function3<JsonElement, String, CallContext, Any> {
    /**
     * Nested types are keyed by simple name, so Branch and MergeRequest carry no
     * FleetWorkspaceSource prefix. An unlisted name throws IllegalArgumentException, so each new
     * type needs a branch here.
     */
    override fun invoke(json: JsonElement, name: String, context: CallContext): Any = when (name) {
        "AvailableParamOverride" -> parse_AvailableParamOverride(json, context)  
        "WorkspaceStateWithMessage" -> parse_WorkspaceStateWithMessage(json, context)  
        "ParamOverride" -> parse_ParamOverride(json, context)  
        "WorkspacePreview" -> parse_WorkspacePreview(json, context)  
        "FleetHealth" -> parse_FleetHealth(json, context)  
        "FleetWorkspaceTimelineChannelType" -> parse_FleetWorkspaceTimelineChannelType(json, context)  
        "WorkspaceVcsData" -> parse_WorkspaceVcsData(json, context)  
        "Fleet_Workspace" -> parse_Fleet_Workspace(json, context)  
        "FleetInstance" -> parse_FleetInstance(json, context)  
        "RunningWorkspacesInRepositoryInitialRecord" -> parse_RunningWorkspacesInRepositoryInitialRecord(json, context)  
        "WorkspacesInProjectRecordItem" -> parse_WorkspacesInProjectRecordItem(json, context)  
        "RunningWorkspacesInRepositoryUpdate" -> parse_RunningWorkspacesInRepositoryUpdate(json, context)  
        "MergeRequest" -> parse_MergeRequest(json, context)  
        "FleetWorkspaceSource" -> parse_FleetWorkspaceSource(json, context)  
        "CustomDevContainerCoordinates" -> parse_CustomDevContainerCoordinates(json, context)  
        "WorkspaceInProjectUpdate" -> parse_WorkspaceInProjectUpdate(json, context)  
        "FleetRestartWorkspace" -> parse_FleetRestartWorkspace(json, context)  
        "WorkspacesInProjectInitialRecord" -> parse_WorkspacesInProjectInitialRecord(json, context)  
        "FleetCreateWorkspace" -> parse_FleetCreateWorkspace(json, context)  
        "Branch" -> parse_Branch(json, context)

        "M2ChannelFleetWorkspaceTimelineInfo" -> parse_M2ChannelFleetWorkspaceTimelineInfo(json, context)
        
        else -> throw IllegalArgumentException("type $name is not registered")
    }
}
