/*
 * Writes a WorkspaceStateWithMessage to a JSON builder through jsonify_WorkspaceStateWithMessage.
 * The value parameter is typed Any, so the cast throws ClassCastException for any other type.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspaceStateWithMessage
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlin.jvm.functions.Function3
import runtime.json.JsonBuilderContext

internal object WorkspaceStateWithMessageSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    override fun invoke(value: Any, b: JsonBuilderContext, r: ExtendableSerializationRegistry)  =
        jsonify_WorkspaceStateWithMessage(value as WorkspaceStateWithMessage, b, r)
}
