package nl.pellatix.edition.ui.subscription

/**
 * A page of the subscription flow failed to load.
 */
class WebResourceException(message: String) : Exception(message)
