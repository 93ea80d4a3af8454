package com.melsaro.presentation.documentinfo

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.pspdfkit.R
import com.pspdfkit.compose.theme.DocumentInfoColorScheme
import com.pspdfkit.compose.theme.UiTheme
import com.pspdfkit.internal.documentinfo.a_2
import com.pspdfkit.internal.documentinfo.c
import com.pspdfkit.internal.documentinfo.d

/**
 * Shows document info as a scrolling list of groups with a button over the bottom end corner; a
 * save-failure toast can appear after composition.
 */
@Composable
fun DocumentInfoComposable(
    modifier: Modifier = Modifier,
    state: c,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    val resources = LocalDensity.current
    val dimensions = d(context, resources)
    val scheme = UiTheme.colors.documentInfoColorScheme

    Box(
        modifier = Modifier
            .background(scheme.backgroundColor)
    ) {
        // The caller's modifier goes on the list, not the outer Box, so the background always
        // covers the whole Box whatever the caller passes.
        LazyColumn(modifier = modifier) {
            populateDocumentInfoList(state, context, dimensions, scheme, this)
        }

        // Declared after the list so it is drawn on top of it, pinned to the bottom end corner.
        documentInfoFab(
            modifier = Modifier.align(Alignment.BottomEnd),
            state = state,
            onClick
        )
    }

    // SideEffect runs after every successful recomposition, so the toast shows again on each
    // recomposition while state.b() is true.
    SideEffect {
        showSaveFailureToast(state, context)
    }
}

private fun populateDocumentInfoList(
    state: c,
    context: Context,
    dimensions: d,
    scheme: DocumentInfoColorScheme,
    lazyListScope: LazyListScope
) {
    val items = state.a()
    lazyListScope.items(
        count = items.size,
    ) { index ->
        val group = items[index]
        a_2.a(group, state)
        // Returning here emits nothing for this group, not even its divider.
        if (a_2.a(group, context, state.d())) return@items

        Column(
            modifier = Modifier
                // Empty click handler consumes clicks on the group
                .clickable(onClick = {})
                .padding(
                    start = dimensions.g(),
                    top = dimensions.m(),
                    end = dimensions.f(),
                    bottom = dimensions.l()
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = group.title,
                color = scheme.groupTitleTextColor,
                fontSize = dimensions.e(),
            )

            Spacer(
                Modifier
                    .height(dimensions.d())
                    .fillMaxWidth()
            )
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // The icon is decorative, so it has no content description; it is tinted to match
                // the theme.
                Image(
                    painter = painterResource(id = group.a()),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = dimensions.b(),
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                        .size(dimensions.c()),
                    colorFilter = ColorFilter.tint(scheme.groupIconColor)
                )

                // Both children of the Box start at its top start corner, so this start padding is
                // what keeps the items from being drawn over the icon.
                Column(
                    modifier = Modifier
                        .padding(
                            start = dimensions.a(),
                            top = 0.dp,
                            end = 0.dp,
                            bottom = 0.dp
                        )
                ) {
                    group.items.forEachIndexed { itemIndex, item ->
                        if (a_2.a(item, state)) return@forEachIndexed
                        // Page binding items have their own composable; every other item uses the
                        // generic one.
                        if (item is com.pspdfkit.internal.ui.documentinfo.c) {
                            documentPageBindingItem(item, state, dimensions)
                        } else {
                            documentInfoItem(item, state, dimensions)
                        }
                        // Adds a gap only between items, not after the last; with 3 items, gaps
                        // follow indices 0 and 1.
                        if (group.items.size - 1 > itemIndex) {
                            Spacer(Modifier.height(dimensions.h()))
                        }
                    }
                }
            }
        }
        // Each group that is shown ends with a thin divider.
        Divider(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(Color.LightGray),
        )
    }
}

private fun showSaveFailureToast(
    state: c,
    context: Context,
) {
    if (state.b()) {
        Toast.makeText(context, R.string.pspdf__document_could_not_be_saved, Toast.LENGTH_SHORT)
            .show()
    }
}
