package nl.garnolin.mcdpg.amalia.ext

import nl.garnolin.mcdpg.amalia.model.ContentAccessCategory

/**
 * Checks if the content access category represents a premium tier.
 *
 * @return true if this is a [ContentAccessCategory.PayWall], false for [ContentAccessCategory.Free] or [ContentAccessCategory.LoginWall]
 */
val ContentAccessCategory.isPremium: Boolean
    get() = when (this) {
        // The when is exhaustive without else, so adding a category forces a decision here at
        // compile time.
        ContentAccessCategory.PayWall -> true
        ContentAccessCategory.Free, ContentAccessCategory.LoginWall -> false
    }
