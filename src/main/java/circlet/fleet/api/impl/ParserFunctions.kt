package circlet.fleet.api.impl

import circlet.client.api.CPrincipal
import circlet.client.api.CPrincipalDetails
import circlet.client.api.M2ChannelContact
import circlet.client.api.M2ChannelContactInfo
import circlet.client.api.TD_Language
import circlet.client.api.TD_MemberProfile
import circlet.client.api.TD_ProfileLanguage
import circlet.client.api.TD_ProfileName
import circlet.platform.api.CallContext
import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import circlet.platform.api.aDate
import circlet.platform.api.aDateTime
import runtime.json.JsonElement
import runtime.json.asADatePresentation
import runtime.json.asArray
import runtime.json.asObject
import runtime.json.asValue
import runtime.json.boolValue
import runtime.json.elements
import runtime.json.get
import runtime.json.longValue
import runtime.json.stringValue

/**
 * Both names are required; a missing key throws rather than giving an empty name.
 */
fun JsonElement.parse_TD_ProfileName(context: CallContext): TD_ProfileName {
    return TD_ProfileName(
        firstName = asObject()["firstName"]!!.asValue().stringValue(),
        lastName = asObject()["lastName"]!!.asValue().stringValue(),
    )
}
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
 * Decoding of the referenced language is handed to parse_TD_Language through the registry.
 */
fun JsonElement.parse_Ref_TD_Language(context: CallContext): Ref<TD_Language> {
    return context.registry.deserializeRef(this, context) { json, ctx -> json.parse_TD_Language(ctx) }
}
/**
 * Only language is required here; name and languageCode may be omitted and then come back null.
 */
fun JsonElement.parse_TD_ProfileLanguage(context: CallContext): TD_ProfileLanguage {
    return TD_ProfileLanguage(
        name = asObject()["name"]?.parse_TD_ProfileName(context),
        language = asObject()["language"]!!.parse_Ref_TD_Language(context),
        languageCode = asObject()["languageCode"]?.asValue()?.stringValue(),
    )
}
/**
 * An empty JSON array gives an empty list, and one malformed element fails the whole list.
 */
fun JsonElement.parse_List_TD_ProfileLanguage(context: CallContext): List<TD_ProfileLanguage> {
    return asArray().elements().map { it.parse_TD_ProfileLanguage(context) }
}
/**
 * Fields read with !! are required, and a missing key throws NullPointerException; fields read
 * with ?. become null when the key is absent.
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
 * This uses the registry's try variant, unlike the language reference parser, so callers must
 * handle a null reference.
 */
fun JsonElement.parse_RefNullable_TD_MemberProfile(context: CallContext): Ref<TD_MemberProfile>? {
    return context.registry.tryDeserializeRef(this, context) { json, ctx -> json.parse_TD_MemberProfile(ctx) }
}
fun JsonElement.parse_KDateTime(context: CallContext): KDateTime {
    return KDateTime(
        value = asObject()["value"]!!.asValue().stringValue(),
    )
}
/**
 * The registry result is cast, not checked: a null result stays null, while an object of any other
 * type fails with ClassCastException.
 */
fun JsonElement.parse_M2ChannelContactInfoNullable(context: CallContext): M2ChannelContactInfo? {
    return context.registry.tryDeserialize(this.asObject(), context) as M2ChannelContactInfo?
}
fun JsonElement.parse_M2ChannelContact(context: CallContext): M2ChannelContact {
    return M2ChannelContact(
        defaultName = asObject()["defaultName"]!!.asValue().stringValue(),
        key = asObject()["key"]!!.asValue().stringValue(),
        ext = asObject()["ext"]?.parse_M2ChannelContactInfoNullable(context),
    )
}
/**
 * Same cast as the contact info parser, so a non-null result that is not CPrincipalDetails throws.
 */
fun JsonElement.parse_CPrincipalDetailsNullable(context: CallContext): CPrincipalDetails? {
    return context.registry.tryDeserialize(this.asObject(), context) as CPrincipalDetails?
}
fun JsonElement.parse_CPrincipal(context: CallContext): CPrincipal {
    return CPrincipal(
        name = asObject()["name"]!!.asValue().stringValue(),
        details = asObject()["details"]?.parse_CPrincipalDetailsNullable(context),
    )
}
