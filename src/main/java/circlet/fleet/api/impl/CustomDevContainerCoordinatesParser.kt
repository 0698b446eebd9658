/*
 * Wraps the extension parse_CustomDevContainerCoordinates in a file-private (JsonElement,
 * CallContext) -> CustomDevContainerCoordinates function object, calling it on json with context.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.CustomDevContainerCoordinates
import circlet.platform.api.CallContext
import runtime.json.JsonElement

private object CustomDevContainerCoordinatesParser : (JsonElement, CallContext)-> CustomDevContainerCoordinates {
    override fun invoke(json: JsonElement, context: CallContext): CustomDevContainerCoordinates =
        json.parse_CustomDevContainerCoordinates(context)
}
