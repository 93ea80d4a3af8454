/*
 * Default PayWallContentDelegate. Each method calls its own use case and maps a null result to
 * PayWallState.None, so callers always get a state.
 */
package nl.pellatix.edition.temptation.presentation

import javax.inject.Inject
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.temptation.domain.usecase.GetArticlePayWallStateUseCase
import nl.pellatix.edition.temptation.domain.usecase.GetPayWallStateUseCase

/**
 * No answer from the repository counts as no paywall.
 */
class PayWallContentDelegateImpl @Inject constructor(
    private val getPayWallStateUseCase: GetPayWallStateUseCase,
    private val getArticlePayWallStateUseCase: GetArticlePayWallStateUseCase,
) : PayWallContentDelegate {
    /**
     * General content is described by a configuration, while articles need only their id and use
     * their own use case.
     */
    override suspend fun getPayWallState(config: PayWallConfiguration): PayWallState =
        getPayWallStateUseCase(config) ?: PayWallState.None

    override suspend fun getArticlePayWallState(articleId: String): PayWallState =
        getArticlePayWallStateUseCase(articleId) ?: PayWallState.None
}
