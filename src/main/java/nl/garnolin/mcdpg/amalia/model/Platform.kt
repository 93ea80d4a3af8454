package nl.garnolin.mcdpg.amalia.model

/**
 * The platform the SDK runs on. All instances are equal.
 */
public class Platform {
    override fun equals(other: Any?): Boolean = other is Platform

    override fun hashCode(): Int = Platform::class.hashCode()

    override fun toString(): String = "Platform()"
}
