/*
 * Converts JSON trees into Fleet workspace, health, channel, profile and project values, and
 * writes such values back out. Parsers read required keys with !!, so a missing key throws
 * NullPointerException, and read optional keys with ?., which yields null. Nested objects go to
 * other parse_ functions, and references go to the CallContext registry together with the entity
 * parser. Polymorphic sources and Maybe pick their case from a "className" key, and enums are
 * matched by exact constant name. Writers fill a JsonBuilderContext for objects or a
 * JsonValueBuilderContext for bare values and arrays, emit references as their selector(), nest
 * objects through putValue { value { ... } } and mostly skip null optional fields.
 */
@file:JvmName("ParserFunctionsKt")

package circlet.fleet.api.impl

import circlet.client.api.CPrincipal
import circlet.client.api.CPrincipalDetails
import circlet.client.api.ChannelParticipant
import circlet.client.api.ChannelSpecificDefaults
import circlet.client.api.M2ChannelContact
import circlet.client.api.M2ChannelContactInfo
import circlet.client.api.M2ChannelRecord
import circlet.client.api.M2EmailNotificationType
import circlet.client.api.MessageInfo
import circlet.client.api.NotificationFilter
import circlet.client.api.PR_Project
import circlet.client.api.ProjectKey
import circlet.client.api.TD_Language
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileLanguage
import circlet.client.api.TD_ProfileName
import circlet.fleet.api.AvailableParamOverride
import circlet.fleet.api.CustomDevContainerCoordinates
import circlet.fleet.api.FleetCreateWorkspace
import circlet.fleet.api.FleetHealth
import circlet.fleet.api.FleetHealthState
import circlet.fleet.api.FleetInstance
import circlet.fleet.api.FleetRestartWorkspace
import circlet.fleet.api.FleetWorkspaceResources
import circlet.fleet.api.FleetWorkspaceSource
import circlet.fleet.api.FleetWorkspaceSource.Branch
import circlet.fleet.api.FleetWorkspaceSource.MergeRequest
import circlet.fleet.api.FleetWorkspaceState
import circlet.fleet.api.FleetWorkspaceStateFilter
import circlet.fleet.api.Fleet_Workspace
import circlet.fleet.api.ParamOverride
import circlet.fleet.api.RunningWorkspacesInRepositoryInitialRecord
import circlet.fleet.api.RunningWorkspacesInRepositoryUpdate
import circlet.fleet.api.WorkspaceInProjectUpdate
import circlet.fleet.api.WorkspacePreview
import circlet.fleet.api.WorkspaceStateWithMessage
import circlet.fleet.api.WorkspaceVcsData
import circlet.fleet.api.WorkspaceWorkerMatch
import circlet.fleet.api.WorkspacesInProjectInitialRecord
import circlet.fleet.api.WorkspacesInProjectRecordItem
import circlet.fleet.api.m2.FleetWorkspaceTimelineChannelType
import circlet.fleet.api.m2.M2ChannelFleetWorkspaceTimelineInfo
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.aDate
import circlet.platform.api.aDateTime
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.batch.Batch
import runtime.batch.BatchInfo
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asADatePresentation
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

/**
 * Both name parts are required, so a missing "firstName" or "lastName" key throws
 * NullPointerException at the !! before TD_ProfileName is built.
 */
fun JsonElement.parse_TD_ProfileName(context: CallContext): TD_ProfileName {
    return TD_ProfileName(
        firstName = asObject()["firstName"]!!.asValue().stringValue(),
        lastName = asObject()["lastName"]!!.asValue().stringValue(),
    )
}
/**
 * All seven language fields are required strings. asObject() is called again for each key, so the
 * element must be an object and each lookup stands on its own.
 */
fun JsonElement.parse_TD_Language(context: CallContext): TD_Language {
    return TD_Language(
        id = asObject()["id"]!!.asValue().stringValue(),
        code = asObject()["code"]!!.asValue().stringValue(),
        name = asObject()["name"]!!.asValue().stringValue(),
        nativeName = asObject()["nativeName"]!!.asValue().stringValue(),
        firstNameTitle = asObject()["firstNameTitle"]!!.asValue().stringValue(),
        lastNameTitle = asObject()["lastNameTitle"]!!.asValue().stringValue(),
        arenaId = asObject()["arenaId"]!!.asValue().stringValue(),
    )
}
/**
 * Hands the element and context to the registry's deserializeRef, with parse_TD_Language as the
 * function for the referenced entity's body; the other parse_Ref_ functions here follow the same
 * pattern.
 */
fun JsonElement.parse_Ref_TD_Language(context: CallContext): Ref<TD_Language> {
    return context.registry.deserializeRef(this, context) { json, ctx -> json.parse_TD_Language(ctx) }
}
/**
 * Only "language" is required. "name" and "languageCode" stay null when their keys are absent, and
 * a present "name" is read with parse_TD_ProfileName, so it then needs both name parts.
 */
fun JsonElement.parse_TD_ProfileLanguage(context: CallContext): TD_ProfileLanguage {
    return TD_ProfileLanguage(
        name = asObject()["name"]?.parse_TD_ProfileName(context),
        language = asObject()["language"]!!.parse_Ref_TD_Language(context),
        languageCode = asObject()["languageCode"]?.asValue()?.stringValue(),
    )
}
/**
 * Maps each array element through parse_TD_ProfileLanguage in order. An empty JSON array gives an
 * empty list, and any element that fails to parse aborts the whole list.
 */
fun JsonElement.parse_List_TD_ProfileLanguage(context: CallContext): List<TD_ProfileLanguage> {
    return asArray().elements().map { it.parse_TD_ProfileLanguage(context) }
}
/**
 * id, username, name, speaksEnglish, languages, archived, notAMember and arenaId must be present.
 * The avatars, join and leave data and external may be missing, and then stay null. joined and
 * left go through asADatePresentation into aDate, while leftAt is read as a long and passed to
 * aDateTime.
 */
fun JsonElement.parse_TD_MemberProfile(context: CallContext): TD_MemberProfile {
    return TD_MemberProfile(
        id = asObject()["id"]!!.asValue().stringValue(),
        username = asObject()["username"]!!.asValue().stringValue(),
        name = asObject()["name"]!!.parse_TD_ProfileName(context),
        speaksEnglish = asObject()["speaksEnglish"]!!.asValue().boolValue(),
        smallAvatar = asObject()["smallAvatar"]?.asValue()?.stringValue(),
        avatar = asObject()["avatar"]?.asValue()?.stringValue(),
        profilePicture = asObject()["profilePicture"]?.asValue()?.stringValue(),
        languages = asObject()["languages"]!!.parse_List_TD_ProfileLanguage(context),
        archived = asObject()["archived"]!!.asValue().boolValue(),
        notAMember = asObject()["notAMember"]!!.asValue().boolValue(),
        joined = asObject()["joined"]?.let { aDate(it.asADatePresentation()) },
        left = asObject()["left"]?.let { aDate(it.asADatePresentation()) },
        // aDateTime is called even when the value itself is missing
        leftAt = asObject()["leftAt"]?.let { aDateTime(it.asValue()?.longValue()) },
        external = asObject()["external"]?.asValue()?.boolValue(),
        arenaId = asObject()["arenaId"]!!.asValue().stringValue(),
    )
}
/**
 * Unlike the non-nullable Ref parsers, this uses the registry's tryDeserializeRef, whose result is
 * nullable; parse_Fleet_Workspace uses it for the optional ownerUser field.
 */
