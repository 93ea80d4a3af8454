package nl.garnolin.mcdpg.amalia.common.compose.navigation

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.tween
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntOffset
import dev.olshevski.navigation.reimagined.NavAction
import dev.olshevski.navigation.reimagined.NavTransitionScope
import dev.olshevski.navigation.reimagined.NavTransitionSpec

/**
 * The spec is generic in T and ignores from and to, so any destination type gets the same slide.
 */
object AmaliaNavTransitionSpec {

    /**
     * Horizontal slide transition for a NavHost: pops slide towards the end,
     * all other navigation actions slide towards the start.
     */
    fun <T> get(
        animationSpec: FiniteAnimationSpec<IntOffset> = tween(),
    ) = object : NavTransitionSpec<T> {
        // Both halves share one slide direction and one animationSpec, so the entering and leaving
        // screens move as a single strip with matching timing.
        override fun NavTransitionScope.getContentTransform(
            action: NavAction,
            from: T,
            to: T,
        ): ContentTransform {
            // Only Pop counts as going back; every other action, including replace-style ones,
            // slides forward.
            val slideDirection = when (action) {
                NavAction.Pop -> AnimatedContentTransitionScope.SlideDirection.End
                else -> AnimatedContentTransitionScope.SlideDirection.Start
            }

            return slideIntoContainer(
                towards = slideDirection,
                animationSpec = animationSpec,
            ) togetherWith slideOutOfContainer(
                towards = slideDirection,
                animationSpec = animationSpec,
            )
        }
    }
}
