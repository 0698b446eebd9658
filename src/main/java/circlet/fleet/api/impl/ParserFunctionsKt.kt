package circlet.fleet.api.impl

import circlet.client.api.ProjectKey
import circlet.fleet.api.FleetCreateWorkspace
import circlet.fleet.api.FleetWorkspaceResources
import circlet.fleet.api.FleetWorkspaceSource
import circlet.fleet.api.FleetWorkspaceState
import circlet.fleet.api.ParamOverride
import circlet.fleet.api.WorkspaceVcsData
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.elements
import runtime.json.get
import runtime.json.intValue
import runtime.json.stringValue

internal fun JsonElement.parse_String(context: CallContext): String {
    return asValue().stringValue()
}

internal fun String.jsonify_String(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(this)
}

internal fun JsonElement.parse_ProjectKey(context: CallContext): ProjectKey {
    val _typed = asObject()
    // A missing "key" field throws a NullPointerException.
    return ProjectKey(
        key = _typed["key"]!!.asValue().stringValue(),
    )
}

internal fun ProjectKey.jsonify_ProjectKey(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("key", key)
}

internal fun JsonElement.parse_FleetWorkspaceSourceNullable(context: CallContext): FleetWorkspaceSource? {
    val _typed = asObject()
    // The concrete subtype is chosen by the "className" field
    val type = _typed["className"]!!.asValue().stringValue()
    // An unknown discriminator gives null instead of an error. A missing field inside a known
    // subtype still throws through the non-null assertion.
    return when (type) {
        "Branch" -> FleetWorkspaceSource.Branch(
            branchName = _typed["branchName"]!!.asValue().stringValue(),
            repoName = _typed["repoName"]!!.asValue().stringValue(),
            revision = _typed["revision"]!!.asValue().stringValue()
        )
        "MergeRequest" -> FleetWorkspaceSource.MergeRequest(
            number = _typed["number"]!!.asValue().intValue()
        )
        else -> null
    }
}

internal fun JsonElement.parse_ParamOverride(context: CallContext): ParamOverride {
    val _typed = asObject()
    return ParamOverride(
        key = _typed["key"]!!.asValue().stringValue(),
        value = _typed["value"]!!.asValue().stringValue(),
    )
}

internal fun JsonElement.parse_ListNullable_ParamOverride(context: CallContext): List<ParamOverride>? {
    // An empty array yields an empty list, never null. Null comes only from the caller when the
    // key is missing.
    val _typed = asArray()
    return _typed.elements().map {
        it.parse_ParamOverride(context)
    }
}

internal fun JsonElement.parse_FleetCreateWorkspace(context: CallContext): FleetCreateWorkspace {
    val _typed = asObject()
    return FleetCreateWorkspace(
        workspaceName = _typed["workspaceName"]!!.asValue().stringValue(),
        source = _typed["source"]?.let { it.parse_FleetWorkspaceSourceNullable(context) },
        instanceTypeId = _typed["instanceTypeId"]!!.asValue().stringValue(),
        paramsOverrides = _typed["paramsOverrides"]?.let { it.parse_ListNullable_ParamOverride(context) },
    )
}

internal fun ParamOverride.jsonify_ParamOverride(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("key", key)
    __builder.put("value", value)
}

internal fun FleetWorkspaceSource.jsonify_FleetWorkspaceSource(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    // The simple class name is written as the discriminator and must stay equal to the "Branch"
    // and "MergeRequest" strings matched when parsing. Renaming a subclass would make its own
    // output parse back as null.
    __builder.put("className", this::class.simpleName!!)
    when (this) {
        is FleetWorkspaceSource.Branch -> {
            __builder.put("branchName", branchName)
            __builder.put("repoName", repoName)
            __builder.put("revision", revision)
        }
        is FleetWorkspaceSource.MergeRequest -> {
            __builder.put("number", number)
        }
    }
}

internal fun FleetCreateWorkspace.jsonify_FleetCreateWorkspace(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("instanceTypeId", instanceTypeId)
    // Absent optional fields are left out of the output rather than written as JSON null. The
    // parser maps a missing key back to null, so the round trip holds.
    paramsOverrides?.let { __builder.putArray("paramsOverrides") {
        it.forEach { pushValue { value { it.jsonify_ParamOverride(this, __registry) } } }
    }}
    source?.let { __builder.putValue("source") { value { it.jsonify_FleetWorkspaceSource(this, __registry) } }}
    __builder.put("workspaceName", workspaceName)
}

internal fun JsonElement.parse_FleetWorkspaceState(context: CallContext): FleetWorkspaceState {
    val _typed = asValue()
    // valueOf matches the constant name exactly and throws IllegalArgumentException for any other
    // string.
    return FleetWorkspaceState.valueOf(_typed.stringValue())
}

internal fun JsonElement.parse_WorkspaceVcsData(context: CallContext): WorkspaceVcsData {
    val _typed = asObject()
    return WorkspaceVcsData(
        repoName = _typed["repoName"]!!.asValue().stringValue(),
        branchName = _typed["branchName"]!!.asValue().stringValue(),
        revision = _typed["revision"]!!.asValue().stringValue(),
        mergeRequestNumber = _typed["mergeRequestNumber"]?.let {
            val it = it.asValue()
            it?.intValue()
        },
    )
}

internal fun JsonElement.parse_FleetWorkspaceResources(context: CallContext): FleetWorkspaceResources {
    val _typed = asObject()
    return FleetWorkspaceResources(
        milliCpus = _typed["milliCpus"]!!.asValue().intValue(),
        memoryMb = _typed["memoryMb"]!!.asValue().intValue(),
        volumeGb = _typed["volumeGb"]!!.asValue().intValue(),
    )
}