fun JsonElement.parse_RefNullable_TD_MemberProfile(context: CallContext): Ref<TD_MemberProfile>? {
    return context.registry.tryDeserializeRef(this, context) { json, ctx -> json.parse_TD_MemberProfile(ctx) }
}
/**
 * KDateTime is carried as an object with one required string "value". jsonify_KDateTime writes
 * that same single key, so the two functions round-trip.
 */
fun JsonElement.parse_KDateTime(context: CallContext): KDateTime {
    return KDateTime(
        value = asObject()["value"]!!.asValue().stringValue(),
    )
}
/**
 * Gives the object to the registry's tryDeserialize and casts the result to the nullable
 * contact-info type. The cast accepts null but throws ClassCastException for a non-null result of
 * another type.
 */
fun JsonElement.parse_M2ChannelContactInfoNullable(context: CallContext): M2ChannelContactInfo? {
    return context.registry.tryDeserialize(this.asObject(), context) as M2ChannelContactInfo?
}
/**
 * defaultName and key are required. "ext" is optional and, when present, goes through the
 * registry-based parser above.
 */
fun JsonElement.parse_M2ChannelContact(context: CallContext): M2ChannelContact {
    return M2ChannelContact(
        defaultName = asObject()["defaultName"]!!.asValue().stringValue(),
        key = asObject()["key"]!!.asValue().stringValue(),
        ext = asObject()["ext"]?.parse_M2ChannelContactInfoNullable(context),
    )
}
/**
 * Uses the same registry lookup and nullable cast as the contact-info parser, here for principal
 * details.
 */
fun JsonElement.parse_CPrincipalDetailsNullable(context: CallContext): CPrincipalDetails? {
    return context.registry.tryDeserialize(this.asObject(), context) as CPrincipalDetails?
}
/**
 * A principal needs a "name"; "details" is optional and is resolved by the registry when present.
 * MessageInfo and ChannelParticipant both read their principal through this parser.
 */
fun JsonElement.parse_CPrincipal(context: CallContext): CPrincipal {
    return CPrincipal(
        name = asObject()["name"]!!.asValue().stringValue(),
        details = asObject()["details"]?.parse_CPrincipalDetailsNullable(context),
    )
}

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

/**
 * Reads the three required coordinate strings into locals, then passes them positionally as path,
 * revision, repoName. That constructor order differs from the key order the writer uses.
 */
fun JsonElement.parse_CustomDevContainerCoordinates(context: CallContext): CustomDevContainerCoordinates {
    val path: String = asObject()["path"]!!.asValue().stringValue()
    val revision: String = asObject()["revision"]!!.asValue().stringValue()
    val repoName: String = asObject()["repoName"]!!.asValue().stringValue()
    return CustomDevContainerCoordinates(path, revision, repoName)
}

/**
 * Writes the three coordinates as string keys in alphabetical order (path, repoName, revision).
 * The parser reads them back by name, so key order in the JSON does not affect the round trip.
 */
