/*
 * The project channel's snapshot: one item per repository, in the order each repository's first
 * workspace was created.
 */
package circlet.fleet.api

data class WorkspacesInProjectInitialRecord(val items: List<WorkspacesInProjectRecordItem>)
