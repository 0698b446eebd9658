/*
 * Forwards each FleetWorkspaceService call to an ApiService as a JSON request naming the service
 * and method, then parses the JSON reply into the declared return type. Plain calls build a
 * payload, call makeCall or makeCallNotNull, and parse the result. Channel methods follow one
 * fixed sequence: build the payload, create a flux id, open a channel that parses each pushed
 * packet, then make one call whose PacketMeta carries that same id. They return the channel
 * together with the parsed first reply. The only state is the shared __service, which also
 * supplies the serializer registry and the id counter.
 */
package circlet.fleet.api.impl

import circlet.client.api.ProjectKey
import circlet.fleet.api.FleetCreateWorkspace
import circlet.fleet.api.FleetRestartWorkspace
import circlet.fleet.api.FleetWorkspaceService
import circlet.fleet.api.FleetWorkspaceStateFilter
import circlet.fleet.api.Fleet_Workspace
import circlet.fleet.api.RunningWorkspacesInRepositoryInitialRecord
import circlet.fleet.api.RunningWorkspacesInRepositoryUpdate
import circlet.fleet.api.WorkspaceInProjectUpdate
import circlet.fleet.api.WorkspacesInProjectInitialRecord
import circlet.platform.api.FluxId
import circlet.platform.api.InitializedChannel
import circlet.platform.api.PacketMeta
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import circlet.platform.client.ParseResult
import circlet.platform.client.channel
import libraries.coroutines.extra.LifetimeSource
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.jsonObjectNode
import runtime.reactive.Maybe

/**
 * Each method only reads __service. The proxy keeps no state of its own, so one instance can serve
 * any number of calls.
 */
internal class FleetWorkspaceServiceProxy(val __service: ApiService) : FleetWorkspaceService {
    init {
        // Runs once per proxy construction. It records this service name with a fixed version
        // string before any call is made through the proxy.
        __service.registerVersion("FleetWorkspaceService", "f5e2275e8f565738ddd6a6e0d2a3d5c53add86ae")
    }
    /**
     * makeCallNotNull is used here, so the declared return type is a non-null Ref; compare
     * getByNumberInProject, whose nullable result comes from makeCall.
     */
    override suspend fun createWorkspace(projectKey: ProjectKey, createWorkspace: FleetCreateWorkspace): Ref<Fleet_Workspace> {
        val payload = jsonObjectNode {
            putValue("projectKey") {
                value {
                    jsonify_ProjectKey(projectKey, this, __service.registry)
                }
            }
            putValue("createWorkspace") {
                value {
                    jsonify_FleetCreateWorkspace(createWorkspace, this, __service.registry)
                }
            }
        }

        // The lambda receives the reply JSON and a context, and turns the reply into a Ref to the
        // created workspace.
        val result = __service.makeCallNotNull("FleetWorkspaceService", "createWorkspace", payload, true) { json, context ->
            json.parse_Ref_Fleet_Workspace(context)
        }
        return result
    }

    /**
     * The workspace is identified only by its string tid. makeCall gets no parse lambda and its
     * result is dropped, so the caller learns of success only by the call returning.
     */
    override suspend fun deleteWorkspace(workspaceTid: String) {
        val payload = jsonObjectNode {
            put("workspaceTid", workspaceTid)
        }

        __service.makeCall("FleetWorkspaceService", "deleteWorkspace", payload, true)
    }

    /**
     * Returns null when makeCall yields no parsed value, for example when no workspace has that
     * number in the project.
     */
    override suspend fun getByNumberInProject(projectKey: ProjectKey, workspaceNumber: Int): Ref<Fleet_Workspace>? {
        val payload = jsonObjectNode {
            putValue("projectKey") {
                value {
                    jsonify_ProjectKey(projectKey, this, __service.registry)
                }
            }
            putValue("workspaceNumber") {
                jsonify_Int(workspaceNumber, this, __service.registry)
            }
        }

        val result = __service.makeCall("FleetWorkspaceService", "getByNumberInProject", payload, true) { json, context ->
            json.parse_Ref_Fleet_Workspace(context)
        }
        return result
    }

