/*
 * Extension that gives any ApiService a new FleetConfigServiceProxy on every call.
 */
@file:JvmName("FleetConfigServiceProxyKt")

package circlet.fleet.api.impl

@Suppress("MISSING_DEPENDENCY_SUPERCLASS_IN_TYPE_ARGUMENT")
fun circlet.platform.client.ApiService.fleetConfigService(): circlet.fleet.api.FleetConfigService = FleetConfigServiceProxy(this)
