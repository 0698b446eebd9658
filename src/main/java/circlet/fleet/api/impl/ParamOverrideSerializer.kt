/*
 * Serializes a ParamOverride by casting the value and calling its jsonify_ParamOverride extension
 * on that receiver, with the builder and registry as arguments.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.ParamOverride
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlin.jvm.functions.Function3
import runtime.json.JsonBuilderContext

internal object ParamOverrideSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    override fun invoke(value: Any, b: JsonBuilderContext, r: ExtendableSerializationRegistry)  =
        (value as ParamOverride).jsonify_ParamOverride(b, r)
}
