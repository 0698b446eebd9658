/*
 * Adapts jsonify_AvailableParamOverride into a one-argument function on a JsonBuilderContext, so
 * an override and its registry can be passed wherever a builder block of type Function1 is
 * expected.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.AvailableParamOverride
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

internal class JsonifyAvailableParamOverride(private val paramOverride: AvailableParamOverride, private val registry: ExtendableSerializationRegistry) : Function1<JsonBuilderContext, Unit> {
    override fun invoke(builder: JsonBuilderContext) {
        jsonify_AvailableParamOverride(paramOverride, builder, registry)
    }
}
