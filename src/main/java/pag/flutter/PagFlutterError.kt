package pag.flutter

/**
 * Throwable carrying an error code, an optional message and details.
 */
class PagFlutterError(
    val code: String,
    override val message: String? = null,
    val details: Any? = null
) : Throwable()

/**
 * The error reply: code, message and details; a PagFlutterError gives its own.
 */
fun wrapError(exception: Throwable): List<Any?> {
    return if (exception is PagFlutterError) listOf(exception.code, exception.message, exception.details)
        else listOf(exception.javaClass.simpleName, exception.toString(), "Cause: ${exception.cause}")
}
