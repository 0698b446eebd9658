/*
 * Writes a FleetCreateWorkspace into a JSON builder through jsonify_FleetCreateWorkspace, passing
 * the builder and registry through unchanged.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetCreateWorkspace
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlin.jvm.functions.Function3
import runtime.json.JsonBuilderContext

internal object FleetCreateWorkspaceSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    /**
     * The value arrives typed as Any, so the cast throws ClassCastException for anything other
     * than a FleetCreateWorkspace.
     */
    override fun invoke(value: Any, b: JsonBuilderContext, r: ExtendableSerializationRegistry)  =
        jsonify_FleetCreateWorkspace(value as FleetCreateWorkspace, b, r)
}
