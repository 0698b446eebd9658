/*
 * Gives ApiService an accessor returning a new FleetWorkspaceServiceProxy, typed as
 * FleetWorkspaceService.
 */
@file:JvmName("FleetWorkspaceServiceProxyKt")

package circlet.fleet.api.impl

import circlet.fleet.api.FleetWorkspaceService
import circlet.platform.client.ApiService

fun ApiService.fleetWorkspaceService(): FleetWorkspaceService = FleetWorkspaceServiceProxy(this)
