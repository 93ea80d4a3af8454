package be.pellatix.advertising.banner.base.model

/**
 * Constant names are lower camel case; name-based lookups need this exact spelling.
 */
enum class OpenAdBehavior { openExternalBrowser, openPlatformBrowser, openSDKBrowser }
