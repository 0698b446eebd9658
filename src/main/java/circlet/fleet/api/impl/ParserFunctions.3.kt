package circlet.fleet.api.impl

import circlet.fleet.api.FleetInstance
import circlet.fleet.api.FleetRestartWorkspace
import circlet.fleet.api.FleetWorkspaceStateFilter
import circlet.fleet.api.Fleet_Workspace
import circlet.fleet.api.WorkspaceInProjectUpdate
import circlet.fleet.api.WorkspacePreview
import circlet.fleet.api.WorkspacesInProjectInitialRecord
import circlet.fleet.api.WorkspacesInProjectRecordItem
import circlet.platform.api.CallContext
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.Batch
import runtime.batch.BatchInfo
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
import runtime.json.stringValue

fun WorkspacePreview.jsonify_WorkspacePreview(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("id", id)
    __builder.put("name", name)
    __builder.put("number", number)
    __builder.put("project", project?.selector())
    vcsData?.let { v -> __builder.putValue("vcsData") { value { v.jsonify_WorkspaceVcsData(this, __registry) } } }
}

/**
 * Enum constants travel by their exact name, both here and in the jsonify below, so renaming a
 * constant breaks stored or sent JSON. An unknown name makes valueOf throw
 * IllegalArgumentException.
 */
fun JsonElement.parse_FleetWorkspaceStateFilter(context: CallContext): FleetWorkspaceStateFilter = FleetWorkspaceStateFilter.valueOf(stringValue(asValue(this)!!))

fun FleetWorkspaceStateFilter.jsonify_FleetWorkspaceStateFilter(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(name)
}

/**
 * "offset" is optional and "batchSize" is required, so {"batchSize": 20} parses to an offset of
 * null and a size of 20.
 */
fun JsonElement.parse_BatchInfo(context: CallContext): BatchInfo = BatchInfo(get(asObject(this)!!,"offset")?.let { (asValue(it))?.let { stringValue(it) } }, get(asObject(this)!!,"batchSize")!!.let { (asValue(it))!!.let { intValue(it) } })

fun BatchInfo.jsonify_BatchInfo(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("batchSize", batchSize)
    // Offset is left out when null rather than written, and the parser reads a missing key back as
    // null.
    offset?.let { v -> __builder.put("offset", v) }
}

/**
 * An empty array gives an empty list, and a non-array fails on the !!.
 */
fun JsonElement.parse_List_Ref_Fleet_Workspace(context: CallContext): List<Ref<Fleet_Workspace>> = elements(asArray(this)!!).map { it.parse_Ref_Fleet_Workspace(context) }

/**
 * Unlike totalCount, "next" and "data" are required: a missing key or a non-value "next" fails on
 * the !! with NullPointerException. An absent totalCount becomes null.
 */
fun JsonElement.parse_Batch_Ref_Fleet_Workspace(context: CallContext): Batch<Ref<Fleet_Workspace>> = Batch(get(asObject(this)!!,"next")!!.let { (asValue(it))!!.let { stringValue(it) } }, get(asObject(this)!!,"totalCount")?.let { (asValue(it))?.let { intValue(it) } }, get(asObject(this)!!,"data")!!.let { it.parse_List_Ref_Fleet_Workspace(context) })

fun Batch<Ref<Fleet_Workspace>>.jsonify_Batch_Ref_Fleet_Workspace(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.putArray("data") { data.forEach { push(it.selector()) } }
    // "next" is always written, matching the parser above, which rejects a batch without it.
    __builder.put("next", next)
    totalCount?.let { v -> __builder.put("totalCount", v) }
}

/**
 * An absent repositoryId yields null, but workspaceRef must be present.
 */
fun JsonElement.parse_WorkspaceInProjectUpdate(context: CallContext): WorkspaceInProjectUpdate = WorkspaceInProjectUpdate(get(asObject(this)!!,"repositoryId")?.let { (asValue(it))?.let { stringValue(it) } }, get(asObject(this)!!,"workspaceRef")!!.let { it.parse_Ref_Fleet_Workspace(context) })

fun JsonElement.parse_WorkspacesInProjectRecordItem(context: CallContext): WorkspacesInProjectRecordItem = WorkspacesInProjectRecordItem(get(asObject(this)!!,"repositoryId")?.let { (asValue(it))?.let { stringValue(it) } }, get(asObject(this)!!,"workspacesBatch")!!.let { it.parse_Batch_Ref_Fleet_Workspace(context) })

fun JsonElement.parse_List_WorkspacesInProjectRecordItem(context: CallContext): List<WorkspacesInProjectRecordItem> = elements(asArray(this)!!).map { it.parse_WorkspacesInProjectRecordItem(context) }

fun JsonElement.parse_WorkspacesInProjectInitialRecord(context: CallContext): WorkspacesInProjectInitialRecord = WorkspacesInProjectInitialRecord(get(asObject(this)!!,"items")!!.let { it.parse_List_WorkspacesInProjectRecordItem(context) })

fun JsonElement.parse_FleetRestartWorkspace(context: CallContext): FleetRestartWorkspace = FleetRestartWorkspace(get(asObject(this)!!,"workspaceId")!!.let { (asValue(it))!!.let { stringValue(it) } }, get(asObject(this)!!,"instanceTypeId")!!.let { (asValue(it))!!.let { stringValue(it) } })

fun FleetRestartWorkspace.jsonify_FleetRestartWorkspace(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("instanceTypeId", instanceTypeId)
    __builder.put("workspaceId", workspaceId)
}

/**
 * All six fields are required; any missing key throws before FleetInstance is built.
 */
fun JsonElement.parse_FleetInstance(context: CallContext): FleetInstance = FleetInstance(get(asObject(this)!!,"id")!!.let { (asValue(it))!!.let { stringValue(it) } }, get(asObject(this)!!,"name")!!.let { (asValue(it))!!.let { stringValue(it) } }, get(asObject(this)!!,"vcpus")!!.let { (asValue(it))!!.let { intValue(it) } }, get(asObject(this)!!,"memMb")!!.let { (asValue(it))!!.let { intValue(it) } }, get(asObject(this)!!,"volumeGb")!!.let { (asValue(it))!!.let { intValue(it) } }, get(asObject(this)!!,"enabled")!!.let { (asValue(it))!!.let { boolValue(it) } })
