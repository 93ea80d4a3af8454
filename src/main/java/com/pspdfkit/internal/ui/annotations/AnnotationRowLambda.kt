package com.pspdfkit.internal.ui.annotations

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.pspdfkit.internal.annotations.AnnotationListStyle
import com.pspdfkit.internal.annotations.toItemStyle
import com.pspdfkit.internal.configuration.theming.OutlineViewTheme
import com.pspdfkit.internal.views.outline.annotations.AnnotationListItem

/**
 * Builds one annotation row as composable content and keeps the item, callback and styles it
 * needs.
 */
internal class AnnotationRowLambda(
    private val theme: OutlineViewTheme,
    private val onClick: Function1<AnnotationListItem, Unit>,
    private val item: AnnotationListItem,
    private val reorderingEnabled: Boolean,
    private val style: AnnotationListStyle
) : Function3<RowScope, Composer, Int, Unit> {
    // Composable body, run with the composer handed to invoke.
    private val content: @Composable (RowScope) -> Unit = { scope -> drawAnnotationRow(scope) }

    @Composable
    fun drawAnnotationRow(
        BoxWithConstraints: RowScope,
    ) {
        // The item style comes from the theme on each composition, while the toolbar style is
        // passed in as given.
        val itemStyle = theme.toItemStyle()
        val modifier = Modifier.fillMaxWidth()
            .clickable { onClick(item) }

        AnnotationListRow(
            annotation = item,
            reorderingEnabled = reorderingEnabled,
            style = itemStyle,
            toolbarStyle = style,
            modifier = modifier
        )
    }

    /**
     * Same cast as the swipe background: the composable lambda is run as a function of scope,
     * composer and flags, so its shape must stay one RowScope parameter.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: RowScope, p2: Composer, p3: Int) {
        (content as Function3<RowScope, Composer, Int, Unit>).invoke(p1, p2, p3)
    }
}
