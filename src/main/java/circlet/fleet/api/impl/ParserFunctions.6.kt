package circlet.fleet.api.impl

import circlet.client.api.ChannelSpecificDefaults
import circlet.client.api.M2EmailNotificationType
import circlet.client.api.NotificationFilter
import circlet.fleet.api.WorkspacesInProjectInitialRecord
import circlet.fleet.api.WorkspacesInProjectRecordItem
import circlet.fleet.api.m2.FleetWorkspaceTimelineChannelType
import circlet.fleet.api.m2.M2ChannelFleetWorkspaceTimelineInfo
import circlet.platform.api.CallContext
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext
import runtime.json.JsonElement
import runtime.json.JsonValueBuilderContext
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.get
import runtime.json.stringValue

/*
 * This excerpt holds the part of the file's top-level functions that converts the
 * workspace timeline, workspace record and notification types to and from JSON:
 * the parse functions read a JsonElement into the typed value, and the jsonify
 * functions write the typed value into a JSON builder.
 */

fun M2ChannelFleetWorkspaceTimelineInfo.jsonify_M2ChannelFleetWorkspaceTimelineInfo(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry)  : Unit = run {
    val _tmp__member_notificationDefaults = notificationDefaults
    val _tmp__member_workspaceId = workspaceId
    val _tmp__member_workspaceName = workspaceName
    run {
        val builder = __builder
        run {
            val __tmp_key = "notificationDefaults"
            val __tmp_obj = _tmp__member_notificationDefaults
            builder.putValue(__tmp_key) { value { __tmp_obj.jsonify_ChannelSpecificDefaults(this, __registry) } }
        }
        builder.put("workspaceId", _tmp__member_workspaceId)
        builder.put("workspaceName", _tmp__member_workspaceName)
        // These three values are written but never read back: the parse function below passes only
        // notificationDefaults, workspaceId and workspaceName to the constructor.
        val __tmp0_canHavePinnedMessages = canHavePinnedMessages
        builder.put("canHavePinnedMessages", __tmp0_canHavePinnedMessages)
        val __tmp1_canHaveThreads = canHaveThreads
        builder.put("canHaveThreads", __tmp1_canHaveThreads)
        val __tmp2_showInContactListByDefault = showInContactListByDefault
        builder.put("showInContactListByDefault", __tmp2_showInContactListByDefault)
    }
}

fun JsonElement.parse_M2ChannelFleetWorkspaceTimelineInfo(context: CallContext) : M2ChannelFleetWorkspaceTimelineInfo = run {
    val result = M2ChannelFleetWorkspaceTimelineInfo(
        notificationDefaults = this.asObject()["notificationDefaults"]!!.parse_ChannelSpecificDefaults(context),
        workspaceId = this.asObject()["workspaceId"]!!.asValue().stringValue(),
        workspaceName = this.asObject()["workspaceName"]!!.asValue().stringValue()
    )
    result
}

fun JsonElement.parse_ChannelSpecificDefaults(context: CallContext) : ChannelSpecificDefaults = run {
    val result = ChannelSpecificDefaults(
        filter = this.asObject()["filter"]!!.parse_NotificationFilter(context),
        push = this.asObject()["push"]!!.asValue().boolValue(),
        email = this.asObject()["email"]!!.parse_M2EmailNotificationType(context),
        threadsSubscribed = this.asObject()["threadsSubscribed"]?.asValue()?.boolValue()
    )
    result
}

fun ChannelSpecificDefaults.jsonify_ChannelSpecificDefaults(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry)  : Unit = run {
    val filter = filter
    val push = push
    val email = email
    // Copying the properties into local vals lets the null check below smart-cast
    // threadsSubscribed.
    val threadsSubscribed = threadsSubscribed
    run {
        val builder = __builder
        run {
            val __tmp_key = "email"
            val __tmp_obj = email
            builder.putValue(__tmp_key) { __tmp_obj?.jsonify_M2EmailNotificationType(this, __registry) }
        }
        run {
            val __tmp_key = "filter"
            val __tmp_obj = filter
            builder.putValue(__tmp_key) { __tmp_obj?.jsonify_NotificationFilter(this, __registry) }
        }
        builder.put("push", push)
        if (threadsSubscribed != null) {
            builder.put("threadsSubscribed", threadsSubscribed)
        }
    }
}

fun JsonElement.parse_M2EmailNotificationType(context: CallContext) : M2EmailNotificationType = run {
    // Enums are stored by constant name, so renaming a constant breaks existing JSON. An unknown
    // name makes valueOf throw IllegalArgumentException.
    val result = M2EmailNotificationType.valueOf(this.asValue().stringValue())
    result
}

fun M2EmailNotificationType.jsonify_M2EmailNotificationType(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry)  : Unit = run {
    __builder.value(name)
}

fun JsonElement.parse_NotificationFilter(context: CallContext) : NotificationFilter = run {
    val result = NotificationFilter.valueOf(this.asValue().stringValue())
    result
}

fun NotificationFilter.jsonify_NotificationFilter(__builder: JsonValueBuilderContext, __registry: ExtendableSerializationRegistry)  : Unit = run {
    __builder.value(name)
}

fun WorkspacesInProjectRecordItem.jsonify_WorkspacesInProjectRecordItem(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry)  : Unit = run {
    val repositoryId = repositoryId
    run {
        val builder = __builder
        // A null repositoryId leaves the key out instead of writing a JSON null.
        if (repositoryId != null) {
            builder.put("repositoryId", repositoryId)
        }
        run {
            val __tmp_key = "workspacesBatch"
            val __tmp_obj = this@jsonify_WorkspacesInProjectRecordItem.workspacesBatch
            builder.putValue(__tmp_key) { value { __tmp_obj.jsonify_WorkspacesBatch(this, __registry) } }
        }
    }
}

fun WorkspacesInProjectInitialRecord.jsonify_WorkspacesInProjectInitialRecord(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry)  : Unit = run {
    val items = items
    run {
        val builder = __builder
        run {
            val __tmp_key = "items"
            val __tmp_list = items
            // Items are written in list order. An empty list still writes "items" as an empty
            // array.
            builder.putArray(__tmp_key) {
                for (element in __tmp_list) {
                    pushValue {
                        value { element.jsonify_WorkspacesInProjectRecordItem(this, __registry) }
                    }
                }

            }
        }
    }
}

fun JsonElement.parse_FleetWorkspaceTimelineChannelType(context: CallContext) : FleetWorkspaceTimelineChannelType = run {
    // The type has no fields, so the JSON content is ignored and any element parses.
    val result = circlet.fleet.api.m2.FleetWorkspaceTimelineChannelType(
    )
    result
}

/**
 * This writes nothing, which matches the field-less parse above.
 */
fun FleetWorkspaceTimelineChannelType.jsonify_FleetWorkspaceTimelineChannelType(__builder: JsonBuilderContext, __registry: ExtendableSerializationRegistry)  : Unit = run {
    run {
        val builder = __builder
    }
}
