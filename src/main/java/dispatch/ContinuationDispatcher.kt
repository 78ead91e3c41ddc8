package dispatch

import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Starts a created coroutine: resumes its continuation with the value. */
object ContinuationDispatcher {
    @JvmStatic
    fun <T> resumeCancellableWith(value: T, continuation: Continuation<T>) = continuation.resume(value)
}
