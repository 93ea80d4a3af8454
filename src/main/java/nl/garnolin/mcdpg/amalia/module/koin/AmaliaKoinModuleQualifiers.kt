package nl.garnolin.mcdpg.amalia.module.koin

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named
import kotlin.reflect.KClass

/**
 * Contains the generated qualifiers for qualifying Koin instances.
 */
public object AmaliaKoinModuleQualifiers {

    /**
     * Generates a Koin Qualifier name for a [nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule].
     *
     * @param clazz The module's class for which the name must be generated.
     *
     * @return A generated Koin Qualifier for the given [clazz].
     */
    public fun <T : AmaliaModule> getQualifier(clazz: KClass<T>): Qualifier = named("AmaliaModule-${clazz.java.simpleName}")
}
