package nl.pellatix.edition.temptation.domain.model

import com.pellatix.temptationsdk.data.model.TemptationView

/**
 * A paywall to show, with the view the temptation SDK built for it.
 */
data class PayWall(
    val canBeDismissed: Boolean,
    val isBlockingScrolls: Boolean,
    val type: PayWallType,
    val view: TemptationView,
)
