package nl.garnolin.mcdpg.amalia.module.definition.feature

/**
 * Marker for a feature flag of an Amalia module.
 */
interface AmaliaModuleFeature
