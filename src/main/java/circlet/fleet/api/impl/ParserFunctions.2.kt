package circlet.fleet.api.impl

import circlet.client.api.PR_Project
import circlet.fleet.api.CustomDevContainerCoordinates
import circlet.fleet.api.FleetWorkspaceSource
import circlet.fleet.api.Fleet_Workspace
import circlet.fleet.api.RunningWorkspacesInRepositoryInitialRecord
import circlet.fleet.api.RunningWorkspacesInRepositoryUpdate
import circlet.fleet.api.WorkspacePreview
import circlet.fleet.api.WorkspaceVcsData
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.platform.api.aDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.longValue
import runtime.json.stringValue
import runtime.reactive.Maybe

// The "className" field selects which subtype is parsed.
fun JsonElement.parse_FleetWorkspaceSource(context: CallContext): FleetWorkspaceSource =
    when (asObject()["className"]!!.asValue().stringValue()) {
        "Branch" -> FleetWorkspaceSource.Branch(
            branchName = asObject()["branchName"]!!.asValue().stringValue(),
            repoName = asObject()["repoName"]!!.asValue().stringValue(),
            revision = asObject()["revision"]!!.asValue().stringValue(),
        )

        "MergeRequest" -> FleetWorkspaceSource.MergeRequest(
            number = asObject()["number"]!!.asValue().intValue(),
        )

        else -> throw java.lang.IllegalStateException("Class name is not found")
    }

fun JsonElement.parse_CustomDevContainerCoordinates(context: CallContext): CustomDevContainerCoordinates {
    val path: String = asObject()["path"]!!.asValue().stringValue()
    val revision: String = asObject()["revision"]!!.asValue().stringValue()
    val repoName: String = asObject()["repoName"]!!.asValue().stringValue()
    return CustomDevContainerCoordinates(path, revision, repoName)
}

/**
 * Keys are written in a different order from the constructor arguments; the parser reads them by
 * name, so the order does not matter.
 */
fun CustomDevContainerCoordinates.jsonify_CustomDevContainerCoordinates(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("path", this.path)
    __builder.put("repoName", this.repoName)
    __builder.put("revision", this.revision)
}

fun JsonElement.parse_Int(context: CallContext): Int {
    return asValue().intValue()
}

fun Int.jsonify_Int(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(this)
}

/**
 * Uses tryDeserializeRef, unlike the non-null ref parsers, which use deserializeRef.
 */
fun JsonElement.parse_RefNullable_Fleet_Workspace(context: CallContext): Ref<Fleet_Workspace>? {
    return context.registry.tryDeserializeRef(this, context, JsonElement::parse_Fleet_Workspace)
}

fun JsonElement.parse_RunningWorkspacesInRepositoryUpdate(context: CallContext): RunningWorkspacesInRepositoryUpdate {
    val branch: String = asObject()["branch"]!!.asValue().stringValue()
    // A missing "workspaceRef" key gives null without calling the parser; a present value goes
    // through the nullable ref parser, so the update can also end up with no ref.
    val workspaceRef: Ref<Fleet_Workspace>? = asObject()["workspaceRef"]?.let({ v -> v.parse_RefNullable_Fleet_Workspace(context) })
    return RunningWorkspacesInRepositoryUpdate(branch, workspaceRef)
}

fun JsonElement.parse_RunningWorkspacesInRepositoryInitialRecord(context: CallContext): RunningWorkspacesInRepositoryInitialRecord {
    val branch: String = asObject()["branch"]!!.asValue().stringValue()
    // Unlike the update record, "workspaceRef" is required here, and a missing key throws a
    // NullPointerException from the non-null assertion.
    val workspaceRef: Ref<Fleet_Workspace> = asObject()["workspaceRef"]!!.let({ it.parse_Ref_Fleet_Workspace(context) })
    return RunningWorkspacesInRepositoryInitialRecord(branch, workspaceRef)
}

fun JsonElement.parse_List_RunningWorkspacesInRepositoryInitialRecord(context: CallContext): List<RunningWorkspacesInRepositoryInitialRecord> {
    // An empty array yields an empty list, and one malformed element fails the whole list.
    return asArray().elements().map({ it.parse_RunningWorkspacesInRepositoryInitialRecord(context) })
}

/**
 * "className" picks the variant, and "value" is read only for "Just". Any other class name throws
 * IllegalStateException.
 */
fun JsonElement.parse_Maybe_Ref_Fleet_Workspace(context: CallContext): Maybe<Ref<Fleet_Workspace>> =
    when (asObject()["className"]!!.asValue().stringValue()) {
        "None" -> Maybe.None

        "Just" -> Maybe.Just(
            value = asObject()["value"]!!.let({ it.parse_Ref_Fleet_Workspace(context) }),
        )

        else -> throw java.lang.IllegalStateException("Class name is not found")
    }

/**
 * Only "description", "icon" and "latestRepositoryActivity" may be absent. Every other key is
 * asserted non-null, so a missing one fails the whole project parse.
 */
fun JsonElement.parse_PR_Project(context: CallContext): PR_Project = PR_Project(
    id = asObject()["id"]!!.asValue().stringValue(),
    key = asObject()["key"]!!.let({ it.parse_ProjectKey(context) }),
    name = asObject()["name"]!!.asValue().stringValue(),
    private = asObject()["private"]!!.asValue().boolValue(),
    description = asObject()["description"]?.asValue()?.stringValue(),
    icon = asObject()["icon"]?.asValue()?.stringValue(),
    latestRepositoryActivity = asObject()["latestRepositoryActivity"]?.let({ aDateTime(it.asValue()?.longValue()) }),
    archived = asObject()["archived"]!!.asValue().boolValue(),
    arenaId = asObject()["arenaId"]!!.asValue().stringValue(),
)

fun JsonElement.parse_Ref_PR_Project(context: CallContext): Ref<PR_Project> {
    return context.registry.deserializeRef(this, context, JsonElement::parse_PR_Project)
}

/**
 * "vcsData" may be absent and then stays null, while "project" is required and resolved as a
 * registry ref.
 */
fun JsonElement.parse_WorkspacePreview(context: CallContext): WorkspacePreview = WorkspacePreview(
    id = asObject()["id"]!!.asValue().stringValue(),
    number = asObject()["number"]!!.asValue().intValue(),
    name = asObject()["name"]!!.asValue().stringValue(),
    project = asObject()["project"]!!.let({ it.parse_Ref_PR_Project(context) }),
    vcsData = asObject()["vcsData"]?.let({ it.parse_WorkspaceVcsData(context) }),
)

fun WorkspaceVcsData.jsonify_WorkspaceVcsData(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("branchName", this.branchName)
    // A null merge request number leaves the key out instead of writing an explicit null.
    this.mergeRequestNumber?.let {
        __builder.put("mergeRequestNumber", it)
    }
    __builder.put("repoName", this.repoName)
    __builder.put("revision", this.revision)
}
