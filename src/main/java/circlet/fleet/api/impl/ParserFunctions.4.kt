package circlet.fleet.api.impl

import circlet.fleet.api.AvailableParamOverride
import circlet.fleet.api.FleetHealth
import circlet.fleet.api.FleetHealthState
import circlet.fleet.api.FleetInstance
import circlet.fleet.api.FleetWorkspaceSource.Branch
import circlet.fleet.api.FleetWorkspaceState
import circlet.fleet.api.WorkspaceStateWithMessage
import circlet.fleet.api.WorkspaceWorkerMatch
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.stringValue

/**
 * Any one element that fails to parse aborts the whole list. Element order is kept.
 */
fun parse_List_FleetInstance(json: JsonElement, context: CallContext): List<FleetInstance> = json.asArray().elements().map { parse_FleetInstance(it, context) }

fun jsonify_FleetInstance(entity: FleetInstance, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("enabled", entity.enabled)
    builder.put("id", entity.id)
    builder.put("memMb", entity.memMb)
    builder.put("name", entity.name)
    builder.put("vcpus", entity.vcpus)
    builder.put("volumeGb", entity.volumeGb)
}

fun jsonify_List_FleetInstance(entities: List<FleetInstance>, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) { builder.array { entities.forEach{ v -> pushValue { value { jsonify_FleetInstance(v, this, registry) } } } } }

fun parse_AvailableParamOverride(json: JsonElement, context: CallContext): AvailableParamOverride {
    // Each `!!` makes the field required. A missing "key" or "name" throws NullPointerException
    // and fails the whole parse.
    val key_key = json.asObject().get("key")!!.asValue().stringValue()
    val key_name = json.asObject().get("name")!!.asValue().stringValue()
    return AvailableParamOverride(key_key, key_name)
}

fun parse_List_AvailableParamOverride(json: JsonElement, context: CallContext): List<AvailableParamOverride> = json.asArray().elements().map { parse_AvailableParamOverride(it, context) }

fun jsonify_AvailableParamOverride(entity: AvailableParamOverride, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("key", entity.key)
    builder.put("name", entity.name)
}

fun jsonify_List_AvailableParamOverride(entities: List<AvailableParamOverride>, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) { builder.array { entities.forEach{ v -> pushValue { value { jsonify_AvailableParamOverride(v, this, registry) } } } } }

fun parse_WorkspaceStateWithMessage(json: JsonElement, context: CallContext): WorkspaceStateWithMessage {
    // Both "state" and "message" are required. A missing key throws before the object is built.
    val key_state = parse_FleetWorkspaceState(json.asObject().get("state")!!, context)
    val key_message = json.asObject().get("message")!!.asValue().stringValue()
    return WorkspaceStateWithMessage(key_state, key_message)
}

/**
 * valueOf needs the exact, case-sensitive constant name and throws IllegalArgumentException for
 * any other string.
 */
fun parse_WorkspaceWorkerMatch(json: JsonElement, context: CallContext): WorkspaceWorkerMatch =  WorkspaceWorkerMatch.valueOf(json.asValue().stringValue())

/**
 * The enum's name is the wire value, so renaming a constant changes the JSON.
 */
fun jsonify_FleetHealthState(entity: FleetHealthState, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) { builder.value(entity.name) }

/**
 * KDateTime is written as a nested object with a single "value" field, not as a bare scalar.
 */
fun jsonify_KDateTime(entity: KDateTime, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) { builder.put("value", entity.value) }

fun jsonify_FleetHealth(entity: FleetHealth, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", entity.archived)
    builder.put("arenaId", entity.arenaId)
    // Nullable fields are left out of the object when null, not written as JSON null.
    if (entity.backendConnected != null) builder.put("backendConnected", (entity.backendConnected!!))
    if (entity.code != null) builder.put("code", (entity.code!!))
    if (entity.fsdConnected != null) builder.put("fsdConnected", (entity.fsdConnected!!))
    // healthState is always handed to putValue, unlike the nullable fields above, which are left
    // out when null. When it is null the block writes nothing.
    builder.putValue("healthState") { if (entity.healthState != null) jsonify_FleetHealthState(entity.healthState!!, this, registry) }
    builder.put("id", entity.id)
    builder.put("projectId", entity.projectId)
    if (entity.temporaryId != null) builder.put("temporaryId", (entity.temporaryId!!))
    builder.putValue("updated") { value { jsonify_KDateTime(entity.updated, this, registry) } }
}

/**
 * A missing branchName, repoName or revision throws.
 */
fun parse_Branch(json: JsonElement, context: CallContext): Branch {
    val key_branchName = json.asObject().get("branchName")!!.asValue().stringValue()
    val key_repoName = json.asObject().get("repoName")!!.asValue().stringValue()
    val key_revision = json.asObject().get("revision")!!.asValue().stringValue()
    return Branch(key_branchName, key_repoName, key_revision)
}

fun jsonify_Branch(entity: Branch, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("branchName", entity.branchName)
    builder.put("repoName", entity.repoName)
    builder.put("revision", entity.revision)
}
