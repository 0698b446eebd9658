/*
 * Writes a WorkspacesInProjectRecordItem into a JSON builder by casting the untyped value and
 * calling its jsonify_WorkspacesInProjectRecordItem extension with the registry.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspacesInProjectRecordItem
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

internal object WorkspacesInProjectRecordItemSerializer :
    Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    /**
     * The cast is unchecked, so any other value type raises ClassCastException before the builder
     * is touched.
     */
    override fun invoke(
        value: Any,
        builder: JsonBuilderContext,
        registry: ExtendableSerializationRegistry
    ) = (value as WorkspacesInProjectRecordItem).jsonify_WorkspacesInProjectRecordItem(
        builder, 
        registry
    )
}
