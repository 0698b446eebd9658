// The library's start: builds the stand-in team server and an ApiService on it, registers the Fleet
// classes and the arena placeholders, and calls every job, printing what each returns.
package example

import circlet.client.api.ProjectKey
import circlet.fleet.api.AvailableParamOverride
import circlet.fleet.api.FleetCreateWorkspace
import circlet.fleet.api.FleetInstance
import circlet.fleet.api.FleetRestartWorkspace
import circlet.fleet.api.FleetWorkspaceArena
import circlet.fleet.api.FleetWorkspaceSource
import circlet.fleet.api.FleetWorkspaceStateFilter
import circlet.fleet.api.Fleet_Workspace
import circlet.fleet.api.ParamOverride
import circlet.fleet.api.impl.ApiClassesDeserializer
import circlet.fleet.api.impl.fleetConfigService
import circlet.fleet.api.impl.fleetExtendedStatusService
import circlet.fleet.api.impl.fleetInternalService
import circlet.fleet.api.impl.fleetWorkspaceService
import circlet.fleet.api.impl.parse_Ref_Fleet_Workspace
import circlet.fleet.api.impl.tombstones.registerArenaTombstones
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import circlet.platform.client.CallContext
import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.runBlocking
import runtime.batch.BatchInfo
import runtime.json.JsonValue
import runtime.json.jsonObjectNode
import runtime.reactive.Maybe

/**
 * Each call below is answered before it returns, so the updates pushed by the creates, the restart
 * and the delete are all queued in order by the time they are read.
 */
