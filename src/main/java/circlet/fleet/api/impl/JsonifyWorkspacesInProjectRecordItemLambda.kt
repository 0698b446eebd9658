/*
 * Writes a WorkspacesInProjectRecordItem's workspace batch into a JSON builder, using the stored
 * registry to serialize it.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspacesInProjectRecordItem
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

internal class JsonifyWorkspacesInProjectRecordItemLambda(
    private val item: WorkspacesInProjectRecordItem,
    private val registry: ExtendableSerializationRegistry
) : (JsonBuilderContext) -> Unit {
    override fun invoke(builder: JsonBuilderContext) {
        // If workspacesBatch is null, nothing is written and the builder is left untouched.
        item.workspacesBatch?.let { it.jsonify_Batch_Ref_Fleet_Workspace(builder, registry) }
    }
}
