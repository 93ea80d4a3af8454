package nl.garnolin.mcdpg.amalia.module.definition.feature

/**
 * The features of type [T] that are enabled for a module.
 */
class AmaliaModuleFeatureRegistry<T : AmaliaModuleFeature>(
    val features: Set<T>,
)
