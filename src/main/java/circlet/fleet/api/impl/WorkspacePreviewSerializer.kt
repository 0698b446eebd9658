/*
 * Serializes a WorkspacePreview by delegating to jsonify_WorkspacePreview with the given builder
 * and registry. The object holds no state and only adapts the Function3 signature.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspacePreview
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlin.jvm.functions.Function3
import runtime.json.JsonBuilderContext

internal object WorkspacePreviewSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    override fun invoke(value: Any, b: JsonBuilderContext, r: ExtendableSerializationRegistry)  =
        jsonify_WorkspacePreview(value as WorkspacePreview, b, r)
}
