/*
 * Runs each Fleet service call against a StandInTeamServer with one project, two instance types
 * and two parameter overrides, and checks both the replies and the updates the channels send.
 * JUnit 5 makes a new test instance for each method, so every test gets its own server, its own
 * workspace numbering from 1 and its own lifetime. Workspaces are made through create, which uses
 * a branch source at a fixed revision on the standard type. Channel tests open their channel
 * between creates, so the snapshot and the updates divide at that point.
 */
package circlet.fleet.api.impl

import circlet.client.api.ProjectKey
import circlet.fleet.api.AvailableParamOverride
import circlet.fleet.api.FleetCreateWorkspace
import circlet.fleet.api.FleetInstance
import circlet.fleet.api.FleetRestartWorkspace
import circlet.fleet.api.FleetWorkspaceSource
import circlet.fleet.api.FleetWorkspaceState
import circlet.fleet.api.FleetWorkspaceStateFilter
import circlet.fleet.api.Fleet_Workspace
import circlet.fleet.api.ParamOverride
import circlet.fleet.api.WorkspaceStateWithMessage
import circlet.fleet.api.WorkspaceWorkerMatch
import circlet.fleet.api.impl.tombstones.registerArenaTombstones
import circlet.platform.api.Ref
import circlet.platform.client.ApiService
import libraries.coroutines.extra.LifetimeSource
import libraries.coroutines.extra.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import runtime.batch.BatchInfo
import runtime.reactive.Maybe
import teamserver.StandInTeamServer

class FleetServicesTest {
    private val project = ProjectKey("DEMO")
    private val standard = FleetInstance("standard", "Standard", 4, 8192, 50, true)
    private val large = FleetInstance("large", "Large", 16, 32768, 200, false)
    private val overrides = listOf(AvailableParamOverride("jdk", "JDK version"), AvailableParamOverride("gradle.args", "Gradle arguments"))
    /**
     * Registers the deserializers and arena tombstones in also, so each test's service has the
     * class-name parsers and the placeholder records ready before its first call.
     */
    private val service = ApiService(
        StandInTeamServer(listOf(project), listOf(standard, large), overrides, "https://downloads.example.test/installers", "https://fleet.example.test/redirect"),
    ).also {
        ApiClassesDeserializer(it.registry).registerDeserializers()
        registerArenaTombstones(it.registry)
    }
    private val workspaces = service.fleetWorkspaceService()
    /**
     * Shared by all channels a test opens; after terminate, those channels get no more updates.
     */
    private val lifetime = LifetimeSource()

    /**
     * The branch name equals the workspace name, on the standard type with no overrides; repo
     * changes the repository, which the channel and filter tests vary.
     */
    private fun fromBranch(name: String, repo: String = "demo-repo") =
        FleetCreateWorkspace(name, FleetWorkspaceSource.Branch(name, repo, "3f2a9c1"), "standard", null)

    /**
     * Resolves the returned ref at once, so callers hold the record as it was at creation,
     * including its id, number and computeTaskId.
     */
    private suspend fun create(name: String, repo: String = "demo-repo"): Fleet_Workspace = workspaces.createWorkspace(project, fromBranch(name, repo)).resolve()

    /**
     * Lets assertions compare refs by the name of the record each resolves to.
     */
    private val Ref<Fleet_Workspace>.name get() = resolve().name

    @Test
    fun `getInstanceTypes lists the server's instance types`(): Unit = runBlocking {
        assertEquals(listOf(standard, large), service.fleetConfigService().getInstanceTypes())
    }

    @Test
    fun `installersDownloadLink gives the link`(): Unit = runBlocking {
        assertEquals("https://downloads.example.test/installers", service.fleetConfigService().installersDownloadLink())
    }

    @Test
    fun `createWorkspace makes a workspace from a branch or a merge request, with param overrides`(): Unit = runBlocking {
        val overridden = FleetCreateWorkspace("feature-x", FleetWorkspaceSource.Branch("feature-x", "demo-repo", "3f2a9c1"), "standard", listOf(ParamOverride("jdk", "21")))
        val branch = workspaces.createWorkspace(project, overridden).resolve()
        val review = workspaces.createWorkspace(project, FleetCreateWorkspace("review-42", FleetWorkspaceSource.MergeRequest(42), "standard", null)).resolve()

        // The first workspace in a test gets number 1, and the 4 vcpus of standard show as 4000
        // milliCpus.
        assertEquals(listOf("feature-x", "demo-repo", 1, 4000), listOf(branch.name, branch.vcsData?.repoName, branch.number, branch.resources.milliCpus))
        // A merge-request source leaves vcsData null and takes the next number, 2.
        assertEquals(listOf("review-42", null, 2), listOf(review.name, review.vcsData, review.number))
        assertEquals(branch.projectId, branch.health.resolve().projectId)
    }

