/*
 * Health states a health record can take; HEALTHY is the only one, and placeholder records take it
 * as the first value.
 */
package circlet.fleet.api

enum class FleetHealthState { HEALTHY }
