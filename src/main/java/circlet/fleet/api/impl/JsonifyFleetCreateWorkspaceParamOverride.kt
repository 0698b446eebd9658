/*
 * Adapts the jsonify_ParamOverride extension into a Function1 over a JsonBuilderContext, so a
 * ParamOverride can be passed as a builder block with its registry already bound.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.ParamOverride
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

internal class JsonifyFleetCreateWorkspaceParamOverride(private val paramOverride: ParamOverride, private val registry: ExtendableSerializationRegistry) : Function1<JsonBuilderContext, Unit> {
    override fun invoke(builder: JsonBuilderContext) {
        paramOverride.jsonify_ParamOverride(builder, registry)
    }
}