    @Test
    fun `deleteWorkspace marks the workspace deleted`(): Unit = runBlocking {
        val workspace = create("feature-x")
        workspaces.deleteWorkspace(workspace.id)

        // Reads the record again by number, because workspace was resolved before the delete.
        val deleted = workspaces.getByNumberInProject(project, workspace.number)!!.resolve()
        assertEquals(FleetWorkspaceState.DELETED, deleted.state)
        assertTrue(deleted.archived)
    }

    @Test
    fun `getByNumberInProject finds the workspace with that number`(): Unit = runBlocking {
        create("feature-x")
        create("feature-y")

        // Numbers follow creation order, so the second workspace created is number 2.
        assertEquals("feature-y", workspaces.getByNumberInProject(project, 2)?.name)
    }

    @Test
    fun `getWorkspaces lists a project's workspaces in a batch`(): Unit = runBlocking {
        create("feature-x")
        create("feature-y")

        // A null batchInfo returns every workspace in creation order; totalCount is 2 here.
        val batch = workspaces.getWorkspaces(project, null, null, null)
        assertEquals(listOf("feature-x", "feature-y"), batch.data.map { it.name })
        assertEquals(2, batch.totalCount)
    }

    @Test
    fun `the running workspaces channel gives a snapshot, then updates`(): Unit = runBlocking {
        create("feature-x")
        // Opened after feature-x exists, so feature-x is in the snapshot and only what follows
        // comes as updates.
        val running = workspaces.getRunningWorkspacesInRepositoryChannel(lifetime, project, "demo-repo")
        val created = create("feature-y")
        // This workspace is in another repository, so it must not reach the demo-repo channel.
        create("elsewhere", repo = "other-repo")
        workspaces.deleteWorkspace(created.id)

        assertEquals(listOf("feature-x"), running.initial.map { it.workspaceRef.name })
        // The create sends the branch with its ref; the delete sends the same branch with a null
        // ref.
        assertEquals(listOf("feature-y" to "feature-y", "feature-y" to null), running.channel.receiveAvailable().map { it.branch to it.workspaceRef?.name })
    }

    @Test
    fun `the merge request channel follows the workspace of that merge request`(): Unit = runBlocking {
        // Opened before any workspace for merge request 42 exists, so the snapshot is Maybe.None.
        val followed = workspaces.getWorkspaceForMergeRequestChannel(lifetime, project, 42)
        val created = workspaces.createWorkspace(project, FleetCreateWorkspace("review-42", FleetWorkspaceSource.MergeRequest(42), "standard", null))
        workspaces.deleteWorkspace(created.resolve().id)

        assertEquals(Maybe.None, followed.initial)
        // Maybe.Just of the very ref createWorkspace returned, then Maybe.None once that workspace
        // is deleted.
        assertEquals(listOf(Maybe.Just(created), Maybe.None), followed.channel.receiveAvailable())
    }

    @Test
    fun `the project channel groups workspaces by repository, then updates`(): Unit = runBlocking {
        create("feature-x")
        create("elsewhere", repo = "other-repo")
        create("feature-y")
        // No filter and an initial batch size of 1, so each repository's batch holds only its
        // first workspace.
        val inProject = workspaces.getWorkspacesInProjectChannel(lifetime, project, null, 1)
        // Created after the channel opened, so it appears only as an update and not in the
        // snapshot.
        create("feature-z", repo = "other-repo")

        val items = inProject.initial.items
        assertEquals(listOf("demo-repo", "other-repo"), items.map { it.repositoryId })
        assertEquals(listOf(listOf("feature-x"), listOf("elsewhere")), items.map { item -> item.workspacesBatch.data.map { it.name } })
        // demo-repo has feature-x and feature-y, so totalCount is 2 even though the batch shows
        // one.
        assertEquals(2, items.first().workspacesBatch.totalCount)
        assertEquals(listOf("other-repo" to "feature-z"), inProject.channel.receiveAvailable().map { it.repositoryId to it.workspaceRef.name })
    }

    @Test
    fun `restartWorkspace moves the workspace to another instance type`(): Unit = runBlocking {
        val workspace = create("feature-x")
        workspaces.restartWorkspace(FleetRestartWorkspace(workspace.id, "large"))

        val restarted = workspaces.getByNumberInProject(project, workspace.number)!!.resolve()
        // large has 16 vcpus, so milliCpus becomes 16000, and the restart gives a new
        // computeTaskId.
        assertEquals(16000, restarted.resources.milliCpus)
        assertTrue(restarted.computeTaskId != workspace.computeTaskId)
    }

