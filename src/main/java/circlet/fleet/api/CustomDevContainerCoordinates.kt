/*
 * Locates a file by path, revision and repository name; the registry writes it and reads it back
 * by its class name.
 */
package circlet.fleet.api

data class CustomDevContainerCoordinates(val path: String, val revision: String, val repoName: String)
