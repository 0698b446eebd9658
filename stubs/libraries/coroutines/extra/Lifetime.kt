// Stand-in for the platform's coroutine extras (libraries.coroutines.extra): a lifetime that ends
// what was bound to it, and a way to run a suspend call from plain code.
package libraries.coroutines.extra

import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.startCoroutine

class LifetimeSource {
    private val endings = mutableListOf<() -> Unit>()

    var isTerminated = false
        private set

    /** Runs ending when this lifetime terminates; at once if it already has. */
    fun add(ending: () -> Unit) {
        if (isTerminated) ending() else endings += ending
    }

    /** Ends everything bound to this lifetime, the last bound first; later calls do nothing. */
    fun terminate() {
        if (isTerminated) return
        isTerminated = true
        endings.asReversed().forEach { it() }
        endings.clear()
    }
}

/**
 * Runs block on this thread and gives its result. The stand-in ApiService answers every call at
 * once, so nothing here waits; a block that suspends for good fails instead of hanging.
 */
fun <T> runBlocking(block: suspend () -> T): T {
    var outcome: Result<T>? = null
    block.startCoroutine(Continuation(EmptyCoroutineContext) { outcome = it })
    return (outcome ?: error("The block suspended and never resumed")).getOrThrow()
}
