/*
 * Checks the registry jobs. After registerDeserializers, each Fleet class is written and read back
 * by its class name, and polymorphic fields are read through the registry. An unlisted class name
 * that reaches the shared parse function raises an error. registerArenaTombstones supplies
 * placeholder records for refs that were never received. All tests share one registry and call
 * context; workspaceRef is only a selector into the workspace arena, and workspace(id) builds a
 * record whose refs embed that id.
 */
package circlet.fleet.api.impl

import circlet.client.api.ChannelSpecificDefaults
import circlet.client.api.M2EmailNotificationType
import circlet.client.api.NotificationFilter
import circlet.fleet.api.AvailableParamOverride
import circlet.fleet.api.CustomDevContainerCoordinates
import circlet.fleet.api.FleetCreateWorkspace
import circlet.fleet.api.FleetHealth
import circlet.fleet.api.FleetHealthState
import circlet.fleet.api.FleetInstance
import circlet.fleet.api.FleetRestartWorkspace
import circlet.fleet.api.FleetWorkspaceArena
import circlet.fleet.api.FleetWorkspaceHealthArena
import circlet.fleet.api.FleetWorkspaceResources
import circlet.fleet.api.FleetWorkspaceSource
import circlet.fleet.api.FleetWorkspaceState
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
import circlet.fleet.api.impl.tombstones.registerArenaTombstones
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import runtime.batch.Batch
import runtime.json.JsonElement
import runtime.json.JsonValue
import runtime.json.jsonObjectNode

class RegistryJobsTest {
    private val registry = ExtendableSerializationRegistry()
    private val context = CallContext(registry)
    /**
     * Built from arena and id alone; the records below only carry this ref and compare it, and
     * never resolve it.
     */
    private val workspaceRef = context.createRefFromSelector<Fleet_Workspace>(Ref.selector(FleetWorkspaceArena, "ws-1"))
    private val vcsData = WorkspaceVcsData("demo-repo", "feature-x", "3f2a9c1", null)
    /**
     * Used both as a sample value and as the nested ext of a channel contact.
     */
    private val timelineInfo = M2ChannelFleetWorkspaceTimelineInfo(ChannelSpecificDefaults(NotificationFilter.ALL, true, M2EmailNotificationType.NONE, null), "ws-1", "feature-x")

    /**
     * Arguments in constructor order: ownerUser, workerId and temporaryId are null, and the health
     * ref points to health-<id> in the health arena.
     */
    private fun workspace(id: String) = Fleet_Workspace(
        id, false, "feature-x", FleetWorkspaceState.RUNNING, "DEMO", 1, "ext-$id", vcsData, FleetWorkspaceResources(4000, 8192, 50),
        null, "alice", KDateTime("2026-12-17T10:00:00Z"), KDateTime("2026-12-17T10:00:00Z"), "task-1",
        context.createRefFromSelector("M2Channels:channel-$id"), context.createRefFromSelector(Ref.selector(FleetWorkspaceHealthArena, "health-$id")),
        null, null, FleetWorkspaceArena,
    )

