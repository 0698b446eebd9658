// Stand-in for the platform's batches (runtime.batch): one page of a longer list, and the request
// for one.
package runtime.batch

/** One page: next is the offset of the page after it, totalCount the length of the whole list. */
data class Batch<out T>(val next: String, val totalCount: Int?, val data: List<T>)

/** Asks for batchSize items from offset on (from the start when offset is null). */
data class BatchInfo(val offset: String?, val batchSize: Int)
