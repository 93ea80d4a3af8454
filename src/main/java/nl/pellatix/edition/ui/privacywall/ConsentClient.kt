package nl.pellatix.edition.ui.privacywall

/**
 * Declares no members, so implementing it adds no required methods.
 */
interface ConsentClient
