// Stand-in for the team server, which cannot be had here: a plain in-memory server that answers the
// fourteen methods of the four Fleet services (plain and "flux/" service names alike). It is built
// with the projects, instance types, param overrides and links it hands out, and keeps the
// workspaces that callers create. Requests are read with the project's own parse_* functions and
// records written with its jsonify_* functions; a ref in a reply or a pushed packet is written as
// the whole record. After a create, restart or delete it pushes the matching update to every flux
// opened on it that the change concerns. A call on an unknown project, workspace, instance type or
// param override fails with a message.
package teamserver

import circlet.client.api.ProjectKey
import circlet.fleet.api.AvailableParamOverride
import circlet.fleet.api.FleetHealth
import circlet.fleet.api.FleetHealthState
import circlet.fleet.api.FleetInstance
import circlet.fleet.api.FleetWorkspaceArena
import circlet.fleet.api.FleetWorkspaceHealthArena
import circlet.fleet.api.FleetWorkspaceResources
import circlet.fleet.api.FleetWorkspaceSource
import circlet.fleet.api.FleetWorkspaceState
import circlet.fleet.api.FleetWorkspaceStateFilter
import circlet.fleet.api.Fleet_Workspace
import circlet.fleet.api.WorkspaceStateWithMessage
import circlet.fleet.api.WorkspaceVcsData
import circlet.fleet.api.WorkspaceWorkerMatch
import circlet.fleet.api.impl.jsonify_FleetHealth
import circlet.fleet.api.impl.jsonify_Fleet_Workspace
import circlet.fleet.api.impl.jsonify_List_AvailableParamOverride
import circlet.fleet.api.impl.jsonify_List_FleetInstance
import circlet.fleet.api.impl.jsonify_WorkspaceStateWithMessage
import circlet.fleet.api.impl.parse_BatchInfo
import circlet.fleet.api.impl.parse_FleetCreateWorkspace
import circlet.fleet.api.impl.parse_FleetRestartWorkspace
import circlet.fleet.api.impl.parse_FleetWorkspaceStateFilter
import circlet.fleet.api.impl.parse_Int
import circlet.fleet.api.impl.parse_ProjectKey
import circlet.fleet.api.impl.parse_String
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.PacketMeta
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import circlet.platform.client.ApiServer
import circlet.platform.client.Packet
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonObject
import runtime.json.JsonValue
import runtime.json.JsonValueBuilderContext
import runtime.json.jsonValue
import java.time.Instant

