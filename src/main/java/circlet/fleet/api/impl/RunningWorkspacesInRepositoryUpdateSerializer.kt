/*
 * Serializes a RunningWorkspacesInRepositoryUpdate through
 * jsonify_RunningWorkspacesInRepositoryUpdate. The untyped value is cast up front, so a value of
 * another type raises ClassCastException and nothing is delegated.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.RunningWorkspacesInRepositoryUpdate
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlin.jvm.functions.Function3
import runtime.json.JsonBuilderContext

internal object RunningWorkspacesInRepositoryUpdateSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    override fun invoke(value: Any, b: JsonBuilderContext, r: ExtendableSerializationRegistry)  =
        jsonify_RunningWorkspacesInRepositoryUpdate(value as RunningWorkspacesInRepositoryUpdate, b, r)
}
