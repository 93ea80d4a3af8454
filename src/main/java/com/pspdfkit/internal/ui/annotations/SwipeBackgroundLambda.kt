package com.pspdfkit.internal.ui.annotations

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.DismissState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.melsaro.presentation.utils.touch.DragState
import com.melsaro.presentation.utils.touch.SwipeBackground
import com.pspdfkit.internal.annotations.AnnotationListStyle
import com.pspdfkit.internal.configuration.theming.OutlineViewTheme

/**
 * Draws the swipe-to-delete background behind a list row; it draws nothing unless isDismissable is
 * true.
 */
internal class SwipeBackgroundLambda(
    private val isDismissable: Boolean,
    private val dismissState: DismissState,
    private val theme: OutlineViewTheme,
    private val style: AnnotationListStyle,
) : Function3<RowScope, Composer, Int, Unit> {
    // Composable body, run with the composer handed to invoke.
    private val content: @Composable (RowScope) -> Unit = { scope -> drawSwipeBackground(scope) }

    @Composable
    fun drawSwipeBackground(
        BoxWithConstraints: RowScope,
    ) {
        if (isDismissable) {
            // A new DragState is made on each composition, so no drag state carries over between
            // passes.
            SwipeBackground(
                dismissDirection = dismissState.dismissDirection,
                backgroundColor = theme.bookmarksDeleteBackgroundColor,
                background = theme.annotationsDeleteIcon,
                dragState = DragState(),
                modifier = Modifier
                    .height(style.rowHeight())
                    .fillMaxWidth()
            )
        }
    }

    /**
     * The cast relies on a composable single-argument lambda running as a three-argument function
     * taking the composer and flags; changing the lambda's parameters breaks it at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        (content as Function3<RowScope, Composer, Int, Unit>).invoke(p1, p2, p3)
    }
}
