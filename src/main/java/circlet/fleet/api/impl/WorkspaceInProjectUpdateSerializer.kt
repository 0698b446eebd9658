/*
 * Writes a WorkspaceInProjectUpdate into the JSON builder with jsonify_WorkspaceInProjectUpdate,
 * forwarding the registry. Any other runtime type passed as value fails at the cast with
 * ClassCastException.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspaceInProjectUpdate
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlin.jvm.functions.Function3
import runtime.json.JsonBuilderContext

internal object WorkspaceInProjectUpdateSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    override fun invoke(value: Any, b: JsonBuilderContext, r: ExtendableSerializationRegistry)  =
        jsonify_WorkspaceInProjectUpdate(value as WorkspaceInProjectUpdate, b, r)
}
