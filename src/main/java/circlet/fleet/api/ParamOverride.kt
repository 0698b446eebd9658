/*
 * One parameter value set on a new workspace, with a key like the keys of AvailableParamOverride.
 */
package circlet.fleet.api

data class ParamOverride(val key: String, val value: String)
