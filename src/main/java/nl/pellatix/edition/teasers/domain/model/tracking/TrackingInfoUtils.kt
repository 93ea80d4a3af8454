package nl.pellatix.edition.teasers.domain.model.tracking

/**
 * Null arguments are skipped, except listTitle, which falls back to "none" so "list" is always
 * present.
 */
fun createTrackingInfoTeaser(
    teaserPosition: Int?,
    sectionPosition: Int?,
    shortId: String?,
    fromOtherMediaBrandId: String?,
    externalUrl: String?,
    sectionName: String?,
    listTitle: String?
): Map<String, String> = mutableMapOf<String, String>().apply {
    teaserPosition?.let { put("teaser_position", it.toString()) }
    put("list", listTitle ?: "none")
    sectionPosition?.let { put("section_position", it.toString()) }
    sectionName?.let { put("section_name", it) }
    fromOtherMediaBrandId?.let { put("source_brand", it) }
    // A short id wins over an external URL; with neither, no teaser_type is set.
    if (shortId != null) {
        put("content_id", shortId)
        put("teaser_type", "article")
    } else if (externalUrl != null) {
        // URLs ending in "-storystream" are tagged as dossiers, all others as plain URLs.
        if (externalUrl.endsWith("-storystream")) {
            put("teaser_type", "dossier")
        } else {
            put("teaser_type", "url")
        }
    }
}
