package com.bumptech.glide

/** Argument checks. */
object Checks {
    /** Throws IllegalArgumentException with the message, formatted with the value, unless the condition holds. */
    @JvmStatic
    fun checkArgument(value: Long, message: String, condition: Boolean) = require(condition) { message.format(value) }
}
