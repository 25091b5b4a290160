package com.veltemex.app.additional

/**
 * State of one server request. T is the success value, E the parsed error body; the states that
 * carry neither use Nothing, so Idle fits any ServerResponse<T, E>.
 */
sealed class ServerResponse<out T, out E> {
    object Idle : ServerResponse<Nothing, Nothing>()

    object Loading : ServerResponse<Nothing, Nothing>()

    data class Success<out T>(val value: T) : ServerResponse<T, Nothing>()

    /**
     * The server could not be reached.
     */
    object NetworkError : ServerResponse<Nothing, Nothing>()

    /**
     * The server answered with an error; error is null when the body could not be parsed.
     */
    data class GeneratedError<out E>(val error: E?) : ServerResponse<Nothing, E>()
}
