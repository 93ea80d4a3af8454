@file:JvmName("PayWallViewModelKt")

package nl.pellatix.edition.temptation.presentation

import nl.pellatix.edition.navigation.model.PayWallContentType
import nl.pellatix.edition.temptation.domain.model.PayWallConfiguration
import nl.pellatix.edition.temptation.domain.model.PayWallState

/**
 * Exhaustive over the sealed domain states, so a new state fails to compile until it is mapped
 * here.
 */
internal fun nl.pellatix.edition.temptation.domain.model.PayWallState.toViewState() = when (this) {
    is PayWallState.Available -> PayWallViewState.Available(this.payWalls)
    PayWallState.None -> PayWallViewState.None
}

/**
 * Feed carries no id and always maps to the Home configuration; every other type passes its id
 * through unchanged.
 */
internal fun PayWallContentType.toConfiguration() = when (this) {
    is PayWallContentType.Article -> PayWallConfiguration.Article(this.id)
    is PayWallContentType.Feed -> PayWallConfiguration.Home
    is PayWallContentType.Podcast -> PayWallConfiguration.Podcast(this.id)
    is PayWallContentType.GameV1 -> PayWallConfiguration.GameV1(this.id)
    is PayWallContentType.GameV2 -> PayWallConfiguration.GameV2(this.id)
    is PayWallContentType.Edition -> PayWallConfiguration.Edition(this.id)
}