fun jsonify_CustomDevContainerCoordinates(entity: CustomDevContainerCoordinates, __builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit = with(entity) {
    __builder.put("path", this.path)
    __builder.put("repoName", this.repoName)
    __builder.put("revision", this.revision)
}

/**
 * Reads a bare JSON value as an Int, for places where an Int stands alone rather than as an object
 * field.
 */
fun JsonElement.parse_Int(context: CallContext): Int {
    return asValue().intValue()
}

/**
 * Inside with(entity), this is the Int itself, and it is written directly as a bare value.
 */
fun jsonify_Int(entity: Int, __builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit = with(entity) {
    __builder.value(this)
}

/**
 * Parses a nullable workspace reference via tryDeserializeRef, with parse_Fleet_Workspace passed
 * as a function reference; the running-workspace update uses it for its optional workspaceRef.
 */
fun JsonElement.parse_RefNullable_Fleet_Workspace(context: CallContext): Ref<Fleet_Workspace>? {
    return context.registry.tryDeserializeRef(this, context, JsonElement::parse_Fleet_Workspace)
}

/**
 * In an update, "branch" is required but "workspaceRef" may be absent, which gives a null
 * reference; jsonify_RunningWorkspacesInRepositoryUpdate omits the key in the same case.
 */
fun JsonElement.parse_RunningWorkspacesInRepositoryUpdate(context: CallContext): RunningWorkspacesInRepositoryUpdate {
    val branch: String = asObject()["branch"]!!.asValue().stringValue()
    val workspaceRef: Ref<Fleet_Workspace>? = asObject()["workspaceRef"]?.let({ v -> v.parse_RefNullable_Fleet_Workspace(context) })
    return RunningWorkspacesInRepositoryUpdate(branch, workspaceRef)
}

/**
 * Unlike the update, the initial record requires "workspaceRef" and uses the non-nullable
 * parse_Ref_Fleet_Workspace, so a missing key throws NullPointerException.
 */
fun JsonElement.parse_RunningWorkspacesInRepositoryInitialRecord(context: CallContext): RunningWorkspacesInRepositoryInitialRecord {
    val branch: String = asObject()["branch"]!!.asValue().stringValue()
    val workspaceRef: Ref<Fleet_Workspace> = asObject()["workspaceRef"]!!.let({ it.parse_Ref_Fleet_Workspace(context) })
    return RunningWorkspacesInRepositoryInitialRecord(branch, workspaceRef)
}

/**
 * Parses an array of initial records element by element and keeps their order.
 */
fun JsonElement.parse_List_RunningWorkspacesInRepositoryInitialRecord(context: CallContext): List<RunningWorkspacesInRepositoryInitialRecord> {
    return asArray().elements().map({ it.parse_RunningWorkspacesInRepositoryInitialRecord(context) })
}

/**
 * Picks the Maybe case from "className". "None" gives Maybe.None without reading further keys, and
 * "Just" requires "value" and parses it as a workspace reference. Any other name, for example
 * "Some", throws IllegalStateException. The element arrives as a parameter, and with(json) lets
 * the body read like the extension parsers.
 */
fun parse_Maybe_Ref_Fleet_Workspace(json: JsonElement, context: CallContext): Maybe<Ref<Fleet_Workspace>> = with(json) {
    when (asObject()["className"]!!.asValue().stringValue()) {
        "None" -> Maybe.None

        "Just" -> Maybe.Just(
            value = asObject()["value"]!!.let({ it.parse_Ref_Fleet_Workspace(context) }),
        )

        else -> throw java.lang.IllegalStateException("Class name is not found")
    }
}

/**
 * The project key is a nested object parsed by parse_ProjectKey, not a plain string. id, key,
 * name, private, archived and arenaId are required; description, icon and latestRepositoryActivity
 * may be absent, and the latter is a long handed to aDateTime.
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

/**
 * Resolves a project reference through the registry's deserializeRef, with parse_PR_Project as the
 * body parser; parse_WorkspacePreview uses it for its required "project" key.
 */
fun JsonElement.parse_Ref_PR_Project(context: CallContext): Ref<PR_Project> {
    return context.registry.deserializeRef(this, context, JsonElement::parse_PR_Project)
}

/**
 * id, number, name and project are required. vcsData is parsed only when its key exists and
 * otherwise stays null.
 */
fun JsonElement.parse_WorkspacePreview(context: CallContext): WorkspacePreview = WorkspacePreview(
    id = asObject()["id"]!!.asValue().stringValue(),
    number = asObject()["number"]!!.asValue().intValue(),
    name = asObject()["name"]!!.asValue().stringValue(),
    project = asObject()["project"]!!.let({ it.parse_Ref_PR_Project(context) }),
    vcsData = asObject()["vcsData"]?.let({ it.parse_WorkspaceVcsData(context) }),
)

/**
 * branchName, repoName and revision are always written, but mergeRequestNumber only when non-null,
 * so a workspace without one produces no such key. parse_WorkspaceVcsData reads the absent key
 * back as null.
 */
fun WorkspaceVcsData.jsonify_WorkspaceVcsData(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("branchName", this.branchName)
    this.mergeRequestNumber?.let {
        __builder.put("mergeRequestNumber", it)
    }
    __builder.put("repoName", this.repoName)
    __builder.put("revision", this.revision)
}

/**
 * The project is written as its reference selector, not as a full object. vcsData, when present,
 * is nested through putValue { value { ... } }, so the helper writes into the nested builder
 * rather than the outer one.
 */
fun jsonify_WorkspacePreview(entity: WorkspacePreview, __builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit = with(entity) {
    __builder.put("id", id)
    __builder.put("name", name)
    __builder.put("number", number)
    __builder.put("project", project?.selector())
    vcsData?.let { v -> __builder.putValue("vcsData") { value { v.jsonify_WorkspaceVcsData(this, __registry) } } }
}

/**
 * Parses the enum by name with valueOf, so the string must match a constant exactly; an unknown
 * name throws IllegalArgumentException. It uses the function-call forms asValue(this) and
 * stringValue(...) instead of the extension forms.
 */
fun JsonElement.parse_FleetWorkspaceStateFilter(context: CallContext): FleetWorkspaceStateFilter = FleetWorkspaceStateFilter.valueOf(stringValue(asValue(this)!!))

/**
 * Writes the constant's name, which is the form parse_FleetWorkspaceStateFilter expects back.
 */
fun jsonify_FleetWorkspaceStateFilter(entity: FleetWorkspaceStateFilter, __builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit = with(entity) {
    __builder.value(name)
}

/**
 * "offset" is optional and "batchSize" is required, and they are passed positionally with offset
 * first. Example: {"batchSize": 50} gives BatchInfo(null, 50), while {"offset": "abc",
 * "batchSize": 50} gives BatchInfo("abc", 50).
 */
fun JsonElement.parse_BatchInfo(context: CallContext): BatchInfo = BatchInfo(get(asObject(this)!!,"offset")?.let { (asValue(it))?.let { stringValue(it) } }, get(asObject(this)!!,"batchSize")!!.let { (asValue(it))!!.let { intValue(it) } })

/**
 * batchSize is always written and offset only when non-null, matching the optional read in
 * parse_BatchInfo.
 */
fun BatchInfo.jsonify_BatchInfo(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("batchSize", batchSize)
    offset?.let { v -> __builder.put("offset", v) }
}

/**
 * Parses every array element as a workspace reference and keeps the order.
 */
fun JsonElement.parse_List_Ref_Fleet_Workspace(context: CallContext): List<Ref<Fleet_Workspace>> = elements(asArray(this)!!).map { it.parse_Ref_Fleet_Workspace(context) }

/**
 * Takes positional arguments: next (required string), totalCount (optional Int, null when absent)
 * and data (required array of workspace references). Example: {"next": "20", "data": []} yields a
 * Batch with next "20", totalCount null and an empty list.
 */
fun JsonElement.parse_Batch_Ref_Fleet_Workspace(context: CallContext): Batch<Ref<Fleet_Workspace>> = Batch(get(asObject(this)!!,"next")!!.let { (asValue(it))!!.let { stringValue(it) } }, get(asObject(this)!!,"totalCount")?.let { (asValue(it))?.let { intValue(it) } }, get(asObject(this)!!,"data")!!.let { it.parse_List_Ref_Fleet_Workspace(context) })

/**
 * data is written as an array of reference selectors, not full workspaces. next is always written
 * and totalCount only when non-null.
 */
fun Batch<Ref<Fleet_Workspace>>.jsonify_Batch_Ref_Fleet_Workspace(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.putArray("data") { data.forEach { push(it.selector()) } }
    __builder.put("next", next)
    totalCount?.let { v -> __builder.put("totalCount", v) }
}

/**
 * repositoryId is optional and workspaceRef is required; the reference goes through
 * parse_Ref_Fleet_Workspace.
 */
fun JsonElement.parse_WorkspaceInProjectUpdate(context: CallContext): WorkspaceInProjectUpdate = WorkspaceInProjectUpdate(get(asObject(this)!!,"repositoryId")?.let { (asValue(it))?.let { stringValue(it) } }, get(asObject(this)!!,"workspaceRef")!!.let { it.parse_Ref_Fleet_Workspace(context) })

/**
 * Each item pairs an optional repositoryId with a required batch of workspace references, parsed
 * by parse_Batch_Ref_Fleet_Workspace.
 */
fun JsonElement.parse_WorkspacesInProjectRecordItem(context: CallContext): WorkspacesInProjectRecordItem = WorkspacesInProjectRecordItem(get(asObject(this)!!,"repositoryId")?.let { (asValue(it))?.let { stringValue(it) } }, get(asObject(this)!!,"workspacesBatch")!!.let { it.parse_Batch_Ref_Fleet_Workspace(context) })

/**
 * Produces one record item per array element, in array order.
 */
fun JsonElement.parse_List_WorkspacesInProjectRecordItem(context: CallContext): List<WorkspacesInProjectRecordItem> = elements(asArray(this)!!).map { it.parse_WorkspacesInProjectRecordItem(context) }

/**
 * The initial record has a single required "items" array; an empty array yields a record with no
 * items.
 */
fun JsonElement.parse_WorkspacesInProjectInitialRecord(context: CallContext): WorkspacesInProjectInitialRecord = WorkspacesInProjectInitialRecord(get(asObject(this)!!,"items")!!.let { it.parse_List_WorkspacesInProjectRecordItem(context) })

/**
 * workspaceId and instanceTypeId are both required strings, passed positionally in that order.
 */
fun JsonElement.parse_FleetRestartWorkspace(context: CallContext): FleetRestartWorkspace = FleetRestartWorkspace(get(asObject(this)!!,"workspaceId")!!.let { (asValue(it))!!.let { stringValue(it) } }, get(asObject(this)!!,"instanceTypeId")!!.let { (asValue(it))!!.let { stringValue(it) } })

/**
 * Writes both keys in alphabetical order rather than constructor order.
 */
fun jsonify_FleetRestartWorkspace(entity: FleetRestartWorkspace, __builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit = with(entity) {
    __builder.put("instanceTypeId", instanceTypeId)
    __builder.put("workspaceId", workspaceId)
}

/**
 * All six instance fields are required: vcpus, memMb and volumeGb are read as Ints and enabled as
 * a Boolean. asObject(json) is evaluated again for each key.
 */
fun parse_FleetInstance(json: JsonElement, context: CallContext): FleetInstance = FleetInstance(get(asObject(json)!!,"id")!!.let { (asValue(it))!!.let { stringValue(it) } }, get(asObject(json)!!,"name")!!.let { (asValue(it))!!.let { stringValue(it) } }, get(asObject(json)!!,"vcpus")!!.let { (asValue(it))!!.let { intValue(it) } }, get(asObject(json)!!,"memMb")!!.let { (asValue(it))!!.let { intValue(it) } }, get(asObject(json)!!,"volumeGb")!!.let { (asValue(it))!!.let { intValue(it) } }, get(asObject(json)!!,"enabled")!!.let { (asValue(it))!!.let { boolValue(it) } })

/**
 * Parses each array element as a FleetInstance, in order.
 */
fun parse_List_FleetInstance(json: JsonElement, context: CallContext): List<FleetInstance> = json.asArray().elements().map { parse_FleetInstance(it, context) }

/**
 * Writes all six fields unconditionally, with keys in alphabetical order.
 */
fun jsonify_FleetInstance(entity: FleetInstance, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("enabled", entity.enabled)
    builder.put("id", entity.id)
    builder.put("memMb", entity.memMb)
    builder.put("name", entity.name)
    builder.put("vcpus", entity.vcpus)
    builder.put("volumeGb", entity.volumeGb)
}

/**
 * Builds a JSON array in which jsonify_FleetInstance pushes each instance as its own nested
 * object; an empty list gives an empty array.
 */
fun jsonify_List_FleetInstance(entities: List<FleetInstance>, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) { builder.array { entities.forEach{ v -> pushValue { value { jsonify_FleetInstance(v, this, registry) } } } } }

/**
 * "key" and "name" are both required, and the locals are passed to the constructor positionally.
 */
fun parse_AvailableParamOverride(json: JsonElement, context: CallContext): AvailableParamOverride {
    val key_key = json.asObject().get("key")!!.asValue().stringValue()
    val key_name = json.asObject().get("name")!!.asValue().stringValue()
    return AvailableParamOverride(key_key, key_name)
}

/**
 * The array-to-list counterpart of parse_AvailableParamOverride, keeping element order.
 */
fun parse_List_AvailableParamOverride(json: JsonElement, context: CallContext): List<AvailableParamOverride> = json.asArray().elements().map { parse_AvailableParamOverride(it, context) }

/**
 * Writes key and name, the two keys parse_AvailableParamOverride reads back.
 */
fun jsonify_AvailableParamOverride(entity: AvailableParamOverride, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("key", entity.key)
    builder.put("name", entity.name)
}

/**
 * Array form of the writer above, pushing each override as a nested object.
 */
fun jsonify_List_AvailableParamOverride(entities: List<AvailableParamOverride>, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) { builder.array { entities.forEach{ v -> pushValue { value { jsonify_AvailableParamOverride(v, this, registry) } } } } }

/**
 * The state is a bare enum string parsed by parse_FleetWorkspaceState, and message is a required
 * string.
 */
fun parse_WorkspaceStateWithMessage(json: JsonElement, context: CallContext): WorkspaceStateWithMessage {
    val key_state = json.asObject().get("state")!!.parse_FleetWorkspaceState(context)
    val key_message = json.asObject().get("message")!!.asValue().stringValue()
    return WorkspaceStateWithMessage(key_state, key_message)
}

/**
 * Parses the enum by exact constant name with valueOf; any other string throws
 * IllegalArgumentException.
 */
fun parse_WorkspaceWorkerMatch(json: JsonElement, context: CallContext): WorkspaceWorkerMatch =  WorkspaceWorkerMatch.valueOf(json.asValue().stringValue())

/**
 * Writes the health state as its constant name; jsonify_FleetHealth calls it inside putValue.
 */
fun jsonify_FleetHealthState(entity: FleetHealthState, builder: JsonValueBuilderContext, registry: ExtendableSerializationRegistry) { builder.value(entity.name) }

/**
 * Writes the single "value" key that parse_KDateTime reads back. The caller must open the nested
 * object with putValue { value { ... } }.
 */
fun KDateTime.jsonify_KDateTime(builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) { builder.put("value", value) }

/**
 * Required fields are written directly, and the nullable backendConnected, code, fsdConnected and
 * temporaryId only when non-null. archived, arenaId and temporaryId are written here, but
 * parse_FleetHealth does not read them. The healthState key is opened with putValue even when the
 * state is null, and the block then writes nothing.
 */
fun jsonify_FleetHealth(entity: FleetHealth, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("archived", entity.archived)
    builder.put("arenaId", entity.arenaId)
    if (entity.backendConnected != null) builder.put("backendConnected", (entity.backendConnected!!))
    if (entity.code != null) builder.put("code", (entity.code!!))
    if (entity.fsdConnected != null) builder.put("fsdConnected", (entity.fsdConnected!!))
    builder.putValue("healthState") { if (entity.healthState != null) jsonify_FleetHealthState(entity.healthState!!, this, registry) }
    builder.put("id", entity.id)
    builder.put("projectId", entity.projectId)
    if (entity.temporaryId != null) builder.put("temporaryId", (entity.temporaryId!!))
    // Nests updated as an object holding its "value" string.
    builder.putValue("updated") { value { entity.updated.jsonify_KDateTime(this, registry) } }
}

/**
 * Standalone parser for the Branch source. It reads the same three required keys as the "Branch"
 * case of the className parsers but does not look at "className".
 */
fun parse_Branch(json: JsonElement, context: CallContext): Branch {
    val key_branchName = json.asObject().get("branchName")!!.asValue().stringValue()
    val key_repoName = json.asObject().get("repoName")!!.asValue().stringValue()
    val key_revision = json.asObject().get("revision")!!.asValue().stringValue()
    return Branch(key_branchName, key_repoName, key_revision)
}

/**
 * Writes the branch fields without a "className"; jsonify_FleetWorkspaceSource is the variant that
 * adds one for polymorphic reading.
 */
fun jsonify_Branch(entity: Branch, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
    builder.put("branchName", entity.branchName)
    builder.put("repoName", entity.repoName)
    builder.put("revision", entity.revision)
}

// JSON parsing of a merge request and JSON serialization of workspace, running-workspace
// and workspace-state types.

fun parse_MergeRequest(json: JsonElement, context: CallContext): MergeRequest = with(json) {
    // Reads the required "number" field as an Int and wraps it, so {"number": 42} gives
    // MergeRequest(42). A missing key throws NullPointerException at the !!.
    this.asObject().get(
        "number"
    )!!.let { value ->
            value.asValue().intValue()
        }.let {
            MergeRequest(it)
        }
}

fun jsonify_MergeRequest(
    entity: MergeRequest,
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
): Unit = with(entity) {

    // Writes only the number, so this output matches parse_MergeRequest rather than
    // parse_FleetWorkspaceSource, which needs a className key.
    __builder.put("number", number)
}

fun FleetWorkspaceResources.jsonify_FleetWorkspaceResources(
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
) {

    // Writes the three resource amounts as Ints in alphabetical key order;
    // parse_FleetWorkspaceResources requires all three when reading back.
    __builder.put("memoryMb", memoryMb)

    __builder.put("milliCpus", milliCpus)

    __builder.put("volumeGb", volumeGb)

}

fun FleetWorkspaceState.jsonify_FleetWorkspaceState(
    __builder: JsonValueBuilderContext,
    __registry: ExtendableSerializationRegistry
) {
    // Writes the state's constant name as a bare value into the value builder the caller opened.
    run {
        __builder.value(name)
    }
}

/**
 * Writes keys in alphabetical order. channel, health and ownerUser are written as selectors;
 * created, updated and resources are nested objects; state is a bare enum name. ownerUser,
 * temporaryId, vcsData and workerId are omitted when null, matching their optional reads in
 * parse_Fleet_Workspace.
 */
fun jsonify_Fleet_Workspace(
    entity: Fleet_Workspace,
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
): Unit = with(entity) {

    __builder.put("archived", archived)

    __builder.put("arenaId", arenaId)

    // Writes channel as its reference selector. parse_Fleet_Workspace requires this key and
    // resolves it with parse_Ref_M2ChannelRecord.
    __builder.put("channel", channel?.selector())

    __builder.put("computeTaskId", computeTaskId)

    // created and updated are nested objects of the form {"value": ...}, which is the shape
    // parse_KDateTime requires.
    __builder.putValue("created") {
        value {
            created.jsonify_KDateTime(this, __registry)
        }
    }

    __builder.put("externalId", externalId)

    __builder.put("health", health?.selector())

    __builder.put("id", id)

    __builder.put("name", name)

    __builder.put("number", number)

    __builder.put("ownerPrincipal", ownerPrincipal)

    // Written only for a non-null owner; when reading, an absent ownerUser leaves the field null.
    ownerUser?.let {

        __builder.put(
            "ownerUser",
            it.selector()
        )

    }

    __builder.put("projectId", projectId)

    // Nests resources so that the three amounts sit under one key.
    __builder.putValue("resources") {
        value {
            resources.jsonify_FleetWorkspaceResources(this, __registry)
        }
    }

    // The state helper writes into the value builder that putValue opens; when state is null the
    // block writes nothing.
    __builder.putValue("state") {

        state?.let {
            it.jsonify_FleetWorkspaceState(
                __builder = this,
                __registry = __registry
            )

        }

    }

    temporaryId?.let {

        __builder.put("temporaryId", it)

    }

    __builder.putValue("updated") {
        value {
            updated.jsonify_KDateTime(this, __registry)
        }
    }

    // The lambda parameter shadows the property, so the nested block uses the non-null value.
    vcsData?.let { vcsData ->

        __builder.putValue("vcsData") {
            value {
                vcsData.jsonify_WorkspaceVcsData(this, __registry)
            }
        }

    }

    workerId?.let {

        __builder.put("workerId", it)

    }

}

/**
 * Writes branch and the workspace reference's selector; the initial-record parser requires both
 * keys.
 */
fun jsonify_RunningWorkspacesInRepositoryInitialRecord(
    entity: RunningWorkspacesInRepositoryInitialRecord,
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
): Unit = with(entity) {

    __builder.put("branch", branch)

    __builder.put(
        "workspaceRef",
        workspaceRef?.selector()
    )

}

/**
 * The update's reference is written only when non-null, so
 * parse_RunningWorkspacesInRepositoryUpdate reads the missing key back as null.
 */
fun jsonify_RunningWorkspacesInRepositoryUpdate(
    entity: RunningWorkspacesInRepositoryUpdate,
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
): Unit = with(entity) {

    __builder.put("branch", branch)

    workspaceRef?.let {

        __builder.put(
            "workspaceRef",
            it.selector()
        )

    }

}

/**
 * repositoryId is omitted when null, while workspaceRef is written as its selector;
 * parse_WorkspaceInProjectUpdate requires workspaceRef.
 */
fun jsonify_WorkspaceInProjectUpdate(
    entity: WorkspaceInProjectUpdate,
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
): Unit = with(entity) {

    repositoryId?.let {

        __builder.put("repositoryId", it)

    }

    __builder.put(
        "workspaceRef",
        workspaceRef?.selector()
    )

}

/**
 * Writes the message and nests the state's enum name under "state";
 * parse_WorkspaceStateWithMessage requires both.
 */
fun jsonify_WorkspaceStateWithMessage(
    entity: WorkspaceStateWithMessage,
    __builder: JsonBuilderContext,
    __registry: ExtendableSerializationRegistry
): Unit = with(entity) {

    __builder.put("message", message)

    __builder.putValue("state") {

        state?.let {
            it.jsonify_FleetWorkspaceState(
                __builder = this,
                __registry = __registry
            )

        }

    }

}

/**
 * Besides the nested notification defaults and the workspace id and name, this writes the three
 * flags canHavePinnedMessages, canHaveThreads and showInContactListByDefault, which
 * parse_M2ChannelFleetWorkspaceTimelineInfo does not read back.
 */
fun jsonify_M2ChannelFleetWorkspaceTimelineInfo(entity: M2ChannelFleetWorkspaceTimelineInfo, __builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit = with(entity) {
    __builder.putValue("notificationDefaults") { value { notificationDefaults.jsonify_ChannelSpecificDefaults(this, __registry) } }
    __builder.put("workspaceId", workspaceId)
    __builder.put("workspaceName", workspaceName)
    __builder.put("canHavePinnedMessages", canHavePinnedMessages)
    __builder.put("canHaveThreads", canHaveThreads)
    __builder.put("showInContactListByDefault", showInContactListByDefault)
}

/**
 * Reads only notificationDefaults, workspaceId and workspaceName, all required;
 * parse_ChannelSpecificDefaults parses the defaults object.
 */
fun JsonElement.parse_M2ChannelFleetWorkspaceTimelineInfo(context: CallContext) : M2ChannelFleetWorkspaceTimelineInfo = M2ChannelFleetWorkspaceTimelineInfo(
    notificationDefaults = this.asObject()["notificationDefaults"]!!.parse_ChannelSpecificDefaults(context),
    workspaceId = this.asObject()["workspaceId"]!!.asValue().stringValue(),
    workspaceName = this.asObject()["workspaceName"]!!.asValue().stringValue()
)

/**
 * filter and email are enums parsed by name, push is a required Boolean, and threadsSubscribed is
 * optional. An object with filter, push and email but no threadsSubscribed key yields
 * threadsSubscribed null.
 */
fun JsonElement.parse_ChannelSpecificDefaults(context: CallContext) : ChannelSpecificDefaults = ChannelSpecificDefaults(
    filter = this.asObject()["filter"]!!.parse_NotificationFilter(context),
    push = this.asObject()["push"]!!.asValue().boolValue(),
    email = this.asObject()["email"]!!.parse_M2EmailNotificationType(context),
    threadsSubscribed = this.asObject()["threadsSubscribed"]?.asValue()?.boolValue()
)

fun ChannelSpecificDefaults.jsonify_ChannelSpecificDefaults(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry)  : Unit = run {
    // Copying the property into a local val lets the null check below smart-cast
    // threadsSubscribed.
    val threadsSubscribed = threadsSubscribed
    // email and filter are written as constant names inside putValue, the forms that
    // parse_M2EmailNotificationType and parse_NotificationFilter read.
    __builder.putValue("email") { email?.jsonify_M2EmailNotificationType(this, __registry) }
    __builder.putValue("filter") { filter?.jsonify_NotificationFilter(this, __registry) }
    __builder.put("push", push)
    // The key is left out entirely when null, and the parser reads its absence back as null.
    if (threadsSubscribed != null) {
        __builder.put("threadsSubscribed", threadsSubscribed)
    }
}

/**
 * Looks up the enum by exact name; an unknown string throws IllegalArgumentException.
 */
fun JsonElement.parse_M2EmailNotificationType(context: CallContext) : M2EmailNotificationType = M2EmailNotificationType.valueOf(this.asValue().stringValue())

/**
 * Writes the constant's name as a bare value.
 */
fun M2EmailNotificationType.jsonify_M2EmailNotificationType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry)  : Unit = run {
    __builder.value(name)
}

/**
 * Uses the same exact-name lookup for the notification filter, so unknown names throw
 * IllegalArgumentException.
 */
fun JsonElement.parse_NotificationFilter(context: CallContext) : NotificationFilter = NotificationFilter.valueOf(this.asValue().stringValue())

/**
 * Writes the filter's constant name as a bare value.
 */
fun NotificationFilter.jsonify_NotificationFilter(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry)  : Unit = run {
    __builder.value(name)
}

fun WorkspacesInProjectRecordItem.jsonify_WorkspacesInProjectRecordItem(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry)  : Unit = run {
    // The local copy of repositoryId allows the smart cast. The key is omitted when null, and
    // jsonify_Batch_Ref_Fleet_Workspace nests the batch as an object.
    val repositoryId = repositoryId
    if (repositoryId != null) {
        __builder.put("repositoryId", repositoryId)
    }
    __builder.putValue("workspacesBatch") { value { workspacesBatch.jsonify_Batch_Ref_Fleet_Workspace(this, __registry) } }
}

/**
 * Writes "items" as an array holding one nested object per item, in list order, which is the shape
 * parse_WorkspacesInProjectInitialRecord reads.
 */
fun jsonify_WorkspacesInProjectInitialRecord(entity: WorkspacesInProjectInitialRecord, __builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit = with(entity) {
    __builder.putArray("items") {
        for (element in items) {
            pushValue {
                value { element.jsonify_WorkspacesInProjectRecordItem(this, __registry) }
            }
        }
    }
}

/**
 * The element is not read; a new FleetWorkspaceTimelineChannelType is returned.
 */
fun JsonElement.parse_FleetWorkspaceTimelineChannelType(context: CallContext) : FleetWorkspaceTimelineChannelType = FleetWorkspaceTimelineChannelType()

/**
 * Writes nothing, the counterpart of the parser that reads nothing.
 */
fun jsonify_FleetWorkspaceTimelineChannelType(entity: FleetWorkspaceTimelineChannelType, __builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit = with(entity) {
}

/**
 * Reads a bare JSON value as a String.
 */
internal fun JsonElement.parse_String(context: CallContext): String {
    return asValue().stringValue()
}

/**
 * Writes the string itself as a bare value.
 */
internal fun jsonify_String(entity: String, __builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry): Unit = with(entity) {
    __builder.value(this)
}

/**
 * A project key is an object with one required "key" string, not a bare string.
 */
internal fun JsonElement.parse_ProjectKey(context: CallContext): ProjectKey {
    val _typed = asObject()
    return ProjectKey(
        key = _typed["key"]!!.asValue().stringValue(),
    )
}

/**
 * Writes the single "key" field that parse_ProjectKey reads.
 */
internal fun jsonify_ProjectKey(entity: ProjectKey, __builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit = with(entity) {
    __builder.put("key", key)
}

/**
 * Uses the same className dispatch as parse_FleetWorkspaceSource but returns null for an
 * unrecognised name instead of throwing. {"className": "MergeRequest", "number": 3} gives
 * MergeRequest(3), while {"className": "Tag"} gives null. A missing "className" key still throws
 * at the !!.
 */
internal fun JsonElement.parse_FleetWorkspaceSourceNullable(context: CallContext): FleetWorkspaceSource? {
    val _typed = asObject()
    // The concrete subtype is chosen by the "className" field
    val type = _typed["className"]!!.asValue().stringValue()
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

/**
 * Both the key and the value of an override are required strings.
 */
internal fun JsonElement.parse_ParamOverride(context: CallContext): ParamOverride {
    val _typed = asObject()
    return ParamOverride(
        key = _typed["key"]!!.asValue().stringValue(),
        value = _typed["value"]!!.asValue().stringValue(),
    )
}

/**
 * Maps each array element through parse_ParamOverride, so [] gives an empty list. In
 * parse_FleetCreateWorkspace the field is null only when its key is absent.
 */
internal fun JsonElement.parse_ListNullable_ParamOverride(context: CallContext): List<ParamOverride>? {
    val _typed = asArray()
    return _typed.elements().map {
        it.parse_ParamOverride(context)
    }
}

/**
 * workspaceName and instanceTypeId are required. An absent source or paramsOverrides key gives
 * null, and because the nullable source parser is used, a className other than Branch or
 * MergeRequest also gives a null source.
 */
internal fun JsonElement.parse_FleetCreateWorkspace(context: CallContext): FleetCreateWorkspace {
    val _typed = asObject()
    return FleetCreateWorkspace(
        workspaceName = _typed["workspaceName"]!!.asValue().stringValue(),
        source = _typed["source"]?.let { it.parse_FleetWorkspaceSourceNullable(context) },
        instanceTypeId = _typed["instanceTypeId"]!!.asValue().stringValue(),
        paramsOverrides = _typed["paramsOverrides"]?.let { it.parse_ListNullable_ParamOverride(context) },
    )
}

/**
 * Writes an override as a two-key object, which parse_ParamOverride reads back.
 */
internal fun ParamOverride.jsonify_ParamOverride(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.put("key", key)
    __builder.put("value", value)
}

/**
 * Adds "className" from the runtime class's simple name, "Branch" or "MergeRequest", matching the
 * dispatch in both source parsers. For example, MergeRequest(5) is written as {"className":
 * "MergeRequest", "number": 5}. Renaming either nested class changes the written className.
 */
internal fun FleetWorkspaceSource.jsonify_FleetWorkspaceSource(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry) {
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

/**
 * Keys are written in alphabetical order. paramsOverrides is left out when null but written as []
 * for an empty list, so the parser returns an empty list, not null. source is nested as an object
 * carrying its className.
 */
internal fun jsonify_FleetCreateWorkspace(entity: FleetCreateWorkspace, __builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry): Unit = with(entity) {
    __builder.put("instanceTypeId", instanceTypeId)
    paramsOverrides?.let { __builder.putArray("paramsOverrides") {
        it.forEach { pushValue { value { it.jsonify_ParamOverride(this, __registry) } } }
    }}
    source?.let { __builder.putValue("source") { value { it.jsonify_FleetWorkspaceSource(this, __registry) } }}
    __builder.put("workspaceName", workspaceName)
}

/**
 * Matches the bare string against FleetWorkspaceState constant names; an unknown name throws
 * IllegalArgumentException.
 */
internal fun JsonElement.parse_FleetWorkspaceState(context: CallContext): FleetWorkspaceState {
    val _typed = asValue()
    return FleetWorkspaceState.valueOf(_typed.stringValue())
}

/**
 * repoName, branchName and revision are required. mergeRequestNumber is null when absent,
 * mirroring jsonify_WorkspaceVcsData.
 */
internal fun JsonElement.parse_WorkspaceVcsData(context: CallContext): WorkspaceVcsData {
    val _typed = asObject()
    return WorkspaceVcsData(
        repoName = _typed["repoName"]!!.asValue().stringValue(),
        branchName = _typed["branchName"]!!.asValue().stringValue(),
        revision = _typed["revision"]!!.asValue().stringValue(),
        mergeRequestNumber = _typed["mergeRequestNumber"]?.let {
            it.asValue()?.intValue()
        },
    )
}

/**
 * All three resource amounts are required Ints.
 */
internal fun JsonElement.parse_FleetWorkspaceResources(context: CallContext): FleetWorkspaceResources {
    val _typed = asObject()
    return FleetWorkspaceResources(
        milliCpus = _typed["milliCpus"]!!.asValue().intValue(),
        memoryMb = _typed["memoryMb"]!!.asValue().intValue(),
        volumeGb = _typed["volumeGb"]!!.asValue().intValue(),
    )
}

/**
 * id, text, time and author are required, with time read as a Long and author as a nested
 * principal. attachments and inThirdPerson are null when absent. Each field goes into a local
 * first, then all are passed by name.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_MessageInfo(context: CallContext): MessageInfo {
    val __res_id: String = asObject().get("id")!!.asValue()
        .let { value -> value.stringValue() }
    val __res_text: String = asObject().get("text")!!.asValue()
        .let { value -> value.stringValue() }
    val __res_time: Long = asObject().get("time")!!.asValue()
        .let { value -> value.longValue() }
    val __res_author: CPrincipal = asObject().get("author")!!
        .let { el -> el.parse_CPrincipal(context = context) }
    val __res_attachments: String? = asObject().get("attachments")
        ?.let { el -> el.asValue()?.let { value -> value.stringValue() } }
    val __res_inThirdPerson: Boolean? = asObject().get("inThirdPerson")
        ?.let { el -> el.asValue()?.let { value -> value.boolValue() } }
    return MessageInfo(
        id = __res_id, text = __res_text, time = __res_time, author = __res_author, attachments = __res_attachments, inThirdPerson = __res_inThirdPerson
    )
}

/**
 * principal and messageCount are required; pendingMessageCount may be absent and is then null.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_ChannelParticipant(context: CallContext): ChannelParticipant {
    val __res_principal: CPrincipal = asObject().get("principal")!!
        .let { el -> el.parse_CPrincipal(context = context) }
    val __res_messageCount: Int = asObject().get("messageCount")!!.asValue()
        .let { value -> value.intValue() }
    val __res_pendingMessageCount: Int? = asObject().get("pendingMessageCount")
        ?.let { el -> el.asValue()?.let { value -> value.intValue() } }
    return ChannelParticipant(
        principal = __res_principal, messageCount = __res_messageCount, pendingMessageCount = __res_pendingMessageCount
    )
}

/**
 * Maps each element to a participant. parse_M2ChannelRecord leaves the field null only when the
 * "participants" key is missing.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_ListNullable_ChannelParticipant(context: CallContext): List<ChannelParticipant>? {
    return asArray().elements().map { el -> el.parse_ChannelParticipant(context = context) }
}

/**
 * Builds the record from nested parsers: contact via parse_M2ChannelContact, lastMessage via
 * parse_MessageInfo and participants via the list parser. arenaId, id, contact, totalMessages and
 * archived are required; lastMessage, participants and channelArchived may be absent.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_M2ChannelRecord(context: CallContext): M2ChannelRecord {
    val __res_arenaId: String = asObject().get("arenaId")!!.asValue()
        .let { value -> value.stringValue() }
    val __res_id: String = asObject().get("id")!!.asValue()
        .let { value -> value.stringValue() }
    val __res_contact: M2ChannelContact = asObject().get("contact")!!
        .let { el -> el.parse_M2ChannelContact(context = context) }
    val __res_totalMessages: Int = asObject().get("totalMessages")!!.asValue()
        .let { value -> value.intValue() }
    val __res_lastMessage: MessageInfo? = asObject().get("lastMessage")
        ?.let { el -> el.parse_MessageInfo(context = context) }
    val __res_participants: List<ChannelParticipant>? = asObject().get("participants")
        ?.let { el -> el.parse_ListNullable_ChannelParticipant(context = context) }
    val __res_channelArchived: Boolean? = asObject().get("channelArchived")
        ?.let { el -> el.asValue()?.let { value -> value.boolValue() } }
    val __res_archived: Boolean = asObject().get("archived")!!.asValue()
        .let { value -> value.boolValue() }
    return M2ChannelRecord(
        arenaId = __res_arenaId, id = __res_id, contact = __res_contact, totalMessages = __res_totalMessages, lastMessage = __res_lastMessage, participants = __res_participants, channelArchived = __res_channelArchived, archived = __res_archived
    )
}

/**
 * Resolves a channel reference through the registry's deserializeRef, with parse_M2ChannelRecord
 * as the body parser; parse_Fleet_Workspace uses it for its required channel key.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_Ref_M2ChannelRecord(context: CallContext): Ref<M2ChannelRecord> {
    return context.registry.deserializeRef(this, context, { element, ctx -> element.parse_M2ChannelRecord(ctx) })
}

/**
 * enumValueOf needs the exact constant name, so an unknown health state throws
 * IllegalArgumentException.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_FleetHealthState(context: CallContext): FleetHealthState {
    return enumValueOf<FleetHealthState>(asValue().stringValue())
}

/**
 * id, healthState, updated and projectId are required, and code, fsdConnected and backendConnected
 * are optional. updated is a nested {"value": ...} object read by parse_KDateTime.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_FleetHealth(context: CallContext): FleetHealth {
    val __res_id: String = asObject().get("id")!!.asValue()
        .let { value -> value.stringValue() }
    val __res_healthState: FleetHealthState = asObject().get("healthState")!!
        .let { el -> el.parse_FleetHealthState(context = context) }
    val __res_updated: KDateTime = asObject().get("updated")!!
        .let { el -> el.parse_KDateTime(context = context) }
    val __res_code: Int? = asObject().get("code")
        ?.let { el -> el.asValue()?.let { value -> value.intValue() } }
    val __res_fsdConnected: Boolean? = asObject().get("fsdConnected")
        ?.let { el -> el.asValue()?.let { value -> value.boolValue() } }
    val __res_backendConnected: Boolean? = asObject().get("backendConnected")
        ?.let { el -> el.asValue()?.let { value -> value.boolValue() } }
    val __res_projectId: String = asObject().get("projectId")!!.asValue()
        .let { value -> value.stringValue() }
    return FleetHealth(
        id = __res_id, healthState = __res_healthState, updated = __res_updated, code = __res_code, fsdConnected = __res_fsdConnected, backendConnected = __res_backendConnected, projectId = __res_projectId
    )
}

/**
 * Resolves a health reference through the registry, with parse_FleetHealth as the body parser.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_Ref_FleetHealth(context: CallContext): Ref<FleetHealth> {
    return context.registry.deserializeRef(this, context, { element, ctx -> element.parse_FleetHealth(ctx) })
}

/**
 * Reads nineteen workspace fields one key at a time, and any missing required key fails with
 * NullPointerException. vcsData, ownerUser, workerId and temporaryId are optional. state,
 * resources, created and updated use their own parsers, while channel, health and ownerUser are
 * references resolved through the registry.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_Fleet_Workspace(context: CallContext): Fleet_Workspace {
    val __res_id: String = asObject().get("id")!!.asValue()
        .let { value -> value.stringValue() }
    val __res_archived: Boolean = asObject().get("archived")!!.asValue()
        .let { value -> value.boolValue() }
    val __res_name: String = asObject().get("name")!!.asValue()
        .let { value -> value.stringValue() }
    val __res_state: FleetWorkspaceState = asObject().get("state")!!
        .let { el -> el.parse_FleetWorkspaceState(context = context) }
    val __res_projectId: String = asObject().get("projectId")!!.asValue()
        .let { value -> value.stringValue() }
    val __res_number: Int = asObject().get("number")!!.asValue()
        .let { value -> value.intValue() }
    val __res_externalId: String = asObject().get("externalId")!!.asValue()
        .let { value -> value.stringValue() }
    val __res_vcsData: WorkspaceVcsData? = asObject().get("vcsData")
        ?.let { el -> el.parse_WorkspaceVcsData(context = context) }
    val __res_resources: FleetWorkspaceResources = asObject().get("resources")!!
        .let { el -> el.parse_FleetWorkspaceResources(context = context) }
    // An absent key gives null. When the key is present, the result is whatever the registry's
    // tryDeserializeRef returns, which is also nullable.
    val __res_ownerUser = asObject().get("ownerUser")
        ?.let { el -> el.parse_RefNullable_TD_MemberProfile(context = context) }
    val __res_ownerPrincipal: String = asObject().get("ownerPrincipal")!!.asValue()
        .let { value -> value.stringValue() }
    val __res_created: KDateTime = asObject().get("created")!!
        .let { el -> el.parse_KDateTime(context = context) }
    val __res_updated: KDateTime = asObject().get("updated")!!
        .let { el -> el.parse_KDateTime(context = context) }
    val __res_computeTaskId: String = asObject().get("computeTaskId")!!.asValue()
        .let { value -> value.stringValue() }
    val __res_channel: Ref<M2ChannelRecord> = asObject().get("channel")!!
        .let { el -> el.parse_Ref_M2ChannelRecord(context = context) }
    val __res_health: Ref<FleetHealth> = asObject().get("health")!!
        .let { el -> el.parse_Ref_FleetHealth(context = context) }
    val __res_workerId: String? = asObject().get("workerId")
        ?.let { el -> el.asValue()?.let { value -> value.stringValue() } }
    val __res_temporaryId: String? = asObject().get("temporaryId")
        ?.let { el -> el.asValue()?.let { value -> value.stringValue() } }
    val __res_arenaId: String = asObject().get("arenaId")!!.asValue()
        .let { value -> value.stringValue() }
    return Fleet_Workspace(
        id = __res_id, archived = __res_archived, name = __res_name, state = __res_state, projectId = __res_projectId, number = __res_number, externalId = __res_externalId, vcsData = __res_vcsData, resources = __res_resources, ownerUser = __res_ownerUser, ownerPrincipal = __res_ownerPrincipal, created = __res_created, updated = __res_updated, computeTaskId = __res_computeTaskId, channel = __res_channel, health = __res_health, workerId = __res_workerId, temporaryId = __res_temporaryId, arenaId = __res_arenaId
    )
}

/**
 * Resolves a non-null workspace reference through deserializeRef. Batches, updates, initial
 * records and Maybe all reuse it.
 */
@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_Ref_Fleet_Workspace(context: CallContext): Ref<Fleet_Workspace> {
    return context.registry.deserializeRef(this, context, { element, ctx -> element.parse_Fleet_Workspace(ctx) })
}

/**
 * Writes a workspace reference as its selector value alone, the same form the object writers put
 * under reference keys.
 */
@Suppress("UNCHECKED_CAST")
fun Ref<Fleet_Workspace>.jsonify_Ref_Fleet_Workspace(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(this.selector())
}
