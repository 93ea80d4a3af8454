package nl.pellatix.edition.feature.app.info

import javax.inject.Inject
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.domain.data.app.info.model.AppInfo
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString

class AppVersionScreenStateMapper @Inject constructor() {
    fun invoke(appInfo: AppInfo): AppInfoScreenState {
        // A missing push token or advertisement id is shown as the "not available" text instead of
        // a blank row.
        val pushTokenText = appInfo.pushToken?.let { RawString(it) } ?: ResourceString(R.string.AppInfo_NotAvailable)
        val advertisementId = appInfo.advertisementId?.let { RawString(it) } ?: ResourceString(R.string.AppInfo_NotAvailable)
        // The user id also counts as missing when it is an empty string, not only when it is null.
        val userIdText = appInfo.userId?.takeIf { it.isNotEmpty() }?.let { RawString(it) } ?: ResourceString(R.string.AppInfo_NotAvailable)

        // The rows appear in the order written here, because mapOf keeps insertion order. Every
        // title key must stay distinct, or a later row replaces an earlier one.
        val rows: InfoTable = mapOf(
            ResourceString(R.string.AppInfo_AppName_title) to RawString(appInfo.appName),
            ResourceString(R.string.AppInfo_AppVersion_title) to RawString(appInfo.appVersion),
            ResourceString(R.string.AppInfo_UserId_title) to userIdText,
            ResourceString(R.string.AppInfo_PushToken_title) to pushTokenText,
            ResourceString(R.string.AppInfo_FirebaseId_title) to RawString(appInfo.firebaseInstanceId),
            ResourceString(R.string.AppInfo_AdvertisementId_title) to advertisementId,
            ResourceString(R.string.AppInfo_DeviceName_title) to RawString(appInfo.deviceName),
            ResourceString(R.string.AppInfo_OSVersion_title) to RawString(appInfo.androidVersion),
        )
        return AppInfoScreenState.Success(
            ResourceString(R.string.AppInfo_Title),
            rows,
            appInfoShareViewData(appInfo),
        )
    }

    /**
     * The shared text is appInfo.toString(), so it shows whatever AppInfo's string form contains,
     * not the mapped rows.
     */
    private fun appInfoShareViewData(appInfo: AppInfo): AppInfoShareViewData {
        return AppInfoShareViewData(
            ShareEvent.ViewData(
                ResourceString(nl.pellatix.edition.feature.component.toolbar.R.string.ArticleDetail_share_title),
                RawString(appInfo.toString()),
            ),
            ToolbarViewData.Actions.Icons(ToolbarViewData.ToolbarAction.Share),
        )
    }
}
