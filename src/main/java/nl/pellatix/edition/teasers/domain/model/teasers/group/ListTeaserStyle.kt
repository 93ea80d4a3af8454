package nl.pellatix.edition.teasers.domain.model.teasers.group

/**
 * listStyleName holds the upper-case name tied to each style.
 */
enum class ListTeaserStyle(val listStyleName: String) {
    Thumbnail("THUMBNAIL"),
    Numbered("NUMBERED"),
    Timeline("TIMELINE")
}
