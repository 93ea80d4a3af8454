package com.pspdfkit.internal.ui.documentinfo

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.pspdfkit.R
import com.pspdfkit.compose.theme.UiTheme
import com.pspdfkit.document.PageBinding
import com.pspdfkit.internal.configuration.theming.OutlineViewTheme
import com.pspdfkit.internal.documentinfo.DocumentInfoState
import com.pspdfkit.internal.documentinfo.DocumentInfoDimensions
import com.pspdfkit.internal.documentinfo.applySortValue
import com.pspdfkit.internal.documentinfo.isEmptyDocumentInfo
import com.pspdfkit.internal.documentinfo.shouldShowItem

@Composable
internal fun DocumentInfoComposable(
    modifier: Modifier = Modifier,
    state: DocumentInfoState,
    onClick: () -> Unit
) {
    val context = LocalContext.current
    // The values are rebuilt on every recomposition from the current context and density.
    val values = DocumentInfoDimensions(context, LocalDensity.current)
    val colorScheme = UiTheme.colors.documentInfoColorScheme

    Box(
        modifier = Modifier.background(colorScheme.backgroundColor),
    ) {
        // The caller's modifier goes to the list, not to the outer Box, so size constraints from
        // the caller apply to the scrolling content.
        LazyColumn(modifier = modifier) {
            items(state.list) { item ->
                item.applySortValue(state)
                // Hidden groups emit nothing, including their divider, so no empty row or stray
                // separator is left in the list.
                if (!item.isEmptyDocumentInfo(context, state.isInEditingMode)) {
                    Column(
                        modifier = Modifier
                            .clickable { }
                            .padding(
                                start = values.groupMarginStart.dp,
                                top = values.groupMarginTop.dp,
                                end = values.groupMarginEnd.dp,
                                bottom = values.groupMarginBottom.dp,
                            )
                            .fillMaxWidth()
                    ) {

                        Text(
                            text = item.title,
                            color = colorScheme.groupTitleTextColor,
                            fontSize = values.groupTitleTextSize
                        )
                        Spacer(
                            modifier = Modifier
                                .height(values.groupTitleMarginBottom.dp)
                                .fillMaxWidth()
                        )
                        Box {
                            Image(
                                painter = painterResource(item.iconResourceId),
                                contentDescription = null,
                                modifier = Modifier
                                    .padding(
                                        start = values.groupIconMarginStart.dp,
                                    )
                                    .size(values.groupIconSize.dp),
                                colorFilter = ColorFilter.tint(colorScheme.groupIconColor),
                            )
                            // The content column starts at groupContentMarginStart inside the same
                            // Box as the icon, so the text sits beside the icon rather than below
                            // it.
                            Column(
                                modifier = Modifier
                                    .padding(start = values.groupContentMarginStart.dp)
                            ) {
                                item.items.forEachIndexed { index, documentInfoItem ->
                                    if (documentInfoItem.shouldShowItem(state)) {
                                        // Page binding items get their own composable. Every other
                                        // item type goes to the generic item composable.
                                        when (documentInfoItem) {
                                            is PageBindingDocumentInfoItem -> DocumentIntoPageBindingItemComposable(
                                                item = documentInfoItem,
                                                state = state,
                                                values = values
                                            )
                                            else -> DocumentInfoItemComposable(
                                                documentInfoItem,
                                                state,
                                                values
                                            )
                                        }
                                        // The spacer goes only after items that are not last by
                                        // index. Hidden items are skipped before this check, so a
                                        // hidden last item can leave a trailing spacer after the
                                        // last visible one.
                                        if (item.items.size - 1 > index) {
                                            Spacer(modifier = Modifier.height(values.itemSpacing.dp))
                                        }
                                    }
                                }
                            }
                        }
                    }
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(0.5.dp)
                            .background(Color.LightGray)
                    )
                }
            }
        }
        // The FAB is drawn after the list in the same Box, so it overlays the bottom end of the
        // list.
        DocumentInfoFab(Modifier.align(Alignment.BottomEnd), state, onClick)
    }
    SideEffect {
        // SideEffect runs after every successful recomposition, so the toast is shown again on
        // each recomposition while savedFailed stays true, not only once per failure.
        if (state.savedFailed) {
            Toast.makeText(context, R.string.pspdf__document_could_not_be_saved, Toast.LENGTH_SHORT)
                .show()
        }
    }
}

@Composable
@Preview
fun Preview() {
    val context = LocalContext.current
    val group = DocumentInfoItemGroup(
        DocumentInfoItemGroup.GroupType.CONTENT,
        context.getString(R.string.pspdf__document_info_content),
        R.drawable.pspdf__ic_outline,
        ArrayList<DocumentInfoItem>().apply {
            add(
                DocumentInfoItem(
                    DocumentInfoItem.DocumentInfoItemType.TITLE,
                    context.getString(R.string.pspdf__document_info_title),
                    "Quick Guide",
                    true
                )
            )
            add(PageBindingDocumentInfoItem(context, PageBinding.LEFT_EDGE))
        }
    )
    // The preview keeps the state in remembered mutable state, so it survives recomposition of the
    // preview.
    val state = remember {
        mutableStateOf(
            DocumentInfoState(
                false,
                listOf(group),
                themeConfiguration = OutlineViewTheme(context)
            )
        )
    }
    DocumentInfoComposable(
        modifier = Modifier
            .fillMaxWidth()
            .height(300.dp),
        state = state.value,
        onClick = remember { { state.value.isInEditingMode } }
    )
}
