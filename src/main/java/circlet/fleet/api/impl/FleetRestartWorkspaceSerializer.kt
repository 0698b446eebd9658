/*
 * Writes a FleetRestartWorkspace into a JSON builder by delegating to
 * jsonify_FleetRestartWorkspace with the same builder and registry.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.FleetRestartWorkspace
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlin.jvm.functions.Function3
import runtime.json.JsonBuilderContext

internal object FleetRestartWorkspaceSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    /**
     * The Any parameter is cast before delegating, so passing a different type ends in
     * ClassCastException rather than partial output.
     */
    override fun invoke(value: Any, b: JsonBuilderContext, r: ExtendableSerializationRegistry)  =
        jsonify_FleetRestartWorkspace(value as FleetRestartWorkspace, b, r)
}
