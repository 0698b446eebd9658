/*
 * Binds a WorkspacesInProjectRecordItem and registry so its jsonify_WorkspacesInProjectRecordItem
 * extension runs as a Function1 block on the JsonBuilderContext passed to invoke.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspacesInProjectRecordItem
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

internal class JsonifyWorkspacesInProjectInitialRecordItem(private val item: WorkspacesInProjectRecordItem, private val registry: ExtendableSerializationRegistry) : Function1<JsonBuilderContext, Unit> {
    override fun invoke(builder: JsonBuilderContext) {
        item.jsonify_WorkspacesInProjectRecordItem(builder, registry)
    }
}
