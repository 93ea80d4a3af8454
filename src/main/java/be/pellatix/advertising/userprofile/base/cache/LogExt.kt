package be.pellatix.advertising.userprofile.base.cache

import be.pellatix.advertising.userprofile.base.Logger

/**
 * Logs this message at debug level.
 */
internal fun String.log() = Logger.d(this)
