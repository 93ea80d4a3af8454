package nl.pellatix.edition.viewmodel

/**
 * Represents the information of the current error that should be displayed by the View.
 */
interface ErrorDisplayInformation
