package nl.pellatix.edition.article.presentation

import kotlinx.coroutines.flow.FlowCollector

/**
 * The emitted login state is ignored; every emission re-checks the paywall, whatever its value.
 */
internal class UserLoginStateCollector(
    private val viewModel: ArticleViewModel,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel.verifyPayWallState()
    }
}
