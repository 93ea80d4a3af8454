package com.melsaro.presentation.bookmarks

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.pspdfkit.internal.configuration.theming.k
import com.melsaro.presentation.utils.touch.DismissBackground
import com.melsaro.presentation.utils.touch.SwipeBackgroundDimens

/**
 * Red-zone background revealed behind a row while it is swiped.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SwipeBackground(
    private val dismissState: DismissState,
    private val theme: k,
    private val dimensions: BookmarkListDimensions,
    private val isEditing: MutableState<Boolean>
) {
    @Composable
    fun renderSwipeBackground(scope: RowScope) {
        // Draws nothing outside edit mode.
        if (!isEditing.value) return

        DismissBackground(
            dismissState.dismissDirection,
            theme.m,
            theme.k,
            SwipeBackgroundDimens(dimensions.itemHorizontalPadding, dimensions.itemVerticalPadding),
            Modifier
                .height(dimensions.itemTotalHeight)
                .fillMaxWidth()
        )
    }
}
