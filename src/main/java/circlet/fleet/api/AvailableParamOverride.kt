/*
 * Names one parameter that a workspace may override, such as key "jdk" with the readable name "JDK
 * version".
 */
package circlet.fleet.api

data class AvailableParamOverride(val key: String, val name: String)
