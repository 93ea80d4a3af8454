package nl.pellatix.edition.article.presentation

/**
 * Wraps getArticle so a paywall change can reload the article as a plain call.
 */
internal class PayWallArticleLoader(
    private val viewModel: ArticleViewModel,
) {
    suspend operator fun invoke() {
        viewModel.getArticle()
    }
}
