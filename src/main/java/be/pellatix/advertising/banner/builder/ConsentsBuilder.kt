package be.pellatix.advertising.banner.builder

import be.pellatix.advertising.banner.base.model.Consents

/**
 * Builds [Consents] from a map of consent flags
 */
class ConsentsBuilder : Builder<Map<String, Boolean>, Consents>
