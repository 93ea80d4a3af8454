package nl.pellatix.edition.push.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import nl.pellatix.edition.notifications.ui.R
import nl.pellatix.edition.push.data.model.PushSection
import nl.pellatix.edition.push.data.model.PushSettingConfig
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.ui.compose.AppTheme

@Composable
fun PushScreen(
    modifier: Modifier = Modifier,
    isOnboarding: Boolean,
    shouldShowPermissionSettingLink: Boolean,
    onCategoryCheckedChanged: (setting: PushSettingConfig, value: Boolean) -> Unit,
    sections: List<PushSection>,
    hasPushPermission: Boolean,
    openNotificationSettings: () -> Unit
) {
    // Onboarding uses a plain Column, not a LazyColumn, so every setting is composed at once;
    // fillPushSettingItems is called from both a Column and a LazyColumn scope.
    if (isOnboarding) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(Alignment.Top),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            HorizontalDivider(
                modifier = Modifier
                    .restrictedContentWidth()
                    .padding(start = 16.dp, end = 16.dp),
                thickness = 1.dp,
                color = AppTheme.colors.dividerColor,
            )
            LinksColumn(hasPushPermission, shouldShowPermissionSettingLink, openNotificationSettings)
            // During onboarding the toggles are always enabled, whatever the permission state.
            fillPushSettingItems(sections, true, onCategoryCheckedChanged)
        }
    } else {
        LazyColumn(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            item {
                LinksColumn(hasPushPermission, shouldShowPermissionSettingLink, openNotificationSettings)
            }
            // Toggles are enabled only when push permission is granted or the settings link is
            // hidden; with the link shown and no permission they stay disabled until the user
            // fixes it in system settings.
            fillPushSettingItems(sections, hasPushPermission || !shouldShowPermissionSettingLink, onCategoryCheckedChanged)
        }
    }
}

@Composable
private fun LinksColumn(hasPushPermission: Boolean, shouldShowPermissionSettingLink: Boolean, openNotificationSettings: () -> Unit) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // With the link hidden this Column stays empty but is still emitted, so both layouts keep
        // the same structure.
        if (shouldShowPermissionSettingLink) {
            val title = stringResource(id = R.string.Menu_pushSettings_systemSettings_title)
            // A null error means the link shows no error text; it is passed only while permission
            // is missing.
            val error = if (hasPushPermission) null else stringResource(id = R.string.Menu_pushSettings_systemSettings_error)
            val painter = painterResource(R.drawable.ic_setting_link)
            PushSettingLinkView(title, error, painter, { openNotificationSettings() })
        }
    }
}
