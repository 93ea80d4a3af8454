package nl.garnolin.mcdpg.amalia.bff.network.client.model.exception

/**
 * Represents a generic error response from the BFF.
 *
 * @property code The error code.
 * @property msg The error message.
 */
public data class AmaliaBffResponseGenericError(
    val code: Int,
    val msg: String,
) : AmaliaBffResponseException(
        message = "Code: $code, Message: $msg",
    )
