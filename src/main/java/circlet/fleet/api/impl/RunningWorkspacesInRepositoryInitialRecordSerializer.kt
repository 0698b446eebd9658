/*
 * Writes a RunningWorkspacesInRepositoryInitialRecord into a JSON builder by delegating to the
 * matching jsonify function, forwarding the builder and registry unchanged.
 */
package circlet.fleet.api.impl

import circlet.fleet.api.RunningWorkspacesInRepositoryInitialRecord
import circlet.platform.api.serialization.ExtendableSerializationRegistry
import kotlin.jvm.functions.Function3
import runtime.json.JsonBuilderContext

internal object RunningWorkspacesInRepositoryInitialRecordSerializer : Function3<Any, JsonBuilderContext, ExtendableSerializationRegistry, Unit> {
    /**
     * The unchecked Any is cast to the record type first, so a value of any other type stops with
     * ClassCastException.
     */
    override fun invoke(value: Any, b: JsonBuilderContext, r: ExtendableSerializationRegistry)  =
        jsonify_RunningWorkspacesInRepositoryInitialRecord(value as RunningWorkspacesInRepositoryInitialRecord, b, r)
}
