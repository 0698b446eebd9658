package circlet.fleet.api

/**
 * Where a workspace is made from. The simple names of the subclasses are the "className" that
 * travels with them.
 */
sealed class FleetWorkspaceSource {
    data class Branch(val branchName: String, val repoName: String, val revision: String) : FleetWorkspaceSource()

    data class MergeRequest(val number: Int) : FleetWorkspaceSource()
}
