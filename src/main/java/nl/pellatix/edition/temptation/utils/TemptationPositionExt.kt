package nl.pellatix.edition.temptation.utils

import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.ResolveResponse

import nl.pellatix.edition.temptation.domain.model.PayWallType
import nl.pellatix.edition.temptation.domain.model.TemptationResponse

/**
 * Position checks come before reducedContent, so any recognised position wins even when content is
 * reduced.
 */
internal fun PayWall.getPaywallType(
    reducedContent: Boolean,
): PayWallType = when {
    position is Position.Popup -> PayWallType.Popup
    position is Position.Toast -> PayWallType.Toast
    position is Position.Overlay -> PayWallType.Overlay
    position is Position.FullScreen -> PayWallType.FullScreen
    position is Position.NoPosition -> PayWallType.PayWall
    // An unrecognised position is a plain PayWall only when content is reduced; otherwise it is
    // Invalid.
    reducedContent -> PayWallType.PayWall
    else -> PayWallType.Invalid
}

// Keeps one pay wall per type, ordered by type priority in descending order.
internal fun ResolveResponse.getSafePayWalls(): List<PayWall> {
    // distinctBy keeps the first pay wall of each type in the incoming order, before any sorting.
    return payWalls.distinctBy { it.getPaywallType(reducedContent) }
        .sortedBy {
            // After reversed(), rank 2 types come first, then PayWall, then FullScreen last.
            // Reversing a stable sort also flips the original order among equal ranks.
            when (it.getPaywallType(reducedContent)) {
                PayWallType.FullScreen -> 0
                PayWallType.PayWall -> 1
                PayWallType.Overlay, PayWallType.Popup, PayWallType.Toast, PayWallType.Invalid -> 2
            }
        }
        .reversed()
}

/**
 * A null response gives an empty list. An empty filter keeps every type, including Invalid.
 */
fun TemptationResponse.toModel(paywallTypeFilter: List<PayWallType>): List<nl.pellatix.edition.temptation.domain.model.PayWall> {
    return response?.let { resolveResponse ->
        resolveResponse.getSafePayWalls()
            .filter { innerPayWall ->
                if (paywallTypeFilter.isEmpty()) true
                else paywallTypeFilter.contains(innerPayWall.getPaywallType(resolveResponse.reducedContent))
            }
            .map { payWall -> payWall.toModel(isReduced = resolveResponse.reducedContent) }
    }
        ?: emptyList()
}

/**
 * The type is computed with the same reduced flag as in filtering, so the filter and the mapped
 * type always agree.
 */
internal fun PayWall.toModel(isReduced: Boolean): nl.pellatix.edition.temptation.domain.model.PayWall {
    val payWallType = getPaywallType(isReduced)
    return nl.pellatix.edition.temptation.domain.model.PayWall(
        canBeDismissed = payWallType.canBeDismissed(isReduced),
        isBlockingScrolls = payWallType.isBlocker(),
        type = payWallType,
        view = view,
    )
}

internal fun PayWallType.isBlocker() = this == PayWallType.PayWall

/**
 * FullScreen can be dismissed only when content is not reduced. PayWall can never be dismissed,
 * and every other type always can.
 */
internal fun PayWallType.canBeDismissed(isReduced: Boolean) = when (this) {
    PayWallType.FullScreen -> !isReduced
    PayWallType.PayWall -> false
    else -> true
}
