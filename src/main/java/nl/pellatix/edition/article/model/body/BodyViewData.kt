package nl.pellatix.edition.article.model.body

/**
 * One element of an article body, known by the id of the block it comes from.
 */
abstract class BodyViewData {
    abstract val blockId: String
}
