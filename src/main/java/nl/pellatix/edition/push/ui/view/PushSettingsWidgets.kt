package nl.pellatix.edition.push.ui.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.pellatix.edition.notifications.ui.R
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSettingConfig
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.ui.compose.ShimmerConfig
import nl.pellatix.ui.widget.CustomSwitch
import nl.pellatix.ui.widget.TextWithSkeleton

@Composable
fun PushSettingLinkView(
    title: String,
    warningMessage: String? = null,
    image: Painter? = null,
    onClick: () -> Unit
) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 49.dp),
        contentAlignment = Alignment.TopCenter
    ) {
        Row(
            modifier = Modifier
                .restrictedContentWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(bounded = true),
                    onClick = onClick
                )
                .padding(top = 12.dp, bottom = 13.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextWithSkeleton(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = AppTheme.typography.pushSetting.link,
                )

                // Null, empty and whitespace-only warnings are all skipped, so no empty line with
                // its 4dp top padding is reserved.
                if (!warningMessage.isNullOrBlank())
                    TextWithSkeleton(
                        text = warningMessage,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp, end = 8.dp),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme.typography.pushSetting.linkWarning,
                    )
            }

            if (image != null) Image(
                painter = image,
                contentDescription = null,
                modifier = Modifier.size(14.dp),
                alignment = Alignment.Center,
                contentScale = ContentScale.FillWidth,
                alpha = if (!ShimmerConfig.isShimmer()) 1f else 0f
            )
        }

        // Aligned to the bottom of the Box, so the divider draws over the Row's 13dp bottom
        // padding rather than pushing content.
        HorizontalDivider(
            modifier = Modifier
                .restrictedContentWidth()
                .align(Alignment.BottomCenter),
            thickness = 1.dp,
            color = AppTheme.colors.dividerColor
        )
    }
}

@Composable
fun PushSettingItem(
    title: String,
    description: String?,
    isOn: Boolean,
    isEnabled: Boolean,
    onCheckChanged: (Boolean) -> Unit
) {
    Box(
        modifier = Modifier
            .restrictedContentWidth()
            .alpha(if (isEnabled) 1.0f else 0.38f),
        contentAlignment = Alignment.TopStart
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.Center)
                .padding(top = 12.dp, bottom = 13.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                TextWithSkeleton(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = 8.dp),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 3,
                    style = AppTheme.typography.pushSetting.categoryTitle,
                )

                // Unlike the warning in the link view, only null is skipped here; an empty or
                // blank summary still takes a line and its 4dp top padding.
                if (description != null)
                    TextWithSkeleton(
                        text = description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp, end = 8.dp),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = AppTheme.typography.pushSetting.categoryDescription,
                    )
            }

            CustomSwitch(
                initialState = isOn,
                isEnabled = isEnabled,
                onCheckChanged = onCheckChanged
            )
        }

        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            thickness = 1.dp,
            color = AppTheme.colors.dividerColor
        )
    }
}

@Composable
fun PushSettingSectionHeader(title: String) {
    Box(
        modifier = Modifier.restrictedContentWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        TextWithSkeleton(
            text = title,
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 32.dp, bottom = 8.dp),
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.pushSetting.sectionHeader,
        )

        // Uses the primary text colour, making it stronger than the item dividers.
        HorizontalDivider(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            thickness = 1.dp,
            color = AppTheme.colors.textPrimary
        )
    }

}

@Composable
private fun PushSettingPagePreviewContent() {
    val configs = listOf(
        PushSettingConfig(
            id = "",
            title = "Category",
            summary = "One sentence explaining this content",
            checked = false
        ),
        PushSettingConfig(
            id = "",
            title = "Category",
            summary = "One sentence explaining this content",
            checked = false
        ),
        PushSettingConfig(
            id = "",
            title = "Category",
            summary = "One sentence explaining this content",
            checked = true
        ),
        PushSettingConfig(
            id = "",
            title = "Section",
            summary = "One sentence explaining this content, One sentence explaining this content, One sentence",
            checked = false
        ),
        PushSettingConfig(
            id = "",
            title = "Section",
            summary = "One sentence explaining this content",
            checked = false
        ),
        PushSettingConfig(
            id = "",
            title = "Section",
            summary = "One sentence explaining this content",
            checked = false
        ),
        PushSettingConfig(
            id = "",
            title = "Section",
            summary = "One sentence explaining this content",
            checked = false
        ),
        PushSettingConfig(
            id = "",
            title = "Section",
            summary = "One sentence explaining this content",
            checked = true
        ),
        PushSettingConfig(
            id = "",
            title = "Section",
            summary = "One sentence explaining this content",
            checked = false
        )
    )

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PushSettingLinkView(
            title = "Systeeminstellingen voor meldingen",
            warningMessage = "Geef toestemming om meldingen te ontvangen",
            image = painterResource(id = R.drawable.ic_setting_link),
            onClick = {}
        )
        PushSettingLinkView(
            title = "Mijn meldingen",
            warningMessage = null,
            image = null,
            onClick = {}
        )


        fillPushSettingItems(
            sections = listOf(
                PushSection(
                    title = "ALLE MELDINGEN",
                    categories = configs
                )
            ),
            isEnabled = true
        ) { _, _ -> }
    }
}

/**
 * Emits, per non-empty section, an optional header or spacer item followed by one item per
 * category; keep in step with the ColumnScope overload below.
 */
fun LazyListScope.fillPushSettingItems(
    sections: List<PushSection>,
    isEnabled: Boolean,
    onCategoryCheckedChanged: (settingConfig: PushSettingConfig, checked: Boolean) -> Unit
) {
    sections.forEach { section ->
        if (section.categories.isEmpty()) {
            // A section with no categories gets neither header nor spacer, so an empty section
            // leaves no trace in the list.
            return@forEach
        }
        // A null title adds nothing above the rows; a blank title keeps the 52dp gap a header
        // would take, so untitled groups still stand apart.
        section.title?.let { title ->
            if (title.isBlank()) {
                item {
                    Spacer(modifier = Modifier.height(52.dp))
                }
            } else {
                item {
                    PushSettingSectionHeader(title = title)
                }
            }
        }
        // No key is given, so rows are keyed by position; the preview itself uses the same empty
        // id for every config.
        items(
            items = section.categories,
        ) { config ->
            PushSettingItem(
                title = config.title,
                description = config.summary,
                isOn = config.checkedOrDefault,
                isEnabled = isEnabled,
            ) {
                // The original config goes back with the new value; this widget keeps no state, so
                // the switch only moves once the caller passes a new checkedOrDefault.
                onCategoryCheckedChanged(config, it)
            }
        }
    }
}

@Composable
fun ColumnScope.fillPushSettingItems(
    sections: List<PushSection>,
    isEnabled: Boolean,
    onCategoryCheckedChanged: (settingConfig: PushSettingConfig, checked: Boolean) -> Unit
) {
    sections.forEach { section ->
        if (section.categories.isEmpty()) {
            return@forEach
        }
        section.title?.let { title ->
            if (title.isBlank()) {
                Spacer(modifier = Modifier.height(52.dp))
            } else {
                PushSettingSectionHeader(title = title)
            }
        }
        section.categories.forEach { config ->
            PushSettingItem(
                title = config.title,
                description = config.summary,
                isOn = config.checkedOrDefault,
                isEnabled = isEnabled,
            ) {
                // As in the lazy version, the caller must update the config for the switch to
                // reflect the change.
                onCategoryCheckedChanged(config, it)
            }
        }
    }
}
