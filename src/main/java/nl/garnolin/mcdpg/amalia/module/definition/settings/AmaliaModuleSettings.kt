package nl.garnolin.mcdpg.amalia.module.definition.settings

/**
 * Marker for the settings that an Amalia module is installed with.
 */
interface AmaliaModuleSettings
