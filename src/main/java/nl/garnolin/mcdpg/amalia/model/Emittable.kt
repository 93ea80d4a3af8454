package nl.garnolin.mcdpg.amalia.model

/**
 * An object that can be emitted to the player as a map of its values.
 */
interface Emittable {
    fun toMap(): Map<String, Any?>
}
