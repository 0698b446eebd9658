/*
 * Gives ApiService an accessor that builds a new FleetInternalServiceProxy on every call.
 */
@file:JvmName("FleetInternalServiceProxyKt")

package circlet.fleet.api.impl

import circlet.fleet.api.FleetInternalService
import circlet.platform.client.ApiService

fun ApiService.fleetInternalService(): FleetInternalService = FleetInternalServiceProxy(this)
