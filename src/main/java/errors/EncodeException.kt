package errors

/** An image that cannot be decoded or encoded. */
class EncodeException(message: String) : Exception(message)
