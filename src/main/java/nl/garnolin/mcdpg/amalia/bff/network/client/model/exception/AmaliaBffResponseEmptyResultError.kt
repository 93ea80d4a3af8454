package nl.garnolin.mcdpg.amalia.bff.network.client.model.exception

/**
 * Represents an error when the expected result is null.
 */
public data object AmaliaBffResponseEmptyResultError :
    AmaliaBffResponseException(message = "Expected result is null")