    @Test
    fun `after registerDeserializers the registry writes and reads each class by its class name`() {
        // Registers the parsers that tryDeserialize picks by the className it finds in the JSON.
        ApiClassesDeserializer(registry).registerDeserializers()
        val branch = FleetWorkspaceSource.Branch("feature-x", "demo-repo", "3f2a9c1")
        // Keys are the class names written into the JSON; FleetWorkspaceSource appears both under
        // its sealed parent name and under Branch and MergeRequest.
        val samples = mapOf(
            "AvailableParamOverride" to AvailableParamOverride("jdk", "JDK version"),
            "CustomDevContainerCoordinates" to CustomDevContainerCoordinates(".devcontainer/devcontainer.json", "3f2a9c1", "demo-repo"),
            "FleetCreateWorkspace" to FleetCreateWorkspace("feature-x", branch, "standard", listOf(ParamOverride("jdk", "21"))),
            "FleetHealth" to FleetHealth("health-ws-1", FleetHealthState.HEALTHY, KDateTime("2026-12-17T10:00:00Z"), 200, true, false, "DEMO"),
            "FleetInstance" to FleetInstance("standard", "Standard", 4, 8192, 50, true),
            "FleetRestartWorkspace" to FleetRestartWorkspace("ws-1", "large"),
            "FleetWorkspaceSource" to FleetWorkspaceSource.MergeRequest(42),
            "Branch" to branch,
            "MergeRequest" to FleetWorkspaceSource.MergeRequest(7),
            "Fleet_Workspace" to workspace("ws-1"),
            "ParamOverride" to ParamOverride("jdk", "21"),
            "RunningWorkspacesInRepositoryInitialRecord" to RunningWorkspacesInRepositoryInitialRecord("feature-x", workspaceRef),
            "RunningWorkspacesInRepositoryUpdate" to RunningWorkspacesInRepositoryUpdate("feature-x", workspaceRef),
            "WorkspaceInProjectUpdate" to WorkspaceInProjectUpdate("demo-repo", workspaceRef),
            "WorkspacePreview" to WorkspacePreview("ws-1", 1, "feature-x", context.createRefFromSelector("Projects:DEMO"), vcsData),
            "WorkspaceStateWithMessage" to WorkspaceStateWithMessage(FleetWorkspaceState.RUNNING, "Running on Standard"),
            "WorkspaceVcsData" to vcsData,
            "WorkspacesInProjectInitialRecord" to WorkspacesInProjectInitialRecord(listOf(WorkspacesInProjectRecordItem(null, Batch("1", 1, listOf(workspaceRef))))),
            "WorkspacesInProjectRecordItem" to WorkspacesInProjectRecordItem("demo-repo", Batch("1", 3, listOf(workspaceRef))),
            "FleetWorkspaceTimelineChannelType" to FleetWorkspaceTimelineChannelType(),
            "M2ChannelFleetWorkspaceTimelineInfo" to timelineInfo,
        )

        for ((className, value) in samples) {
            val json = jsonObjectNode { registry.serialize(className, value, this) }
            val read = registry.tryDeserialize(json, context)
            // FleetWorkspaceTimelineChannelType is a plain class without equals, so two instances
            // are never equal and only the type is checked.
            if (value is FleetWorkspaceTimelineChannelType) assertTrue(read is FleetWorkspaceTimelineChannelType)
            else assertEquals(value, read, className)
        }
        // Pins the sample count at 21, so dropping a class from the map fails the test.
        assertEquals(21, samples.size)
    }

    @Test
    fun `polymorphic fields go through the registry, and a class name with no parser gives null`() {
        ApiClassesDeserializer(registry).registerDeserializers()
        val contact = jsonObjectNode {
            put("defaultName", "feature-x")
            put("key", "ws-1")
            // ext is a nested object written under its class name, so parse_M2ChannelContact has
            // to read it through the registry.
            putValue("ext") { value { registry.serialize("M2ChannelFleetWorkspaceTimelineInfo", timelineInfo, this) } }
        }
        val principal = jsonObjectNode {
            put("name", "alice")
            putValue("details") { value { put("className", "CUserPrincipalDetails") } }
        }

        assertEquals(timelineInfo, contact.parse_M2ChannelContact(context).ext)
        // No parser is registered for CUserPrincipalDetails, so details comes back null and the
        // parse does not fail.
        assertNull(principal.parse_CPrincipal(context).details)
    }

    @Test
    fun `a class name that reaches the parser without its branch fails with the error the code raises`() {
        var registered: ((String, JsonElement, CallContext) -> Any)? = null
        val capturing = object : ExtendableSerializationRegistry() {
            // Captures the single parse function that registerAll receives for all class names,
            // without registering it.
            override fun registerAll(classNames: List<String>, parse: (className: String, json: JsonElement, context: CallContext) -> Any) {
                registered = parse
            }
        }
        ApiClassesDeserializer(capturing).registerDeserializers()

        // Calling the captured function with an unlisted name reaches its fallback branch and
        // raises IllegalStateException.
        val error = assertThrows(IllegalStateException::class.java) { registered!!("Tag", jsonObjectNode {}, context) }
        assertEquals("Unexpected class name: Tag", error.message)
    }

    @Test
    fun `a ref never received resolves to the registered placeholder, a received one to its record`() {
        registerArenaTombstones(registry)
        // ws-9 is a bare selector that was never received, so resolving it gives the tombstone for
        // the workspace arena.
        val unknown = JsonValue(Ref.selector(FleetWorkspaceArena, "ws-9")).parse_Ref_Fleet_Workspace(context)
        // A full workspace object parsed as a ref resolves to that record and not to a
        // placeholder.
        val received = jsonObjectNode { jsonify_Fleet_Workspace(workspace("ws-1"), this, registry) }.parse_Ref_Fleet_Workspace(context)

        val placeholder = unknown.resolve()
        assertEquals("ws-9", placeholder.id)
        assertEquals(FleetWorkspaceArena, placeholder.arenaId)
        // The placeholder's health ref resolves to a placeholder too, in the first
        // FleetHealthState value.
        assertEquals(FleetHealthState.values().first(), placeholder.health.resolve().healthState)
        assertEquals(workspace("ws-1"), received.resolve())
    }
}
