package nl.garnolin.mcdpg.amalia.di

import org.koin.core.qualifier.StringQualifier
import org.koin.core.qualifier.named

/**
 * Interface for creating type-safe qualifiers for AmaliaKoin components.
 *
 * This interface provides a convenient way to generate a [StringQualifier] based on the class name
 * and a provided name, ensuring that each component has a unique identifier.
 *
 */
interface AmaliaKoinQualifier {
    /**
     * Creates a qualifier for a component with the specified name within this class.
     *
     * @param name The name of the qualifier.
     * @return A [StringQualifier] that can be used to identify the component.
     */
    fun name(name: String): StringQualifier = named(listOf("Amalia", this::class.simpleName, name).joinToString(separator = "-"))
}
