package nl.pellatix.edition.ui.menu

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.extensions.onBackPressedCallback
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.mapper.mapToToolbarTitleDecoration
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.di.NavigationRouterProvider
import nl.pellatix.edition.domain.data.settings.domain.model.SettingItemType
import nl.pellatix.edition.domain.data.settings.domain.model.SettingsItem
import nl.pellatix.edition.domain.data.settings.domain.model.SettingsViewData
import nl.pellatix.edition.ui.ErrorHandlerDialogCallbacks
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.main.MainActivity
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewmodel.menu.SettingsMenuViewModel

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class SettingsActivity : Hilt_SettingsActivity(),
    ErrorHandlerDialogCallbacks {

    private val viewModel: SettingsMenuViewModel by viewModels()

    @Inject
    lateinit var brand: DpgBrand

    @Inject
    lateinit var navigationRouterProvider: NavigationRouterProvider

    private lateinit var menuNavigationDelegate: MenuNavigationDelegate

    private val slidingAnimation : ActivityAnimation by lazy {
        // Falls back to Horizontal when the extra is missing or no intent extras exist, even
        // though openMenu defaults to Vertical, so a caller that starts this activity directly
        // closes with a horizontal slide.
        intent.extras?.getParcelable<ActivityAnimation>("sliding_animation")?: ActivityAnimation.Horizontal
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_menu)
        // Must be assigned before setContent, because menu item clicks route through itemClick to
        // this delegate.
        menuNavigationDelegate =
            navigationRouterProvider.provide(
                activity = this,
                onItemClicked = this::onServiceItemClicked
            )

        // The same ComposeView is reused for the main menu and submenus; swapping content with
        // setContent replaces the screen without a new activity.
        findViewById<ComposeView>(R.id.menu_compose_view)?.setContent {
                AppTheme(brand = brand) { MainMenu() }
        }

        // System back closes the whole activity with the slide animation, even while a submenu is
        // shown.
        onBackPressedCallback {
            close()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from a screen opened here tracks the open event
        // again.
        viewModel.trackServiceMenuScreenOpenEvent()
    }

    private fun close() {
        finish()
        // Must run right after finish() so the close transition replaces the default one; it uses
        // the same animation the opener passed in.
        overridePendingTransition(slidingAnimation.closeEnter, slidingAnimation.closeExit)
    }

    override fun onDialogPositiveButtonPressed(dialogId: Int) {
        // Every positive dialog press triggers logout regardless of dialogId.
        viewModel.launchLogout(this)
    }

    override fun onDialogNegativeButtonPressed(dialogId: Int, action: Intent?) {}

    internal fun onServiceItemClicked(settingsItem: SettingsItem) {
        viewModel.onSettingItemClicked(this, settingsItem)
    }

    internal fun itemClick(item: SettingsItem) {
        // A SUBMENU item with a null submenu does nothing at all; it is neither shown nor passed
        // to the navigation delegate.
        if (item.type == SettingItemType.SUBMENU) {
            item.submenu?.let { submenu ->
                findViewById<ComposeView>(R.id.menu_compose_view)?.setContent {
                    // The submenu toolbar always shows the data privacy title, whatever submenu
                    // was tapped.
                    val toolbarData = getToolbarViewData(getString(R.string.data_privacy_title), ToolbarViewData.ToolbarNavigation.Back)
                    AppTheme(brand = brand) {
                        // Nested SUBMENU items recurse through itemClick, but Back always returns
                        // to the main menu, not to the parent submenu.
                        SettingsScreen(SettingsViewData.Success(submenu), toolbarData, onBackClick = { closeSubMenu() }, onItemClick = { item -> itemClick(item)  })
                    }
                }
            }
        } else menuNavigationDelegate.navigateToServiceMenuItem(item)
    }

    internal fun closeSubMenu() {
        findViewById<ComposeView>(R.id.menu_compose_view)?.setContent {
            AppTheme(brand = brand) { MainMenu() }
        }
    }

    @Composable
    private fun getToolbarViewData(title: String, navIcon : ToolbarViewData.ToolbarNavigation): ToolbarViewData = ToolbarViewData(
        toolbarNavigation = navIcon,
        content = ToolbarViewData.Content.Title(title),
        decoration = brand.mapToToolbarTitleDecoration(),
        backgroundColor = ToolbarViewData.ToolbarBackgroundColor.Custom(
        color = RawColor(
            light = AppLightColors.neutral_100,
            dark = AppDarkColors.neutral_100
        )
    )
    )

    @Composable
    internal fun MainMenu() {
        val settings = viewModel.settingsViewData.collectAsState()
        val toolbarData = getToolbarViewData(getString(R.string.Menu_title), ToolbarViewData.ToolbarNavigation.Close)
        SettingsScreen(
            viewData = settings.value,
            toolbarViewData = toolbarData,
            onBackClick = this::finish ,
            onItemClick = { item -> itemClick(item) }
        )
    }

    companion object {

        fun openMenu(activity: Activity, title: String? = null, activityAnimation: ActivityAnimation = ActivityAnimation.Vertical) {
            val intent = Intent(activity, SettingsActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("sliding_animation", activityAnimation)

            // MainActivity starts it through its result launcher so it can receive a result; other
            // callers just start it.
            if (activity is MainActivity) {
                activity.resultLauncher.launch(intent)
            } else {
                activity.startActivity(intent)
            }
            activity.overridePendingTransition(activityAnimation.openEnter, activityAnimation.openExit)
        }
    }
}
