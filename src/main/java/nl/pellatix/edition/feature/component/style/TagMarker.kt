package nl.pellatix.edition.feature.component.style

/**
 * Pairs the opening and closing places of a tag: the first mark opens, the next one closes and
 * hands both positions on. A tag that is never closed yields nothing.
 */
class TagMarker {
    private var start: Int? = null

    fun mark(position: Int, onClosed: (start: Int, end: Int) -> Unit) {
        val opened = start
        if (opened == null) {
            start = position
        } else {
            start = null
            onClosed(opened, position)
        }
    }
}