    @Test
    fun `workspaceStateMessage follows the workspace's state and message`(): Unit = runBlocking {
        val workspace = create("feature-x")
        val state = service.fleetExtendedStatusService().workspaceStateMessage(lifetime, workspace.id)
        workspaces.restartWorkspace(FleetRestartWorkspace(workspace.id, "large"))
        workspaces.deleteWorkspace(workspace.id)

        // The message names the instance type, so the restart sends "Running on Large" and the
        // delete sends DELETED with "Deleted".
        assertEquals(WorkspaceStateWithMessage(FleetWorkspaceState.RUNNING, "Running on Standard"), state.initial)
        assertEquals(
            listOf(WorkspaceStateWithMessage(FleetWorkspaceState.RUNNING, "Running on Large"), WorkspaceStateWithMessage(FleetWorkspaceState.DELETED, "Deleted")),
            state.channel.receiveAvailable(),
        )
    }

    @Test
    fun `workspaceWorkersMatchChannel follows whether workers match the workspace`(): Unit = runBlocking {
        val workspace = create("feature-x")
        val workers = service.fleetExtendedStatusService().workspaceWorkersMatchChannel(lifetime, workspace.id)
        workspaces.restartWorkspace(FleetRestartWorkspace(workspace.id, "large"))

        assertEquals(WorkspaceWorkerMatch.MATCH, workers.initial)
        // Moving to large turns the MATCH snapshot into one NO_MATCH update.
        assertEquals(listOf(WorkspaceWorkerMatch.NO_MATCH), workers.channel.receiveAvailable())
    }

    @Test
    fun `generateRedirectLink makes a link for the external id`(): Unit = runBlocking {
        val workspace = create("feature-x")

        // The link is the configured redirect base, then a slash, then the external id.
        assertEquals("https://fleet.example.test/redirect/${workspace.externalId}", service.fleetInternalService().generateRedirectLink(workspace.externalId))
    }

    @Test
    fun `getAvailableParamsOverrides lists the param overrides`(): Unit = runBlocking {
        assertEquals(overrides, service.fleetInternalService().getAvailableParamsOverrides())
    }

    @Test
    fun `getByNumberInProject gives null for a number with no workspace`(): Unit = runBlocking {
        create("feature-x")

        // Only number 1 exists, so asking for 2 returns null and does not throw.
        assertNull(workspaces.getByNumberInProject(project, 2))
    }

    @Test
    fun `getWorkspaces honours batch size, offset, repository and state filter`(): Unit = runBlocking {
        val first = create("feature-x")
        create("elsewhere", repo = "other-repo")
        create("feature-y")
        // feature-x is now deleted but still counts when no state filter is given.
        workspaces.deleteWorkspace(first.id)

        // Size 2 from the start: feature-x and elsewhere, next "2" (the offset after them), and
        // totalCount 3.
        val page = workspaces.getWorkspaces(project, null, null, BatchInfo(null, 2))
        // Resuming at offset "2" gives the last workspace, and next becomes "3", equal to
        // totalCount.
        val rest = workspaces.getWorkspaces(project, null, null, BatchInfo(page.next, 2))
        assertEquals(listOf("feature-x", "elsewhere"), page.data.map { it.name })
        assertEquals("2", page.next)
        assertEquals(3, page.totalCount)
        assertEquals(listOf("feature-y"), rest.data.map { it.name })
        assertEquals("3", rest.next)
        // The repository filter keeps both demo-repo workspaces, deleted included; ACTIVE drops
        // the deleted feature-x, and ARCHIVED keeps only feature-x.
        assertEquals(listOf("feature-x", "feature-y"), workspaces.getWorkspaces(project, "demo-repo", null, null).data.map { it.name })
        assertEquals(listOf("feature-y"), workspaces.getWorkspaces(project, "demo-repo", FleetWorkspaceStateFilter.ACTIVE, null).data.map { it.name })
        assertEquals(listOf("feature-x"), workspaces.getWorkspaces(project, null, FleetWorkspaceStateFilter.ARCHIVED, null).data.map { it.name })
    }

    @Test
    fun `a terminated lifetime gets no more updates`(): Unit = runBlocking {
        val workspace = create("feature-x")
        val state = service.fleetExtendedStatusService().workspaceStateMessage(lifetime, workspace.id)
        // Terminated before the restart, so the "Running on Large" update that the restart would
        // send never arrives.
        lifetime.terminate()
        workspaces.restartWorkspace(FleetRestartWorkspace(workspace.id, "large"))

        assertEquals(emptyList<WorkspaceStateWithMessage?>(), state.channel.receiveAvailable())
    }

    @Test
    fun `a call that must give a value fails on an empty reply`() {
        // A server that answers every call with null and ignores its five arguments.
        val silent = ApiService({ _, _, _, _, _ -> null })

        // installersDownloadLink returns a non-null String, so a null reply fails with
        // IllegalStateException, and the message names the service and the method.
        val error = assertThrows(IllegalStateException::class.java) { runBlocking { silent.fleetConfigService().installersDownloadLink() } }
        assertEquals("FleetConfigService.installersDownloadLink gave an empty reply", error.message)
    }
}
