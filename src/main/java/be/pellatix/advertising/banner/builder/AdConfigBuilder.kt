package be.pellatix.advertising.banner.builder

/**
 * A marker with no members; the type parameter names the static config input, such as String in
 * StringAdConfigBuilder.
 */
interface AdConfigBuilder<StaticConfig>
