/*
 * Puts an AvailableParamOverride in value position: each invocation hands the value builder a new
 * JsonifyAvailableParamOverride, which in turn calls jsonify_AvailableParamOverride with the same
 * override and registry.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.AvailableParamOverride
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonValueBuilderContext

internal class JsonifyAvailableParamOverrideValue(private val paramOverride: AvailableParamOverride, private val registry: ExtendableSerializationRegistry) : Function1<JsonValueBuilderContext, Unit> {
    override fun invoke(valueBuilder: JsonValueBuilderContext) {
        valueBuilder.value(JsonifyAvailableParamOverride(paramOverride, registry))
    }
}
