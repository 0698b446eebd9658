package circlet.fleet.api.impl

import circlet.fleet.api.FleetWorkspaceResources
import circlet.fleet.api.FleetWorkspaceSource.MergeRequest
import circlet.fleet.api.FleetWorkspaceState
import circlet.fleet.api.Fleet_Workspace
import circlet.fleet.api.RunningWorkspacesInRepositoryInitialRecord
import circlet.fleet.api.RunningWorkspacesInRepositoryUpdate
import circlet.fleet.api.WorkspaceInProjectUpdate
import circlet.fleet.api.WorkspaceStateWithMessage
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.get
import runtime.json.intValue

// JSON parsing of a merge request and JSON serialization of workspace, running-workspace
// and workspace-state types.

fun JsonElement.parse_MergeRequest(context: CallContext): MergeRequest =
    this.asObject().get(
        "number"
    )!!.let { value ->
            value.asValue().intValue()
        }.let {
            // The !! makes parsing throw when "number" is absent, instead of building a
            // MergeRequest.
            MergeRequest(it)
        }

fun MergeRequest.jsonify_MergeRequest(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {

    __builder.put("number", number)
}

fun FleetWorkspaceResources.jsonify_FleetWorkspaceResources(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {

    __builder.put("memoryMb", memoryMb)

    __builder.put("milliCpus", milliCpus)

    __builder.put("volumeGb", volumeGb)

}

fun FleetWorkspaceState.jsonify_FleetWorkspaceState(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    run {
        // The state is written as its name, so renaming a state changes the JSON that is produced.
        __builder.value(name)
    }
}

fun Fleet_Workspace.jsonify_Fleet_Workspace(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {

    __builder.put("archived", archived)

    __builder.put("arenaId", arenaId)

    __builder.put("channel", channel?.selector())

    __builder.put("computeTaskId", computeTaskId)

    // Timestamps are written through the nested value builder by jsonify_KDateTime, not put
    // directly.
    __builder.putValue("created") {
        value {
            created.jsonify_KDateTime(this, __registry)
        }
    }

    __builder.put("externalId", externalId)

    __builder.put("health", health?.selector())

    __builder.put("id", id)

    __builder.put("name", name)

    __builder.put("number", number)

    __builder.put("ownerPrincipal", ownerPrincipal)

    // Unlike channel and health, which are passed to put even when null, ownerUser is put only
    // when it is non-null.
    ownerUser?.let {

        __builder.put(
            "ownerUser",
            it.selector()
        )

    }

    __builder.put("projectId", projectId)

    __builder.putValue("resources") {
        value {
            resources.jsonify_FleetWorkspaceResources(this, __registry)
        }
    }

    __builder.putValue("state") {

        // A null state writes nothing inside the value block for "state".
        state?.let {
            it.jsonify_FleetWorkspaceState(
                __builder = this,
                __registry = __registry
            )

        }

    }

    temporaryId?.let {

        __builder.put("temporaryId", it)

    }

    __builder.putValue("updated") {
        value {
            updated.jsonify_KDateTime(this, __registry)
        }
    }

    vcsData?.let { vcsData ->

        __builder.putValue("vcsData") {
            value {
                vcsData.jsonify_WorkspaceVcsData(this, __registry)
            }
        }

    }

    workerId?.let {

        __builder.put("workerId", it)

    }

}

fun RunningWorkspacesInRepositoryInitialRecord.jsonify_RunningWorkspacesInRepositoryInitialRecord(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {

    __builder.put("branch", branch)

    // The initial record always passes workspaceRef to put, even when null, while the update omits
    // the key when workspaceRef is null.
    __builder.put(
        "workspaceRef",
        workspaceRef?.selector()
    )

}

fun RunningWorkspacesInRepositoryUpdate.jsonify_RunningWorkspacesInRepositoryUpdate(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {

    __builder.put("branch", branch)

    // Put only when non-null, unlike the initial record.
    workspaceRef?.let {

        __builder.put(
            "workspaceRef",
            it.selector()
        )

    }

}

fun WorkspaceInProjectUpdate.jsonify_WorkspaceInProjectUpdate(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {

    // repositoryId is omitted when null, but workspaceRef is always passed to put.
    repositoryId?.let {

        __builder.put("repositoryId", it)

    }

    __builder.put(
        "workspaceRef",
        workspaceRef?.selector()
    )

}

fun WorkspaceStateWithMessage.jsonify_WorkspaceStateWithMessage(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {

    __builder.put("message", message)

    __builder.putValue("state") {

        state?.let {
            it.jsonify_FleetWorkspaceState(
                __builder = this,
                __registry = __registry
            )

        }

    }

}
