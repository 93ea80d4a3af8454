package nl.pellatix.edition.navigation.model

/**
 * Defines which source an article has
 */
enum class ArticleSource {
    /**
     * DEFAULT covers articles that come from neither the digital paper nor the classic paper.
     */
    DEFAULT, DIGITAL_PAPER, CLASSIC_PAPER
}
