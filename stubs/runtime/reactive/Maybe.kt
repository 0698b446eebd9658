// Stand-in for the platform's Maybe (runtime.reactive): a value that may be absent, unlike null,
// explicitly so.
package runtime.reactive

sealed class Maybe<out T> {
    data object None : Maybe<Nothing>()

    data class Just<out T>(val value: T) : Maybe<T>()
}