    override suspend fun getRunningWorkspacesInRepositoryChannel(lifetime: LifetimeSource, projectKey: ProjectKey, repositoryId: String): InitializedChannel<RunningWorkspacesInRepositoryUpdate, List<RunningWorkspacesInRepositoryInitialRecord>> {
        val payload = jsonObjectNode {
            putValue("projectKey") {
                value {
                    jsonify_ProjectKey(projectKey, this, __service.registry)
                }
            }
            putValue("repositoryId") {
                jsonify_String(repositoryId, this, __service.registry)
            }
        }

        // Each channel call gets a fresh suffix from nextId(). If nextId() yields 7, the id is
        // "FleetWorkspaceService::getRunningWorkspacesInRepositoryChannel/7", so two concurrent
        // subscriptions do not share an id.
        val fluxId = FluxId("FleetWorkspaceService::getRunningWorkspacesInRepositoryChannel/${__service.nextId()}")
        // The channel is built before the initial call because the call's meta must carry this
        // channel's fluxId. Each packet is parsed with its own new CallContext, which is returned
        // in the ParseResult alongside the value.
        val channel = channel<RunningWorkspacesInRepositoryUpdate>(fluxId, __service, lifetime) { packet ->
            val context = CallContext(__service)
            ParseResult(packet.payload.parse_RunningWorkspacesInRepositoryUpdate(context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        // The call goes to the "flux/"-prefixed service name, passes false where the plain calls
        // pass true, and attaches the meta. Its reply is the starting list of running workspaces,
        // paired with the update stream in the result.
        val initial = __service.makeCallNotNull("flux/FleetWorkspaceService", "getRunningWorkspacesInRepositoryChannel", payload, false, meta) { json, context ->
            json.parse_List_RunningWorkspacesInRepositoryInitialRecord(context)
        }
        return InitializedChannel(channel, initial)
    }

    /**
     * Both the initial value and every update are a Maybe of a workspace Ref. This lets the stream
     * report that a merge request currently has no workspace.
     */
    override suspend fun getWorkspaceForMergeRequestChannel(lifetime: LifetimeSource, projectKey: ProjectKey, mergeRequestNumber: Int): InitializedChannel<Maybe< Ref<Fleet_Workspace> >, Maybe< Ref<Fleet_Workspace> >> {
        val payload = jsonObjectNode {
            putValue("projectKey") {
                value {
                    jsonify_ProjectKey(projectKey, this, __service.registry)
                }
            }
            putValue("mergeRequestNumber") {
                jsonify_Int(mergeRequestNumber, this, __service.registry)
            }
        }

        val fluxId = FluxId("FleetWorkspaceService::getWorkspaceForMergeRequestChannel/${__service.nextId()}")
        val channel = channel<Maybe< Ref<Fleet_Workspace> >>(fluxId, __service, lifetime) { packet ->
            val context = CallContext(__service)
            // parse_Maybe_Ref_Fleet_Workspace is called as a plain function taking the payload,
            // not as an extension. The same parser handles the initial reply below.
            ParseResult(parse_Maybe_Ref_Fleet_Workspace(packet.payload, context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        val initial = __service.makeCallNotNull("flux/FleetWorkspaceService", "getWorkspaceForMergeRequestChannel", payload, false, meta) { json, context ->
            parse_Maybe_Ref_Fleet_Workspace(json, context)
        }
        return InitializedChannel(channel, initial)
    }

    /**
     * repositoryId, filter and batchInfo are optional. When one is null, its let block does
     * nothing, so that key's value block writes nothing.
     */
    override suspend fun getWorkspaces(projectKey: ProjectKey, repositoryId: String?, filter: FleetWorkspaceStateFilter?, batchInfo: BatchInfo?): Batch< Ref<Fleet_Workspace> > {
        val payload = jsonObjectNode {
            putValue("projectKey") {
                value {
                    jsonify_ProjectKey(projectKey, this, __service.registry)
                }
            }
            putValue("repositoryId") {
                repositoryId?.let { jsonify_String(it, this, __service.registry) }
            }
            putValue("filter") {
                filter?.let { jsonify_FleetWorkspaceStateFilter(it, this, __service.registry) }
            }
            putValue("batchInfo") {
                // Unlike the other optional fields, a non-null batchInfo is serialized inside an
                // extra value block, the same wrapping projectKey gets.
                batchInfo?.let { value { it.jsonify_BatchInfo(this, __service.registry) } }
            }
        }

        val result = __service.makeCallNotNull("FleetWorkspaceService", "getWorkspaces", payload, true) { json, context ->
            json.parse_Batch_Ref_Fleet_Workspace(context)
        }
        return result
    }

    /**
     * initialBatchSize and filter are optional. A null value adds nothing under its key, as in
     * getWorkspaces.
     */
    override suspend fun getWorkspacesInProjectChannel(lifetime: LifetimeSource, projectKey: ProjectKey, filter: FleetWorkspaceStateFilter?, initialBatchSize: Int?): InitializedChannel<WorkspaceInProjectUpdate, WorkspacesInProjectInitialRecord> {
        val payload = jsonObjectNode {
            putValue("projectKey") {
                value {
                    jsonify_ProjectKey(projectKey, this, __service.registry)
                }
            }
            putValue("filter") {
                filter?.let { jsonify_FleetWorkspaceStateFilter(it, this, __service.registry) }
            }
            putValue("initialBatchSize") {
                initialBatchSize?.let { jsonify_Int(it, this, __service.registry) }
            }
        }

        val fluxId = FluxId("FleetWorkspaceService::getWorkspacesInProjectChannel/${__service.nextId()}")
        val channel = channel<WorkspaceInProjectUpdate>(fluxId, __service, lifetime) { packet ->
            val context = CallContext(__service)
            ParseResult(packet.payload.parse_WorkspaceInProjectUpdate(context), context)
        }
        val meta = PacketMeta(fluxId = fluxId.fluxId)
        // The initial record is a single object rather than a list. It is parsed from the same
        // call that binds the fluxId to the channel.
        val initial = __service.makeCallNotNull("flux/FleetWorkspaceService", "getWorkspacesInProjectChannel", payload, false, meta) { json, context ->
            json.parse_WorkspacesInProjectInitialRecord(context)
        }
        return InitializedChannel(channel, initial)
    }

    /**
     * The whole FleetRestartWorkspace object is serialized under one key. As with deleteWorkspace,
     * no result is parsed.
     */
    override suspend fun restartWorkspace(restartWorkspace: FleetRestartWorkspace) {
        val payload = jsonObjectNode {
            putValue("restartWorkspace") {
                value {
                    jsonify_FleetRestartWorkspace(restartWorkspace, this, __service.registry)
                }
            }
        }

        __service.makeCall("FleetWorkspaceService", "restartWorkspace", payload, true)
    }

}
