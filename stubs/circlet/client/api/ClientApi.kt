// Stand-in for the other API's data types (circlet.client.api) that the Fleet parsers build: the
// fields are the ones the parsers pass, and nothing more.
package circlet.client.api

import circlet.platform.api.KDateTime
import circlet.platform.api.Ref
import java.time.LocalDate

data class ProjectKey(val key: String)

data class PR_Project(
    val id: String,
    val key: ProjectKey,
    val name: String,
    val private: Boolean,
    val description: String?,
    val icon: String?,
    val latestRepositoryActivity: KDateTime?,
    val archived: Boolean,
    val arenaId: String,
)

data class TD_ProfileName(val firstName: String, val lastName: String)

data class TD_Language(
    val id: String,
    val code: String,
    val name: String,
    val nativeName: String,
    val firstNameTitle: String,
    val lastNameTitle: String,
    val arenaId: String,
)

data class TD_ProfileLanguage(val name: TD_ProfileName?, val language: Ref<TD_Language>, val languageCode: String?)

data class TD_MemberProfile(
    val id: String,
    val username: String,
    val name: TD_ProfileName,
    val speaksEnglish: Boolean,
    val smallAvatar: String?,
    val avatar: String?,
    val profilePicture: String?,
    val languages: List<TD_ProfileLanguage>,
    val archived: Boolean,
    val notAMember: Boolean,
    val joined: LocalDate?,
    val left: LocalDate?,
    val leftAt: KDateTime?,
    val external: Boolean?,
    val arenaId: String,
)

/** What more is known of a principal, by its own class. */
interface CPrincipalDetails

data class CPrincipal(val name: String, val details: CPrincipalDetails?)

data class MessageInfo(
    val id: String,
    val text: String,
    val time: Long,
    val author: CPrincipal,
    val attachments: String?,
    val inThirdPerson: Boolean?,
)

data class ChannelParticipant(val principal: CPrincipal, val messageCount: Int, val pendingMessageCount: Int?)

/** What a channel contact knows of the thing the channel is about, by its own class. */
interface M2ChannelContactInfo {
    val canHavePinnedMessages: Boolean get() = true
    val canHaveThreads: Boolean get() = true
    val showInContactListByDefault: Boolean get() = true
}

data class M2ChannelContact(val defaultName: String, val key: String, val ext: M2ChannelContactInfo?)

data class M2ChannelRecord(
    val arenaId: String,
    val id: String,
    val contact: M2ChannelContact,
    val totalMessages: Int,
    val lastMessage: MessageInfo?,
    val participants: List<ChannelParticipant>?,
    val channelArchived: Boolean?,
    val archived: Boolean,
)

enum class NotificationFilter { ALL }

enum class M2EmailNotificationType { NONE }

data class ChannelSpecificDefaults(
    val filter: NotificationFilter,
    val push: Boolean,
    val email: M2EmailNotificationType,
    val threadsSubscribed: Boolean?,
)
