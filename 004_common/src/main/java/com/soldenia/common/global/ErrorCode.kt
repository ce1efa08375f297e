package com.soldenia.common.global

/**
 * Error codes the screens show so that a user can report them.
 */
object ErrorCode {
    /** A server answer that could not be read into the expected form. */
    val TYPE_PARSE_ERROR = 1001
}
