/*
 * Puts a ParamOverride in value position: each invocation hands the value builder a new
 * JsonifyFleetCreateWorkspaceParamOverride, so serialization goes through jsonify_ParamOverride
 * with the same registry.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.ParamOverride
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonValueBuilderContext

internal class JsonifyFleetCreateWorkspaceParamOverrideValue(private val paramOverride: ParamOverride, private val registry: ExtendableSerializationRegistry) : Function1<JsonValueBuilderContext, Unit> {
    override fun invoke(valueBuilder: JsonValueBuilderContext) {
        valueBuilder.value(JsonifyFleetCreateWorkspaceParamOverride(paramOverride, registry))
    }
}
