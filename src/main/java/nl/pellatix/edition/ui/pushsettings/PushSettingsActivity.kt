package nl.pellatix.edition.ui.pushsettings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.common.extensions.colorizeStatusBar
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.push.data.model.PushSettingsLocation
import nl.pellatix.edition.push.data.model.pushSettingsLocation
import nl.pellatix.edition.push.ui.view.PushSettingsPreferenceFragment
import nl.pellatix.edition.viewdata.ResourceColor

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class PushSettingsActivity : Hilt_PushSettingsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_push_settings)
        // The fragment is declared in the layout, so it only exists after setContentView; it may
        // be null if the container holds another fragment.
        val fragment = findViewById<FragmentContainerView>(R.id.fragment_push_settings)?.getFragment<PushSettingsPreferenceFragment>()
        // Without a location in the intent, the screen behaves as opened from settings.
        fragment?.pushSettingsLocation = (intent?.pushSettingsLocation ?: PushSettingsLocation.Settings)

        initToolbar()
    }

    private fun initToolbar() {
        val customToolbarColor = R.color.pushsettings_toolbar2

        // The status bar is tinted only when toolbars are colorized, so it matches the custom
        // toolbar color; otherwise both keep the theme colors.
        val backgroundColor = if (resources.getBoolean(R.bool.colorized_toolbars)) {
            window?.colorizeStatusBar(ContextCompat.getColor(this, customToolbarColor))
            ToolbarViewData.ToolbarBackgroundColor.Custom(ResourceColor(customToolbarColor))
        } else {
            ToolbarViewData.ToolbarBackgroundColor.AppThemeColor
        }

        findViewById<ComposeView>(R.id.toolbar).setContent {
            Toolbar(
                viewData = ToolbarViewData(
                    toolbarNavigation = ToolbarViewData.ToolbarNavigation.Back,
                    content = ToolbarViewData.Content.Title(getString(R.string.Menu_live_pushSettings_title)),
                    backgroundColor = backgroundColor
                ),
                onNavigationClick = { close() }
            )
        }
    }

    /**
     * Routed through close() so system back and the toolbar back button use the same exit
     * animation.
     */
    override fun onBackPressed() {
        close()
    }

    private fun close() {
        finish()
        // Must run right after finish(); zero means no enter animation for the revealed screen.
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }
}
