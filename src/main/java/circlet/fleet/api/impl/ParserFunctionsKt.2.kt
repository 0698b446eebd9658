@file:JvmName("ParserFunctionsKt")

package circlet.fleet.api.impl

import circlet.client.api.CPrincipal
import circlet.client.api.ChannelParticipant
import circlet.client.api.M2ChannelContact
import circlet.client.api.M2ChannelRecord
import circlet.client.api.MessageInfo
import circlet.fleet.api.FleetHealth
import circlet.fleet.api.FleetHealthState
import circlet.fleet.api.FleetWorkspaceResources
import circlet.fleet.api.FleetWorkspaceState
import circlet.fleet.api.Fleet_Workspace
import circlet.fleet.api.WorkspaceVcsData
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.serialization.ExtendableSerializationRegistry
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

@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_MessageInfo(context: CallContext): MessageInfo {
    // Required keys use !!, so a missing key throws NullPointerException before MessageInfo is
    // built. This also applies to every other field read with !! in this file.
    val __res_id: String = asObject().get("id")!!.asValue()
        .let { value -> value.stringValue() }
    val __res_text: String = asObject().get("text")!!.asValue()
        .let { value -> value.stringValue() }
    // Time is read as a Long, so values beyond the Int range are kept.
    val __res_time: Long = asObject().get("time")!!.asValue()
        .let { value -> value.longValue() }
    val __res_author: CPrincipal = asObject().get("author")!!
        .let { el -> el.parse_CPrincipal(context = context) }
    // Optional fields stay null when the key is absent or asValue() yields null. They never throw
    // for a missing key.
    val __res_attachments: String? = asObject().get("attachments")
        ?.let { el -> el.asValue()?.let { value -> value.stringValue() } }
    val __res_inThirdPerson: Boolean? = asObject().get("inThirdPerson")
        ?.let { el -> el.asValue()?.let { value -> value.boolValue() } }
    return MessageInfo(
        id = __res_id, text = __res_text, time = __res_time, author = __res_author, attachments = __res_attachments, inThirdPerson = __res_inThirdPerson
    )
}

@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_ChannelParticipant(context: CallContext): ChannelParticipant {
    val __res_principal: CPrincipal = asObject().get("principal")!!
        .let { el -> el.parse_CPrincipal(context = context) }
    val __res_messageCount: Int = asObject().get("messageCount")!!.asValue()
        .let { value -> value.intValue() }
    // Unlike messageCount, this count may be absent, and it then stays null rather than 0.
    val __res_pendingMessageCount: Int? = asObject().get("pendingMessageCount")
        ?.let { el -> el.asValue()?.let { value -> value.intValue() } }
    return ChannelParticipant(
        principal = __res_principal, messageCount = __res_messageCount, pendingMessageCount = __res_pendingMessageCount
    )
}

@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_ListNullable_ChannelParticipant(context: CallContext): List<ChannelParticipant>? {
    // An empty JSON array yields an empty list. This function returns a list for any array, so a
    // null participants field comes only from the caller when the key is absent.
    return asArray().elements().map { el -> el.parse_ChannelParticipant(context = context) }
}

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
    // This is a separate optional key from the required "archived" read below, and the two are not
    // derived from each other.
    val __res_channelArchived: Boolean? = asObject().get("channelArchived")
        ?.let { el -> el.asValue()?.let { value -> value.boolValue() } }
    val __res_archived: Boolean = asObject().get("archived")!!.asValue()
        .let { value -> value.boolValue() }
    return M2ChannelRecord(
        arenaId = __res_arenaId, id = __res_id, contact = __res_contact, totalMessages = __res_totalMessages, lastMessage = __res_lastMessage, participants = __res_participants, channelArchived = __res_channelArchived, archived = __res_archived
    )
}

@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_Ref_M2ChannelRecord(context: CallContext): Ref<M2ChannelRecord> {
    // The registry decides how the reference is read. parse_M2ChannelRecord is passed as the
    // callback for whenever it needs to build the record itself.
    return context.registry.deserializeRef(this, context, { element, ctx -> element.parse_M2ChannelRecord(ctx) })
}

@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_FleetHealthState(context: CallContext): FleetHealthState {
    // The string must match a FleetHealthState constant name exactly, case included, or
    // enumValueOf throws IllegalArgumentException. The context parameter is not used here.
    return enumValueOf<FleetHealthState>(asValue().stringValue())
}

@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_FleetHealth(context: CallContext): FleetHealth {
    val __res_id: String = asObject().get("id")!!.asValue()
        .let { value -> value.stringValue() }
    // The nested element goes through parse_FleetHealthState, so an unknown state name fails the
    // whole FleetHealth parse.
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

@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_Ref_FleetHealth(context: CallContext): Ref<FleetHealth> {
    return context.registry.deserializeRef(this, context, { element, ctx -> element.parse_FleetHealth(ctx) })
}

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
    // This has no declared type. Its type follows whatever parse_RefNullable_TD_MemberProfile
    // returns, so changing that function changes this field's type.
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
    // Both channel and health are required. A workspace JSON without either key fails the whole
    // parse even though the other fields are present.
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

@Suppress("UNCHECKED_CAST")
fun JsonElement.parse_Ref_Fleet_Workspace(context: CallContext): Ref<Fleet_Workspace> {
    return context.registry.deserializeRef(this, context, { element, ctx -> element.parse_Fleet_Workspace(ctx) })
}

/**
 * Only the selector is written, so none of the workspace's own fields are serialized by this
 * function.
 */
@Suppress("UNCHECKED_CAST")
fun Ref<Fleet_Workspace>.jsonify_Ref_Fleet_Workspace(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry) {
    __builder.value(this.selector())
}
