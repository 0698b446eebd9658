/*
 * Wraps a WorkspacesInProjectRecordItem and its serialization registry in a callback that a JSON
 * value builder context runs later.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspacesInProjectRecordItem
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonValueBuilderContext

internal class JsonifyWorkspacesInProjectInitialRecordLambda(
    private val item: WorkspacesInProjectRecordItem,
    private val registry: ExtendableSerializationRegistry
) : (JsonValueBuilderContext) -> Unit {
    override fun invoke(pushValue: JsonValueBuilderContext) {
        // Each call pushes exactly one value, which wraps both stored fields.
        pushValue.value(JsonifyWorkspacesInProjectInitialRecordItem(item, registry))
    }
}
