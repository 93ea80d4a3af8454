package nl.garnolin.mcdpg.amalia.model

/**
 * An object that is identified by its [key].
 */
interface IEntity {
    fun key(): String
}
