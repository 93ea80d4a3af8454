package nl.pellatix.edition.feature.app.info

import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Both states expose toolbarTitle and appInfoShareViewData, so the toolbar renders without a state
 * check.
 */
sealed class AppInfoScreenState {

    abstract val toolbarTitle: ViewDataString
    abstract val appInfoShareViewData: AppInfoShareViewData

    /**
     * Defaults let Loading be built with no arguments: the app info title and an unavailable share
     * action.
     */
    data class Loading(
        override val toolbarTitle: ViewDataString = ResourceString(R.string.AppInfo_Title),
        override val appInfoShareViewData: AppInfoShareViewData = AppInfoShareViewData(),
    ) : AppInfoScreenState()

    data class Success(
        override val toolbarTitle: ViewDataString,
        val data: Map<ViewDataString, ViewDataString>,
        override val appInfoShareViewData: AppInfoShareViewData,
    ) : AppInfoScreenState()
}
