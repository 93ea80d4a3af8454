package nl.pellatix.edition.ui.darkmodesettings

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.common.extensions.onBackPressedCallback
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.preferenceitem.PreferenceAction
import nl.pellatix.edition.ui.components.preferenceitem.PreferenceItem
import nl.pellatix.edition.ui.compose.setThemedContent
import nl.pellatix.edition.viewmodel.darkmodesettings.DarkModeSettingsViewModel

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class DarkModeSettingsActivity : Hilt_DarkModeSettingsActivity() {

    private val darkModeSettingsViewModel: DarkModeSettingsViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_darkmode_settings)

        // The Compose content is placed into a ComposeView from the XML layout, so the layout must
        // contain this id.
        val view = findViewById<ComposeView>(R.id.darkmode_compose_view)
        view.setThemedContent {
            MainView(darkModeSettingsViewModel)
        }

        // Hardware or gesture back goes through close() as well, so it uses the same exit
        // animation as the toolbar arrow.
        onBackPressedCallback {
            close()
        }
    }

    /**
     * Tracking runs on every resume, not only in onCreate, so returning to this screen from
     * elsewhere counts as a new screen view.
     */
    override fun onResume() {
        super.onResume()
        darkModeSettingsViewModel.trackScreenViewEvent()
    }

    @Composable
    fun MainView(viewModel: DarkModeSettingsViewModel) {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(colorResource(R.color.default_background_color))
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Until the view model's live data emits, the initial value is the app-wide night
            // mode, so one radio button shows as selected from the first frame.
            val state by viewModel.darkModePreference
                .observeAsState(AppCompatDelegate.getDefaultNightMode())

            Toolbar(
                ToolbarViewData(
                    ToolbarViewData.ToolbarNavigation.Back,
                    ToolbarViewData.Content.Title(
                        stringResource(R.string.DarkModeSettings_title)
                    )
                ),
                onNavigationClick = { close() }
            )

            PreferenceItem.PreferenceOption(
                titleText = stringResource(R.string.DarkModeSettings_automatic_title),
                descriptionText = stringResource(R.string.DarkModeSettings_automatic_description),
                primaryAction = PreferenceAction.Radio(state == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                    viewModel.savePreference(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
                }
            )

            Divider(
                modifier = Modifier.restrictedContentWidth(),
                color = colorResource(R.color.neutral_300)
            )

            PreferenceItem.PreferenceOption(
                titleText = stringResource(R.string.DarkModeSettings_on),
                primaryAction = PreferenceAction.Radio(state == AppCompatDelegate.MODE_NIGHT_YES) {
                    viewModel.savePreference(AppCompatDelegate.MODE_NIGHT_YES)
                }
            )

            Divider(
                modifier = Modifier.restrictedContentWidth(),
                color = colorResource(R.color.neutral_300)
            )

            PreferenceItem.PreferenceOption(
                titleText = stringResource(R.string.DarkModeSettings_off),
                primaryAction = PreferenceAction.Radio(state == AppCompatDelegate.MODE_NIGHT_NO) {
                    viewModel.savePreference(AppCompatDelegate.MODE_NIGHT_NO)
                }
            )

            Divider(
                modifier = Modifier.restrictedContentWidth(),
                color = colorResource(R.color.neutral_300)
            )

        }
    }

    /**
     * overridePendingTransition is deprecated on newer API levels, and the warning is silenced
     * here rather than branching by version.
     */
    @Suppress("DEPRECATION")
    private fun close() {
        finish()
        // This must run right after finish(). The zero means no enter animation for the screen
        // underneath, and this screen slides out to the right.
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }
}
