/*
 * Turns a value into JSON by type name: the value, a JSON builder, the type's name and a
 * serialization registry go in, and the value is handed to the jsonify routine for that name. The
 * value is cast to the class the name selects, so the caller must pass a name that fits the
 * value's runtime type. For example, "FleetHealth" with a FleetHealth goes to jsonify_FleetHealth,
 * but "FleetHealth" with a String throws ClassCastException. Four types go through extension
 * functions on the value and the rest through top-level functions that take it as the first
 * argument, and both kinds get the same builder and registry. The table is a fixed list of
 * twenty-one names.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.AvailableParamOverride
import circlet.fleet.api.CustomDevContainerCoordinates
import circlet.fleet.api.FleetCreateWorkspace
import circlet.fleet.api.FleetHealth
import circlet.fleet.api.FleetInstance
import circlet.fleet.api.FleetRestartWorkspace
import circlet.fleet.api.FleetWorkspaceSource
import circlet.fleet.api.FleetWorkspaceSource.Branch
import circlet.fleet.api.FleetWorkspaceSource.MergeRequest
import circlet.fleet.api.Fleet_Workspace
import circlet.fleet.api.ParamOverride
import circlet.fleet.api.RunningWorkspacesInRepositoryInitialRecord
import circlet.fleet.api.RunningWorkspacesInRepositoryUpdate
import circlet.fleet.api.WorkspaceInProjectUpdate
import circlet.fleet.api.WorkspacePreview
import circlet.fleet.api.WorkspaceStateWithMessage
import circlet.fleet.api.WorkspaceVcsData
import circlet.fleet.api.WorkspacesInProjectInitialRecord
import circlet.fleet.api.WorkspacesInProjectRecordItem
import circlet.fleet.api.m2.FleetWorkspaceTimelineChannelType
import circlet.fleet.api.m2.M2ChannelFleetWorkspaceTimelineInfo
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

/**
 * Implements the four-argument function type directly, so this stateless singleton can be passed
 * wherever such a callback is expected and called as JsonifierDispatch(value, builder, name,
 * registry).
 */
internal object JsonifierDispatch: (Any, JsonBuilderContext, String, ExtendableSerializationRegistry) -> Unit {
    /**
     * Writes nothing itself: the routine picked by name writes into builder, and registry is
     * passed on unchanged.
     */
    override fun invoke(value: Any, builder: JsonBuilderContext, name: String, registry: ExtendableSerializationRegistry) {
        // The name is matched exactly and case-sensitively against simple class names, so Branch
        // and MergeRequest are keyed without their FleetWorkspaceSource prefix. An unknown name,
        // such as "Branch " with a trailing space, falls to else and throws
        // IllegalArgumentException naming it before value is cast.
        when (name) {
            "AvailableParamOverride" -> jsonify_AvailableParamOverride(value as AvailableParamOverride, builder, registry)
            "WorkspaceStateWithMessage" -> jsonify_WorkspaceStateWithMessage(value as WorkspaceStateWithMessage, builder, registry)
            "ParamOverride" -> (value as ParamOverride).jsonify_ParamOverride(builder, registry)
            "WorkspacePreview" -> jsonify_WorkspacePreview(value as WorkspacePreview, builder, registry)
            "FleetHealth" -> jsonify_FleetHealth(value as FleetHealth, builder, registry)
            "FleetWorkspaceTimelineChannelType" -> jsonify_FleetWorkspaceTimelineChannelType(value as FleetWorkspaceTimelineChannelType, builder, registry)
            "WorkspaceVcsData" -> (value as WorkspaceVcsData).jsonify_WorkspaceVcsData(builder, registry)
            "Fleet_Workspace" -> jsonify_Fleet_Workspace(value as Fleet_Workspace, builder, registry)
            "FleetInstance" -> jsonify_FleetInstance(value as FleetInstance, builder, registry)
            "RunningWorkspacesInRepositoryInitialRecord" -> jsonify_RunningWorkspacesInRepositoryInitialRecord(value as RunningWorkspacesInRepositoryInitialRecord, builder, registry)
            "WorkspacesInProjectRecordItem" -> (value as WorkspacesInProjectRecordItem).jsonify_WorkspacesInProjectRecordItem(builder, registry)
            "RunningWorkspacesInRepositoryUpdate" -> jsonify_RunningWorkspacesInRepositoryUpdate(value as RunningWorkspacesInRepositoryUpdate, builder, registry)
            "MergeRequest" -> jsonify_MergeRequest(value as MergeRequest, builder, registry)
            "FleetWorkspaceSource" -> (value as FleetWorkspaceSource).jsonify_FleetWorkspaceSource(builder, registry)
            "CustomDevContainerCoordinates" -> jsonify_CustomDevContainerCoordinates(value as CustomDevContainerCoordinates, builder, registry)
            "WorkspaceInProjectUpdate" -> jsonify_WorkspaceInProjectUpdate(value as WorkspaceInProjectUpdate, builder, registry)
            "FleetRestartWorkspace" -> jsonify_FleetRestartWorkspace(value as FleetRestartWorkspace, builder, registry)
            "WorkspacesInProjectInitialRecord" -> jsonify_WorkspacesInProjectInitialRecord(value as WorkspacesInProjectInitialRecord, builder, registry)
            "FleetCreateWorkspace" -> jsonify_FleetCreateWorkspace(value as FleetCreateWorkspace, builder, registry)
            "Branch" -> jsonify_Branch(value as Branch, builder, registry)
            "M2ChannelFleetWorkspaceTimelineInfo" -> jsonify_M2ChannelFleetWorkspaceTimelineInfo(value as M2ChannelFleetWorkspaceTimelineInfo, builder, registry)
            else -> throw IllegalArgumentException("type $name is not registered")
        }
    }
}
