package nl.pellatix.edition.temptation.presentation

import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState

/**
 * Gives screens the paywalls to show for their content; view models take it on by delegation.
 */
interface PayWallContentDelegate {
    suspend fun getPayWallState(config: PayWallConfiguration): PayWallState

    suspend fun getArticlePayWallState(articleId: String): PayWallState
}
