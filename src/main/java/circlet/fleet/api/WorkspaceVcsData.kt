/*
 * Where a workspace's code comes from: repository, branch, revision, and a merge request number
 * that may be null.
 */
package circlet.fleet.api

data class WorkspaceVcsData(
    val repoName: String,
    val branchName: String,
    val revision: String,
    val mergeRequestNumber: Int?,
)
