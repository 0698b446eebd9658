/*
 * Writes a Fleet_Workspace to the JSON builder via jsonify_Fleet_Workspace. The incoming Any is
 * cast first, so a value of the wrong type throws ClassCastException.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.Fleet_Workspace
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlin.jvm.functions.Function3
import runtime.json.JsonBuilderContext

internal object Fleet_WorkspaceSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    override fun invoke(value: Any, b: JsonBuilderContext, r: ExtendableSerializationRegistry)  =
        jsonify_Fleet_Workspace(value as Fleet_Workspace, b, r)
}
