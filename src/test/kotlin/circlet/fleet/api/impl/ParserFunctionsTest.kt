/*
 * Checks the jsonify_ and parse_ functions directly, without a server. It covers a full
 * Fleet_Workspace round trip, TypedParser choosing a parser by type name, null optional fields
 * left out of the JSON, the sealed FleetWorkspaceSource read by its className, and failures on an
 * unknown class name or a missing key. The registry has nothing registered, and refs are made from
 * "arena:id" selectors through the call context.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetCreateWorkspace
import circlet.fleet.api.FleetHealth
import circlet.fleet.api.FleetWorkspaceArena
import circlet.fleet.api.FleetWorkspaceHealthArena
import circlet.fleet.api.FleetWorkspaceResources
import circlet.fleet.api.FleetWorkspaceSource
import circlet.fleet.api.FleetWorkspaceState
import circlet.fleet.api.Fleet_Workspace
import circlet.fleet.api.WorkspaceVcsData
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Test
import runtime.json.jsonObjectNode

class ParserFunctionsTest {
    private val registry = ExtendableSerializationRegistry()
    private val context = CallContext(registry)

    /**
     * Sets every field, the nullable ones included, so a round trip checks each one; data class
     * equality lets two calls compare equal.
     */
    private fun workspace() = Fleet_Workspace(
        id = "ws-1", archived = false, name = "feature-x", state = FleetWorkspaceState.RUNNING, projectId = "DEMO", number = 3,
        externalId = "ext-ws-1", vcsData = WorkspaceVcsData("demo-repo", "feature-x", "3f2a9c1", 42),
        resources = FleetWorkspaceResources(4000, 8192, 50), ownerUser = context.createRefFromSelector("Profiles:alice"),
        ownerPrincipal = "alice", created = KDateTime("2026-12-17T10:00:00Z"), updated = KDateTime("2026-12-17T11:00:00Z"),
        computeTaskId = "task-1", channel = context.createRefFromSelector("M2Channels:channel-ws-1"),
        health = context.createRefFromSelector<FleetHealth>("$FleetWorkspaceHealthArena:health-ws-1"),
        workerId = "worker-1", temporaryId = "tmp-1", arenaId = FleetWorkspaceArena,
    )

    @Test
    fun `a workspace written by jsonify_Fleet_Workspace reads back equal`() {
        val json = jsonObjectNode { jsonify_Fleet_Workspace(workspace(), this, registry) }

        // The ownerUser, channel and health refs inside must also read back equal for this
        // assertion to hold.
        assertEquals(workspace(), json.parse_Fleet_Workspace(context))
    }

    @Test
    fun `TypedParser reads each type by its name with that type's parse function`() {
        val json = jsonObjectNode { jsonify_Fleet_Workspace(workspace(), this, registry) }
        val mergeRequest = jsonObjectNode { put("number", 7) }

        // The type name picks the parse function, so the MergeRequest JSON needs no className of
        // its own.
        assertEquals(workspace(), TypedParser(json, "Fleet_Workspace", context))
        assertEquals(FleetWorkspaceSource.MergeRequest(7), TypedParser(mergeRequest, "MergeRequest", context))
    }

    @Test
    fun `absent optional fields of FleetCreateWorkspace are left out and read back as null`() {
        val create = FleetCreateWorkspace("scratch", null, "standard", null)
        val json = jsonObjectNode { jsonify_FleetCreateWorkspace(create, this, registry) }

        // Null fields are left out of the JSON and not written as JSON null, so these lookups find
        // nothing.
        assertNull(json["source"])
        assertNull(json["paramsOverrides"])
        assertEquals(create, json.parse_FleetCreateWorkspace(context))
    }

    @Test
    fun `an unknown className fails parse_FleetWorkspaceSource and gives null from the nullable parser`() {
        val json = jsonObjectNode {
            put("className", "Tag")
            put("number", 7)
        }

        // The strict parser throws on the unknown "Tag"; the Nullable variant returns null for it
        // but still reads a known className.
        assertThrows(IllegalStateException::class.java) { json.parse_FleetWorkspaceSource(context) }
        assertNull(json.parse_FleetWorkspaceSourceNullable(context))
        val mergeRequest = jsonObjectNode {
            put("className", "MergeRequest")
            put("number", 7)
        }
        assertEquals(FleetWorkspaceSource.MergeRequest(7), mergeRequest.parse_FleetWorkspaceSourceNullable(context))
    }

    @Test
    fun `a missing required key fails the parse`() {
        val withoutName = jsonObjectNode { put("key", "jdk") }
        val withoutBatchSize = jsonObjectNode { put("offset", "10") }

        // An absent required key surfaces as a NullPointerException, both for a missing name and
        // for a BatchInfo given only an offset.
        assertThrows(NullPointerException::class.java) { parse_AvailableParamOverride(withoutName, context) }
        assertThrows(NullPointerException::class.java) { withoutBatchSize.parse_BatchInfo(context) }
    }
}
