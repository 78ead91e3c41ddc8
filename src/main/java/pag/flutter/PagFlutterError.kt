package pag.flutter

/**
 * Throwable carrying an error code, an optional message and details.
 */
class PagFlutterError(
    val code: String,
    override val message: String? = null,
    val details: Any? = null
) : Throwable()
