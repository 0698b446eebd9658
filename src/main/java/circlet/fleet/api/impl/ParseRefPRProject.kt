/*
 * Singleton function object that parses a JSON element into a PR_Project through parse_PR_Project,
 * using the given call context.
 */
package circlet.fleet.api.impl

import circlet.client.api.PR_Project
import circlet.platform.api.CallContext
import runtime.json.JsonElement

internal object ParseRefPRProject : (JsonElement, CallContext) -> PR_Project {
    override fun invoke(json: JsonElement, context: CallContext): PR_Project {
        return json.parse_PR_Project(context)
    }
}
