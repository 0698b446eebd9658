/*
 * Writes a nullable WorkspaceVcsData through jsonify_WorkspaceVcsData as a builder block.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.WorkspaceVcsData
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import runtime.json.JsonBuilderContext

internal class JsonifyWorkspacePreviewVcsData(private val vcsData: WorkspaceVcsData?, private val registry: ExtendableSerializationRegistry) : Function1<JsonBuilderContext, Unit> {
    override fun invoke(builder: JsonBuilderContext) {
        with(vcsData) {
            // The when has only a type branch, so a null vcsData matches nothing; nothing is
            // written and nothing throws.
            when(this) {
                is WorkspaceVcsData -> this.jsonify_WorkspaceVcsData(builder, registry)
            }
        }
    }
}
