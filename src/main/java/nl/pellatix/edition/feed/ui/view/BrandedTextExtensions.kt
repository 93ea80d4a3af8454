package nl.pellatix.edition.feed.ui.view

fun String.toListTeaserTitleString(): String {
    return this
}

/**
 * Only the list title "more" text is changed, converted to upper case; the other conversions
 * return the string unchanged.
 */
fun String.toListTeaserTitleMoreString(): String {
    return this.uppercase()
}

fun String.toListTeaserItemLabelString(): String {
    return this
}

fun String.toListTeaserItemSublabelString(): String {
    return this
}

fun String.toListTeaserItemTitleString(): String {
    return this
}

fun String.toMoreButtonTextString(): String {
    return this
}
