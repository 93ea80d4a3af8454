package nl.garnolin.mcdpg.amalia.bff.network.client.model.exception

import kotlinx.serialization.json.JsonElement

/**
 * Represents an HTTP error from the BFF.
 */
public sealed class AmaliaBffResponseHttpError(
    errorCode: Int,
    message: String,
) : AmaliaBffResponseException(message = "Code: $errorCode, Message: $message") {

    /**
     * The HTTP error code.
     */
    public abstract val errorCode: Int

    /**
     * Represents an HTTP error without a body.
     *
     * @property errorCode The error code.
     * @property message The error message.
     */
    public data class Generic(
        override val errorCode: Int,
        override val message: String,
    ) : AmaliaBffResponseHttpError(errorCode, message)

    /**
     * Represents an HTTP error with a body.
     *
     * @property errorCode The error code.
     * @property message The error message.
     * @property jsonBody The JSON body of the error.
     */
    public data class BodyResult(
        override val errorCode: Int,
        override val message: String,
        val jsonBody: JsonElement?,
    ) : AmaliaBffResponseHttpError(errorCode, message)
}
