/*
 * Adapts jsonify_AvailableParamOverride to a serializer function object whose value arrives typed
 * only as Any.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.AvailableParamOverride
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

private object AvailableParamOverrideSerializer : (Any,JsonBuilderContext,ExtendableSerializationRegistry)-> Unit {
    override fun invoke(value: Any, builder: JsonBuilderContext, registry: ExtendableSerializationRegistry) {
        // The as cast throws ClassCastException for any other type, before builder is touched.
        jsonify_AvailableParamOverride((value as AvailableParamOverride),builder,registry)
    }
}
