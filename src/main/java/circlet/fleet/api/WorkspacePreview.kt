/*
 * A short view of a workspace: id, number, name, the project ref and version-control data, which
 * may be absent.
 */
package circlet.fleet.api

import circlet.client.api.PR_Project
import circlet.platform.api.Ref

data class WorkspacePreview(
    val id: String,
    val number: Int,
    val name: String,
    val project: Ref<PR_Project>,
    val vcsData: WorkspaceVcsData?,
)