class StandInTeamServer(
    private val projects: List<ProjectKey>,
    private val instanceTypes: List<FleetInstance>,
    private val paramOverrides: List<AvailableParamOverride>,
    private val installersLink: String,
    private val redirectLinkBase: String,
) : ApiServer {
    private val registry = ExtendableSerializationRegistry()
    private val context = CallContext(registry)
    private val workspaces = mutableListOf<Kept>()
    private val fluxes = mutableListOf<Flux>()
    private var lastTask = 0

    /** A workspace with what the server knows of it beside its record. */
    private class Kept(var workspace: Fleet_Workspace, val source: FleetWorkspaceSource?, val health: FleetHealth, var instanceType: FleetInstance)

    /** A flux call, kept to push its updates to the connection that made it. */
    private class Flux(val method: String, val payload: JsonObject, val fluxId: String, val push: (Packet) -> Unit)

    override fun call(service: String, method: String, payload: JsonObject, meta: PacketMeta?, push: (Packet) -> Unit): JsonElement? {
        val reply = answer(method, payload)
        meta?.fluxId?.let { fluxes += Flux(method, payload, it, push) }
        return reply
    }

    /** The reply to a call, which is also the value a flux of it pushes when it changes. */
    private fun answer(method: String, payload: JsonObject): JsonElement? = when (method) {
        "getInstanceTypes" -> jsonValue { jsonify_List_FleetInstance(instanceTypes, this, registry) }
        "installersDownloadLink" -> jsonValue { value(installersLink) }
        "generateRedirectLink" -> {
            val externalId = payload.arg("externalId")!!.parse_String(context)
            require(workspaces.any { it.workspace.externalId == externalId }) { "Unknown workspace external id: $externalId" }
            jsonValue { value("$redirectLinkBase/$externalId") }
        }
        "getAvailableParamsOverrides" -> jsonValue { jsonify_List_AvailableParamOverride(paramOverrides, this, registry) }
        "createWorkspace" -> jsonValue { record(create(payload)) }
        "deleteWorkspace" -> {
            val kept = workspace(payload.arg("workspaceTid")!!.parse_String(context))
            change(kept) { it.copy(archived = true, state = FleetWorkspaceState.DELETED, updated = now()) }
            null
        }
        "restartWorkspace" -> {
            val restart = payload.arg("restartWorkspace")!!.parse_FleetRestartWorkspace(context)
            val kept = workspace(restart.workspaceId)
            check(!kept.workspace.archived) { "Workspace ${kept.workspace.id} is deleted" }
            kept.instanceType = instanceType(restart.instanceTypeId)
            change(kept) { it.copy(resources = resources(kept.instanceType), updated = now(), computeTaskId = nextTask()) }
            null
        }
        "getByNumberInProject" -> {
            val number = payload.arg("workspaceNumber")!!.parse_Int(context)
            inProject(payload).find { it.workspace.number == number }?.let { jsonValue { record(it) } }
        }
        "getWorkspaces" -> {
            val repositoryId = payload.arg("repositoryId")?.parse_String(context)
            val batchInfo = payload.arg("batchInfo")?.parse_BatchInfo(context)
            val matching = inProject(payload).filter { (repositoryId == null || it.repositoryId == repositoryId) && it.workspace.matches(payload) }
            jsonValue { value { batch(matching, batchInfo?.offset?.toInt() ?: 0, batchInfo?.batchSize) } }
        }
        "getWorkspacesInProjectChannel" -> {
            val size = payload.arg("initialBatchSize")?.parse_Int(context)
            val groups = inProject(payload).filter { it.workspace.matches(payload) }.groupBy { it.repositoryId }
            jsonValue {
                value {
                    putArray("items") {
                        groups.forEach { (repositoryId, group) ->
                            pushValue {
                                value {
                                    repositoryId?.let { put("repositoryId", it) }
                                    putValue("workspacesBatch") { value { batch(group, 0, size) } }
                                }
                            }
                        }
                    }
                }
            }
        }
        "getRunningWorkspacesInRepositoryChannel" -> {
            val repositoryId = payload.arg("repositoryId")!!.parse_String(context)
            val running = inProject(payload).filter { it.repositoryId == repositoryId && !it.workspace.archived }
            jsonValue { array { running.forEach { kept -> pushValue { runningInRepository(kept) } } } }
        }
        "getWorkspaceForMergeRequestChannel" -> {
            val number = payload.arg("mergeRequestNumber")!!.parse_Int(context)
            forMergeRequest(inProject(payload), number)
        }
        "workspaceStateMessage" -> stateMessage(workspace(payload.arg("workspaceId")!!.parse_String(context)))
        "workspaceWorkersMatchChannel" -> workersMatch(workspace(payload.arg("workspaceId")!!.parse_String(context)))
        else -> throw IllegalArgumentException("No Fleet service has a method $method")
    }

    private fun create(payload: JsonObject): Kept {
        val projectKey = project(payload)
        val create = payload.arg("createWorkspace")!!.parse_FleetCreateWorkspace(context)
        val instanceType = instanceType(create.instanceTypeId)
        create.paramsOverrides?.forEach { override ->
            require(paramOverrides.any { it.key == override.key }) { "Unknown param override: ${override.key}" }
        }
        val id = "ws-${workspaces.size + 1}"
        val now = now()
        val source = create.source
        val workspace = Fleet_Workspace(
            id = id,
            archived = false,
            name = create.workspaceName,
            state = FleetWorkspaceState.RUNNING,
            projectId = projectKey.key,
            number = workspaces.count { it.workspace.projectId == projectKey.key } + 1,
            externalId = "ext-$id",
            vcsData = (source as? FleetWorkspaceSource.Branch)?.let { WorkspaceVcsData(it.repoName, it.branchName, it.revision, null) },
            resources = resources(instanceType),
            ownerUser = null,
            ownerPrincipal = "api-client",
            created = now,
            updated = now,
            computeTaskId = nextTask(),
            channel = Ref(CHANNEL_ARENA, "channel-$id", context),
            health = Ref(FleetWorkspaceHealthArena, "health-$id", context),
            workerId = null,
            temporaryId = null,
            arenaId = FleetWorkspaceArena,
        )
        val health = FleetHealth("health-$id", FleetHealthState.HEALTHY, now, null, null, null, projectKey.key)
        val kept = Kept(workspace, source, health, instanceType)
        workspaces += kept
        pushUpdates(kept, null)
        return kept
    }

    private fun change(kept: Kept, edit: (Fleet_Workspace) -> Fleet_Workspace) {
        val before = kept.workspace
        kept.workspace = edit(before)
        pushUpdates(kept, before)
    }

    /** Pushes to each flux that the change of kept concerns (before is null for a new workspace). */
    private fun pushUpdates(kept: Kept, before: Fleet_Workspace?) {
        val workspace = kept.workspace
        for (flux in fluxes) {
            val payload = flux.payload
            val sameProject = { payload.arg("projectKey")!!.parse_ProjectKey(context).key == workspace.projectId }
            val update = when (flux.method) {
                "getRunningWorkspacesInRepositoryChannel" ->
                    if (!sameProject() || kept.repositoryId != payload.arg("repositoryId")!!.parse_String(context)) null
                    else jsonValue { runningInRepository(kept) }
                "getWorkspaceForMergeRequestChannel" ->
                    if (!sameProject() || (kept.source as? FleetWorkspaceSource.MergeRequest)?.number != payload.arg("mergeRequestNumber")!!.parse_Int(context)) null
                    else answer(flux.method, payload)
                "getWorkspacesInProjectChannel" ->
                    if (!sameProject() || !(workspace.matches(payload) || before != null && before.matches(payload))) null
                    else jsonValue {
                        value {
                            kept.repositoryId?.let { put("repositoryId", it) }
                            putValue("workspaceRef") { record(kept) }
                        }
                    }
                "workspaceStateMessage", "workspaceWorkersMatchChannel" ->
                    if (payload.arg("workspaceId")!!.parse_String(context) == workspace.id) answer(flux.method, payload) else null
                else -> null
            }
            update?.let { flux.push(Packet(PacketMeta(fluxId = flux.fluxId), it)) }
        }
    }

    /** The workspace, and its health in place of the health selector, as whole records. */
    private fun JsonValueBuilderContext.record(kept: Kept) = value {
        jsonify_Fleet_Workspace(kept.workspace, this, registry)
        putValue("health") { value { jsonify_FleetHealth(kept.health, this, registry) } }
    }

    /** The branch of a workspace in a repository, and the workspace unless it is deleted. */
    private fun JsonValueBuilderContext.runningInRepository(kept: Kept) = value {
        put("branch", kept.workspace.vcsData!!.branchName)
        if (!kept.workspace.archived) putValue("workspaceRef") { record(kept) }
    }

    /** A batch of size items from offset on (all of them when size is null). */
    private fun JsonBuilderContext.batch(all: List<Kept>, offset: Int, size: Int?) {
        val page = all.drop(offset).take(size ?: all.size)
        put("next", (offset + page.size).toString())
        put("totalCount", all.size)
        putArray("data") { page.forEach { pushValue { record(it) } } }
    }

    /** The newest workspace not deleted that was made from merge request number, as a Maybe. */
    private fun forMergeRequest(candidates: List<Kept>, number: Int): JsonElement {
        val found = candidates.lastOrNull { (it.source as? FleetWorkspaceSource.MergeRequest)?.number == number && !it.workspace.archived }
        return jsonValue {
            value {
                put("className", if (found == null) "None" else "Just")
                found?.let { putValue("value") { record(it) } }
            }
        }
    }

    private fun stateMessage(kept: Kept): JsonElement {
        val state = kept.workspace.state
        val message = if (state == FleetWorkspaceState.DELETED) "Deleted" else "Running on ${kept.instanceType.name}"
        return jsonValue { value { jsonify_WorkspaceStateWithMessage(WorkspaceStateWithMessage(state, message), this, registry) } }
    }

    /** Workers match a workspace that is not deleted and whose instance type is enabled. */
    private fun workersMatch(kept: Kept): JsonElement {
        val matches = !kept.workspace.archived && kept.instanceType.enabled
        return jsonValue { value((if (matches) WorkspaceWorkerMatch.MATCH else WorkspaceWorkerMatch.NO_MATCH).name) }
    }

    private fun project(payload: JsonObject): ProjectKey =
        payload.arg("projectKey")!!.parse_ProjectKey(context).also { require(it in projects) { "Unknown project: ${it.key}" } }

    private fun inProject(payload: JsonObject): List<Kept> = project(payload).let { key -> workspaces.filter { it.workspace.projectId == key.key } }

    private fun workspace(id: String): Kept = workspaces.find { it.workspace.id == id } ?: throw IllegalArgumentException("Unknown workspace: $id")

    private fun instanceType(id: String): FleetInstance = instanceTypes.find { it.id == id } ?: throw IllegalArgumentException("Unknown instance type: $id")

    private fun resources(type: FleetInstance) = FleetWorkspaceResources(type.vcpus * 1000, type.memMb, type.volumeGb)

    private fun nextTask() = "task-${++lastTask}"

    private fun now() = KDateTime(Instant.now().toString())

    private val Kept.repositoryId: String? get() = workspace.vcsData?.repoName

    /** Whether the workspace passes the call's state filter; with none, every workspace does. */
    private fun Fleet_Workspace.matches(payload: JsonObject) = when (payload.arg("filter")?.parse_FleetWorkspaceStateFilter(context)) {
        null -> true
        FleetWorkspaceStateFilter.ACTIVE -> !archived
        FleetWorkspaceStateFilter.ARCHIVED -> archived
    }

    /** An argument of the call; one the proxy left empty (JSON null) is absent. */
    private fun JsonObject.arg(key: String): JsonElement? = this[key]?.takeUnless { it is JsonValue && it.value == null }

    private companion object {
        const val CHANNEL_ARENA = "M2Channels"
    }
}
