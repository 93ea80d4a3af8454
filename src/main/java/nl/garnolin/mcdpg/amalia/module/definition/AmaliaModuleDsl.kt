package nl.garnolin.mcdpg.amalia.module.definition

/**
 * Marks the builders of the Amalia module settings DSL.
 */
@DslMarker
annotation class AmaliaModuleDsl
