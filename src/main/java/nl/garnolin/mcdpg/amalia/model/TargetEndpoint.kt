package nl.garnolin.mcdpg.amalia.model

import kotlinx.serialization.Serializable

/**
 * Serialized by constant name, so renaming Video or Game changes the encoded value and breaks
 * reading data stored earlier.
 */
@Serializable
enum class TargetEndpoint {
    Video, Game
}