fun main() = runBlocking {
    val project = ProjectKey("DEMO")
    val server = teamserver.StandInTeamServer(
        projects = listOf(project),
        instanceTypes = listOf(
            FleetInstance("standard", "Standard", vcpus = 4, memMb = 8192, volumeGb = 50, enabled = true),
            FleetInstance("large", "Large", vcpus = 16, memMb = 32768, volumeGb = 200, enabled = false),
        ),
        paramOverrides = listOf(AvailableParamOverride("jdk", "JDK version"), AvailableParamOverride("gradle.args", "Gradle arguments")),
        installersLink = "https://downloads.example.test/fleet/installers",
        redirectLinkBase = "https://fleet.example.test/redirect",
    )
    val service = ApiService(server)
    // These registrations must come before any parse: the replies and packets below are read
    // through this registry.
    ApiClassesDeserializer(service.registry).registerDeserializers()
    // Without these, resolving a ref to a record never received, as the last lines do, fails with
    // an error.
    registerArenaTombstones(service.registry)
    // Every channel opened with this lifetime is closed and unhooked from the service when it
    // terminates.
    val lifetime = LifetimeSource()
    val workspaces = service.fleetWorkspaceService()

    println("1. instance types: ${service.fleetConfigService().getInstanceTypes()}")
    println("2. installers download link: ${service.fleetConfigService().installersDownloadLink()}")
    println("14. param overrides: ${service.fleetInternalService().getAvailableParamsOverrides()}")

    // These are opened before any workspace exists, so their initial values are empty or None, and
    // every later change reaches them as an update.
    val running = workspaces.getRunningWorkspacesInRepositoryChannel(lifetime, project, "demo-repo")
    val forMergeRequest = workspaces.getWorkspaceForMergeRequestChannel(lifetime, project, 42)
    val inProject = workspaces.getWorkspacesInProjectChannel(lifetime, project, FleetWorkspaceStateFilter.ACTIVE, 10)
    println("7. running in demo-repo, initially: ${running.initial}")
    println("8. workspace of merge request 42, initially: ${forMergeRequest.initial}")
    println("9. workspaces in project, initially: ${inProject.initial}")

    // This becomes ws-1, number 1, in demo-repo.
    val fromBranch = workspaces.createWorkspace(
        project,
        FleetCreateWorkspace("feature-x", FleetWorkspaceSource.Branch("feature-x", "demo-repo", "3f2a9c1"), "standard", listOf(ParamOverride("jdk", "21"))),
    )
    // This becomes ws-2, number 2; a merge-request source carries no vcsData, so it has no
    // repository and never reaches the demo-repo flux.
    val fromMergeRequest = workspaces.createWorkspace(project, FleetCreateWorkspace("review-42", FleetWorkspaceSource.MergeRequest(42), "standard", null))
    println("3. created from a branch: ${describe(fromBranch)}")
    println("3. created from a merge request: ${describe(fromMergeRequest)}")

    println("5. workspace number 2: ${workspaces.getByNumberInProject(project, 2)?.let(::describe)}")
    // No workspace has number 9, so the reply is empty and this prints null.
    println("5. workspace number 9: ${workspaces.getByNumberInProject(project, 9)}")
    // Offset null reads from 0: the page is [ws-1], next is "1" and totalCount is 2.
    val batch = workspaces.getWorkspaces(project, null, null, BatchInfo(null, 1))
    println("6. first batch of 1: ${batch.data.map(::describe)}, next=${batch.next}, totalCount=${batch.totalCount}")
    // From offset "1" the page is [ws-2] and next becomes "2".
    val nextBatch = workspaces.getWorkspaces(project, null, null, BatchInfo(batch.next, 1))
    println("6. batch from ${batch.next}: ${nextBatch.data.map(::describe)}, next=${nextBatch.next}")

    // ws-1.
    val workspaceId = fromBranch.resolve().id
    val state = service.fleetExtendedStatusService().workspaceStateMessage(lifetime, workspaceId)
    // Initially MATCH, because ws-1 is not deleted and the standard type is enabled.
    val workers = service.fleetExtendedStatusService().workspaceWorkersMatchChannel(lifetime, workspaceId)
    println("11. state of $workspaceId, initially: ${state.initial}")
    println("12. workers match $workspaceId, initially: ${workers.initial}")

    // The large type is disabled, so the workers flux is pushed NO_MATCH, and the state flux is
    // pushed "Running on Large".
    workspaces.restartWorkspace(FleetRestartWorkspace(workspaceId, "large"))
    // The reply is empty; the new 16 vCPUs show only through the record that a pushed update left
    // on the connection.
    println("10. restarted on large: ${describe(fromBranch)}")
    println("13. redirect link: ${service.fleetInternalService().generateRedirectLink(fromBranch.resolve().externalId)}")
    // Marks ws-2 archived and DELETED; the merge-request flux is then pushed None, and the ACTIVE
    // project flux is still told, since ws-2 matched before.
    workspaces.deleteWorkspace(fromMergeRequest.resolve().id)
    println("4. deleted: ${describe(fromMergeRequest)}")

    // Both updates for ws-1 (create, restart) resolve to the record held now, so both print 16
    // vCPUs.
    println("7. running in demo-repo, updates: ${running.channel.receiveAvailable().map { "${it.branch} -> ${it.workspaceRef?.let(::describe)}" }}")
    println("8. workspace of merge request 42, updates: ${forMergeRequest.channel.receiveAvailable().map { if (it is Maybe.Just) describe(it.value) else it }}")
    // Four updates: the two creates, the restart and the delete.
    println("9. workspaces in project, updates: ${inProject.channel.receiveAvailable().map { "${it.repositoryId} -> ${describe(it.workspaceRef)}" }}")
    println("11. state of $workspaceId, updates: ${state.channel.receiveAvailable()}")
    println("12. workers match $workspaceId, updates: ${workers.channel.receiveAvailable()}")
    // Packets pushed after this have no channel to go to.
    lifetime.terminate()

    val written = jsonObjectNode { service.registry.serialize("Branch", FleetWorkspaceSource.Branch("main", "demo-repo", "9e8d7c6"), this) }
    // Gives null if no parser is registered for "Branch".
    println("15. a Branch written and read back by its class name: ${service.registry.tryDeserialize(written, CallContext(service))}")
    // A JSON string is read as a selector, so no record is stored and resolving falls back to the
    // workspace arena's placeholder.
    val unknown = JsonValue(Ref.selector(FleetWorkspaceArena, "ws-never-received")).parse_Ref_Fleet_Workspace(CallContext(service))
    println("16. placeholder for a workspace never received: ${unknown.resolve()}, its health: ${unknown.resolve().health.resolve()}")
}

/**
 * milliCpus is vcpus × 1000, so integer division gives back 4 or 16; vcs prints null for a
 * workspace made from a merge request.
 */
private fun describe(ref: Ref<Fleet_Workspace>): String = ref.resolve().run {
    "$id #$number '$name' $state, ${resources.milliCpus / 1000} vCPUs, vcs=${vcsData?.let { "${it.repoName}@${it.branchName}" }}"
}
