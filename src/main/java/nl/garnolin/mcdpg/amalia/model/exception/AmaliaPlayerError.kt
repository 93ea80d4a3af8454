package nl.garnolin.mcdpg.amalia.model.exception

import nl.garnolin.mcdpg.amalia.model.Emittable

/**
 * Contains the data we want to offer back to the player when an error occurs.
 * This might contain a player specific 'code', the main type of error and a string name that is unique per type of error.
 * Possibly contains a message to determine when this error occurred and if something extra is needed additional data in the form of a map.
 *
 * @property type the ErrorType as defined in this library
 * @property name the name of the error as an ErrorName
 * @property message the (optional) message that describes what might have gone wrong
 * @property data the data that needs to be send back concerning this error
 * @property exception optional exception of Exception type
 */
data class AmaliaPlayerError(val type: ErrorType, val name: ErrorNames.ErrorName, val message: String?, val data: Map<String, Any>, val exception: Exception?) : Emittable {

/**
 * Will return as a code the ErrorType ordinal
 * @return `Int` with ordinal of the type
 */
    val code: Int
        get() = type.ordinal

    /**
     * Values are nullable because message and exception are optional; a missing exception is
     * emitted as a null entry. The message property itself is not put in the map.
     */
    override fun toMap(): HashMap<String, Any?> {
        return hashMapOf<String, Any?>(
            "code" to code,
            "type" to type.name,
            "name" to name.value,
            "data" to data,
            "exception" to exception?.localizedMessage
        )
    }

    /**
     * Printing yields the emitted map, so log output matches what the player receives.
     */
    override fun toString(): String {
        return toMap().toString()
    }
}
