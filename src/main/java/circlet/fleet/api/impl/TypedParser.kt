/*
 * Picks a parser at runtime from a type name string and returns the parsed object as Any, so the
 * caller must cast the result to the expected type. Names are compared exactly, including case,
 * against the listed cases, and each case hands the same JSON element and context to one parse
 * function.
 */
package circlet.fleet.api.impl

import circlet.platform.api.CallContext
import runtime.json.JsonElement

/**
 * A stateless singleton with no fields, so the one instance can be shared by every caller.
 */
internal object TypedParser : Function3<JsonElement, String, CallContext, Any> {
    /**
     * Example: name "Branch" yields parse_Branch(json, context), while "branch" or any unlisted
     * name reaches the else branch and throws IllegalArgumentException naming that type. Some
     * cases call extension functions on json and others pass json as an argument, but each
     * receives the same context.
     */
    override fun invoke(json: JsonElement, name: String, context: CallContext): Any = when (name) {
        "AvailableParamOverride" -> parse_AvailableParamOverride(json, context)  
        "WorkspaceStateWithMessage" -> parse_WorkspaceStateWithMessage(json, context)  
        "ParamOverride" -> json.parse_ParamOverride(context)  
        "WorkspacePreview" -> json.parse_WorkspacePreview(context)  
        "FleetHealth" -> json.parse_FleetHealth(context)  
        "FleetWorkspaceTimelineChannelType" -> json.parse_FleetWorkspaceTimelineChannelType(context)  
        "WorkspaceVcsData" -> json.parse_WorkspaceVcsData(context)  
        "Fleet_Workspace" -> json.parse_Fleet_Workspace(context)  
        "FleetInstance" -> parse_FleetInstance(json, context)  
        "RunningWorkspacesInRepositoryInitialRecord" -> json.parse_RunningWorkspacesInRepositoryInitialRecord(context)  
        "WorkspacesInProjectRecordItem" -> json.parse_WorkspacesInProjectRecordItem(context)  
        "RunningWorkspacesInRepositoryUpdate" -> json.parse_RunningWorkspacesInRepositoryUpdate(context)  
        "MergeRequest" -> parse_MergeRequest(json, context)  
        "FleetWorkspaceSource" -> json.parse_FleetWorkspaceSource(context)  
        "CustomDevContainerCoordinates" -> json.parse_CustomDevContainerCoordinates(context)  
        "WorkspaceInProjectUpdate" -> json.parse_WorkspaceInProjectUpdate(context)  
        "FleetRestartWorkspace" -> json.parse_FleetRestartWorkspace(context)  
        "WorkspacesInProjectInitialRecord" -> json.parse_WorkspacesInProjectInitialRecord(context)  
        "FleetCreateWorkspace" -> json.parse_FleetCreateWorkspace(context)  
        "Branch" -> parse_Branch(json, context)

        "M2ChannelFleetWorkspaceTimelineInfo" -> json.parse_M2ChannelFleetWorkspaceTimelineInfo(context)
        
        else -> throw IllegalArgumentException("type $name is not registered")
    }
}
