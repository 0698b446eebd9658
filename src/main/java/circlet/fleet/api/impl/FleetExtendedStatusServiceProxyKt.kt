/*
 * Gives ApiService an accessor that builds a new FleetExtendedStatusServiceProxy on every call.
 */
@file:JvmName("FleetExtendedStatusServiceProxyKt")

package circlet.fleet.api.impl

import circlet.fleet.api.FleetExtendedStatusService
import circlet.platform.client.ApiService

fun ApiService.fleetExtendedStatusService(): FleetExtendedStatusService = FleetExtendedStatusServiceProxy(this)
