/*
 * Registers one reading callback and one writing callback on a shared
 * ExtendableSerializationRegistry for each of 21 class names kept in a single list.
 * registerDeserializers passes that list first to registerAll. Its callback turns a JsonElement
 * plus a CallContext into an object. The same list then goes to registerSerializerAll, whose
 * callback writes an object into a JsonBuilderContext. Each callback uses a when to map the name
 * it receives to exactly one parse_ or jsonify_ function. The list and both when blocks must name
 * the same classes. A listed name that lacks a branch fails only when that branch is reached.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.AvailableParamOverride
import circlet.fleet.api.CustomDevContainerCoordinates
import circlet.fleet.api.FleetCreateWorkspace
import circlet.fleet.api.FleetHealth
import circlet.fleet.api.FleetInstance
import circlet.fleet.api.FleetRestartWorkspace
import circlet.fleet.api.FleetWorkspaceSource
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

/**
 * Holds the registry it writes into. Constructing an instance registers nothing; registration
 * happens only when registerDeserializers is called.
 */
class ApiClassesDeserializer(
    val registry: ExtendableSerializationRegistry
) {
    /**
     * Parsers are registered before serializers, so if registerAll throws, the
     * registerSerializerAll call is never reached. In the reading callback, some parse_ functions
     * are called as extensions on json and others take json as their first argument, matching how
     * each one is declared.
     */
    fun registerDeserializers() {
        // The keys are simple class names. Branch and MergeRequest stand for the nested
        // FleetWorkspaceSource.Branch and FleetWorkspaceSource.MergeRequest, as the serializer
        // casts show, so their keys carry no FleetWorkspaceSource prefix. A name missing from this
        // list is never handed to either registry call, even if a when branch exists for it.
        // Adding a class therefore means adding its name here and a branch in both when blocks.
        val keys = listOf(
            "AvailableParamOverride",
            "CustomDevContainerCoordinates",
            "FleetCreateWorkspace",
            "FleetHealth",
            "FleetInstance",
            "FleetRestartWorkspace",
            "FleetWorkspaceSource",
            "Branch",
            "MergeRequest",
            "Fleet_Workspace",
            "ParamOverride",
            "RunningWorkspacesInRepositoryInitialRecord",
            "RunningWorkspacesInRepositoryUpdate",
            "WorkspaceInProjectUpdate",
            "WorkspacePreview",
            "WorkspaceStateWithMessage",
            "WorkspaceVcsData",
            "WorkspacesInProjectInitialRecord",
            "WorkspacesInProjectRecordItem",
            "FleetWorkspaceTimelineChannelType",
            "M2ChannelFleetWorkspaceTimelineInfo",
        )
        // Both callbacks dispatch on the registered class name
        registry.registerAll(keys) { name, json, context ->
            when (name) {
                "AvailableParamOverride" -> parse_AvailableParamOverride(json, context)
                "CustomDevContainerCoordinates" -> json.parse_CustomDevContainerCoordinates(context)
                "FleetCreateWorkspace" -> json.parse_FleetCreateWorkspace(context)
                "FleetHealth" -> json.parse_FleetHealth(context)
                "FleetInstance" -> parse_FleetInstance(json, context)
                "FleetRestartWorkspace" -> json.parse_FleetRestartWorkspace(context)
                "FleetWorkspaceSource" -> json.parse_FleetWorkspaceSource(context)
                "Branch" -> parse_Branch(json, context)
                "MergeRequest" -> parse_MergeRequest(json, context)
                "Fleet_Workspace" -> json.parse_Fleet_Workspace(context)
                "ParamOverride" -> json.parse_ParamOverride(context)
                "RunningWorkspacesInRepositoryInitialRecord" -> json.parse_RunningWorkspacesInRepositoryInitialRecord(context)
                "RunningWorkspacesInRepositoryUpdate" -> json.parse_RunningWorkspacesInRepositoryUpdate(context)
                "WorkspaceInProjectUpdate" -> json.parse_WorkspaceInProjectUpdate(context)
                "WorkspacePreview" -> json.parse_WorkspacePreview(context)
                "WorkspaceStateWithMessage" -> parse_WorkspaceStateWithMessage(json, context)
                "WorkspaceVcsData" -> json.parse_WorkspaceVcsData(context)
                "WorkspacesInProjectInitialRecord" -> json.parse_WorkspacesInProjectInitialRecord(context)
                "WorkspacesInProjectRecordItem" -> json.parse_WorkspacesInProjectRecordItem(context)
                "FleetWorkspaceTimelineChannelType" -> json.parse_FleetWorkspaceTimelineChannelType(context)
                "M2ChannelFleetWorkspaceTimelineInfo" -> json.parse_M2ChannelFleetWorkspaceTimelineInfo(context)
                else -> error("Unexpected class name: $name")
            }
        }
        // The value being written is the lambda's this. Each branch casts it with as to the type
        // its key names, so a value of the wrong class throws ClassCastException before any JSON
        // is written. For example, key "Branch" casts this to FleetWorkspaceSource.Branch and
        // calls jsonify_Branch with builder and serializationRegistry, which every branch passes
        // on unchanged. Some branches call the function as an extension on the cast value and
        // others pass the value as an argument. Both when blocks end in error(), which throws
        // IllegalStateException naming the unmatched class.
        registry.registerSerializerAll(keys) { name, builder, serializationRegistry ->
            when (name) {
                "AvailableParamOverride" -> jsonify_AvailableParamOverride(this as AvailableParamOverride, builder, serializationRegistry)
                "CustomDevContainerCoordinates" -> jsonify_CustomDevContainerCoordinates(this as CustomDevContainerCoordinates, builder, serializationRegistry)
                "FleetCreateWorkspace" -> jsonify_FleetCreateWorkspace(this as FleetCreateWorkspace, builder, serializationRegistry)
                "FleetHealth" -> jsonify_FleetHealth(this as FleetHealth, builder, serializationRegistry)
                "FleetInstance" -> jsonify_FleetInstance(this as FleetInstance, builder, serializationRegistry)
                "FleetRestartWorkspace" -> jsonify_FleetRestartWorkspace(this as FleetRestartWorkspace, builder, serializationRegistry)
                "FleetWorkspaceSource" -> (this as FleetWorkspaceSource).jsonify_FleetWorkspaceSource(builder, serializationRegistry)
                "Branch" -> jsonify_Branch(this as FleetWorkspaceSource.Branch, builder, serializationRegistry)
                "MergeRequest" -> jsonify_MergeRequest(this as FleetWorkspaceSource.MergeRequest, builder, serializationRegistry)
                "Fleet_Workspace" -> jsonify_Fleet_Workspace(this as Fleet_Workspace, builder, serializationRegistry)
                "ParamOverride" -> (this as ParamOverride).jsonify_ParamOverride(builder, serializationRegistry)
                "RunningWorkspacesInRepositoryInitialRecord" -> jsonify_RunningWorkspacesInRepositoryInitialRecord(this as RunningWorkspacesInRepositoryInitialRecord, builder, serializationRegistry)
                "RunningWorkspacesInRepositoryUpdate" -> jsonify_RunningWorkspacesInRepositoryUpdate(this as RunningWorkspacesInRepositoryUpdate, builder, serializationRegistry)
                "WorkspaceInProjectUpdate" -> jsonify_WorkspaceInProjectUpdate(this as WorkspaceInProjectUpdate, builder, serializationRegistry)
                "WorkspacePreview" -> jsonify_WorkspacePreview(this as WorkspacePreview, builder, serializationRegistry)
                "WorkspaceStateWithMessage" -> jsonify_WorkspaceStateWithMessage(this as WorkspaceStateWithMessage, builder, serializationRegistry)
                "WorkspaceVcsData" -> (this as WorkspaceVcsData).jsonify_WorkspaceVcsData(builder, serializationRegistry)
                "WorkspacesInProjectInitialRecord" -> jsonify_WorkspacesInProjectInitialRecord(this as WorkspacesInProjectInitialRecord, builder, serializationRegistry)
                "WorkspacesInProjectRecordItem" -> (this as WorkspacesInProjectRecordItem).jsonify_WorkspacesInProjectRecordItem(builder, serializationRegistry)
                "FleetWorkspaceTimelineChannelType" -> jsonify_FleetWorkspaceTimelineChannelType(this as FleetWorkspaceTimelineChannelType, builder, serializationRegistry)
                "M2ChannelFleetWorkspaceTimelineInfo" -> jsonify_M2ChannelFleetWorkspaceTimelineInfo(this as M2ChannelFleetWorkspaceTimelineInfo, builder, serializationRegistry)
                else -> error("Unexpected class name: $name")
            }
        }
    }
}
