/*
 * Writes a WorkspaceVcsData into a JSON builder by casting the untyped value and calling its
 * jsonify_WorkspaceVcsData extension with the registry.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspaceVcsData
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

internal object WorkspaceVcsDataSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    /**
     * The cast is unchecked, so any other value type raises ClassCastException before the builder
     * is touched.
     */
    override fun invoke(
        value: Any,
        builder: JsonBuilderContext,
        registry: ExtendableSerializationRegistry
    ) = (value as WorkspaceVcsData).jsonify_WorkspaceVcsData(
        builder, 
        registry
    )
}
