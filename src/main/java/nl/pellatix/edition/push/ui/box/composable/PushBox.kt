package nl.pellatix.edition.push.ui.box.composable

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.notifications.ui.R
import nl.pellatix.edition.push.ui.box.PushBoxItemState
import nl.pellatix.edition.push.ui.box.PushBoxItemViewData
import nl.pellatix.edition.push.ui.box.PushBoxViewData
import nl.pellatix.edition.ui.components.modifier.clickableWithBounce
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.screensize.get
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.ui.components.system.AppTheme as SystemAppTheme
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.ui.compose.BrandDecorations
import nl.pellatix.ui.compose.decoration.drawBackgroundHooks
import nl.pellatix.ui.icon.link_redirection

private val verticalSpacing = Spacing.x150

@Composable
fun PushBox(
    modifier: Modifier = Modifier,
    pushBoxState: PushBoxViewData,
    onClick: (PushBoxItemViewData) -> Unit,
    onReturnFromNotificationSettings: () -> Unit = { }
) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        // The result code is ignored: the settings screen reports no outcome, so any return is
        // treated as a reason to recheck permission state.
        onReturnFromNotificationSettings()
    }
    // The settings screen is opened through the launcher rather than startActivity so that its
    // result callback fires when the user comes back.
    val onNavigateToNotificationSettings = {
        openNotificationSettings(context, launcher)
    }

    PushBoxHolder(
        modifier,
        pushBoxState,
        onClick,
        onNavigateToNotificationSettings
    )
}

@Composable
private fun PushBoxHolder(
    modifier: Modifier = Modifier,
    state: PushBoxViewData,
    onItemClick: (PushBoxItemViewData) -> Unit,
    onNavigateToNotificationSettings: () -> Unit = { }
) {
    val backgroundDecorationEnabled = AppTheme.decorations.pushBoxBackgroundBracketsEnabled
    val hooksColor = SystemAppTheme.colors.textPrimary

    Box(
        modifier = modifier.conditional(backgroundDecorationEnabled) {
            drawBehind { drawBackgroundHooks(hooksColor) }
        },
        contentAlignment = Alignment.TopStart
    ) {
        // The two conditional paddings exclude each other: with the bracket decoration the content
        // is inset on all sides to clear the drawn hooks; without it only a bottom gap remains.
        Column(
            modifier = Modifier
                .conditional(backgroundDecorationEnabled) {
                    padding(horizontal = 16.dp, vertical = 24.dp)
                }
                .conditional(!backgroundDecorationEnabled) {
                    padding(bottom = 16.dp)
                },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            PushBoxTitle(state.title)
            Text(
                modifier = Modifier.padding(top = verticalSpacing),
                text = state.description,
                style = AppTheme.typography.pushBox.description
            )

            if (state.askForPermissions) {
                GetPermissionMessage(onNavigateToNotificationSettings)
            }

            // Items stay visible while permission is missing but are passed as disabled and drawn
            // at half opacity, so the permission row above is the only active control.
            CategoryItems(!state.askForPermissions, state.items, onItemClick)
        }
    }
}

@Composable
private fun GetPermissionMessage(
    onNavigateToNotificationSettings: () -> Unit,
) {
    // The whole row is clickable, not just the icon, and the click leads to system settings.
    Row(
        modifier = Modifier
            .padding(top = verticalSpacing)
            .clickableWithBounce(onClick = onNavigateToNotificationSettings),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = stringResource(R.string.Menu_pushSettings_systemSettings_error),
            style = AppTheme.typography.pushBox.errorText
        )
        Spacer(Modifier.width(verticalSpacing))
        Icon(
            painter = Icons.link_redirection,
            contentDescription = null,
            modifier = Modifier.size(Spacing.x150),
            tint = AppTheme.colors.errorColor
        )
    }
}

@Composable
private fun PushBoxTitle(
    title: String,
    dividerEnd: Boolean = BrandDecorations.pushBoxTitleDividerEnd,
    topPadding: Dp = SystemAppTheme.dimensions.pushBoxPaddingFromDividerToTitle.get(size = SystemAppTheme.size),
    underlineWidth: Dp = AppTheme.decorations.pushBoxTitleUnderlineWidth
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = topPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = with(BrandDecorations) { title.pushBoxTitleModifier() },
            style = AppTheme.typography.pushBox.title
        )
        if (dividerEnd) {
            // The divider fills the rest of the row after the title; the 10.dp offset moves it
            // down from the row's vertical center.
            Box(
                modifier = Modifier
                    .offset(y = 10.dp)
                    .padding(start = Spacing.x100)
                    .background(SystemAppTheme.colors.textPrimary)
                    .fillMaxWidth()
                    .height(1.dp)
            )
        }
    }

    // A width of zero or less turns the underline off, so a brand can disable it through its
    // decoration setting.
    if (underlineWidth > 0.dp) {
        TitleUnderline(underlineWidth)
    }
}

@Composable
private fun TitleUnderline(width: Dp) {
    // The width argument sets the height here, because it is the thickness of a horizontal line.
    Box(
        modifier = Modifier
            .height(width)
            .fillMaxWidth()
            .background(SystemAppTheme.colors.textPrimary)
    )
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun CategoryItems(
    enabled: Boolean,
    items: List<PushBoxItemViewData>,
    onCategoryClick: (PushBoxItemViewData) -> Unit
) {
    FlowRow(
        modifier = Modifier
            .padding(top = Spacing.x050)
            .fillMaxWidth()
            .alpha(enabled.toAlpha())
    ) {
        items.forEach { data ->

            PushBoxItem(
                viewData = data,
                enabled = enabled,
                onCategoryClick = { onCategoryClick(data) }
            )
        }
    }
}

private fun openNotificationSettings(
    context: Context,
    launcher: ActivityResultLauncher<Intent>
) {
    // Android O (API 26) added a screen for this app's notification settings; older versions only
    // offer the general app details screen, addressed by a "package:" URI.
    val settingsIntent: Intent =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
        } else {
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                .setData(Uri.parse("package:" + context.packageName))
        }

    // This runs on click, after composition, so the launcher is already registered; launching it
    // during composition would throw.
    launcher.launch(settingsIntent)
}

/**
 * Two entries share "id2", so preview data does not keep ids unique.
 */
private val previewCategoryItems = listOf(
    PushBoxItemViewData("id1", "News", PushBoxItemState.IdleDisabled),
    PushBoxItemViewData("id2", "Wellbeing", PushBoxItemState.IdleEnabled),
    PushBoxItemViewData("id2", "Some very important", PushBoxItemState.SelectedEnabled),
    PushBoxItemViewData("id3", "Dell", PushBoxItemState.SelectedDisabled),
    PushBoxItemViewData("id4", "Overslaan", PushBoxItemState.IdleDisabled)
)

/**
 * Disabled content is drawn at 0.5 alpha, enabled content at full opacity.
 */
private fun Boolean.toAlpha(): Float {
    return if (this) {
        1f
    } else {
        0.5f
    }
}
