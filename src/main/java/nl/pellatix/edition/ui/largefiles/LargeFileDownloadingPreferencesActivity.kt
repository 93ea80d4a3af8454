package nl.pellatix.edition.ui.largefiles

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.ui.platform.ComposeView
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.edition.R
import nl.pellatix.edition.component.toolbar.ui.Toolbar
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData
import nl.pellatix.edition.databinding.ActivityLargeFileDownloadingPreferencesBinding

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class LargeFileDownloadingPreferencesActivity : Hilt_LargeFileDownloadingPreferencesActivity() {

    private lateinit var binding: ActivityLargeFileDownloadingPreferencesBinding
    /**
     * Lazy, so getString runs only once the activity has its resources.
     */
    private val settingsTitle: String by lazy { getString(R.string.CNVSettings_Download_title) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityLargeFileDownloadingPreferencesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initToolbar()
    }

    private fun initToolbar() {
        // Must run after setContentView; before it, the toolbar view cannot be found.
        findViewById<ComposeView>(R.id.toolbar).setContent {
            Toolbar(
                viewData = ToolbarViewData(
                    toolbarNavigation = ToolbarViewData.ToolbarNavigation.Back,
                    content = ToolbarViewData.Content.Title(settingsTitle),
                ),
                onNavigationClick = { onBackPressed() }
            )
        }
    }

    /**
     * Replaces default back handling with finish plus a custom exit animation: 0 means no enter
     * animation for the screen underneath, while this one slides out right.
     */
    override fun onBackPressed() {
        finish()
        overridePendingTransition(0, R.anim.slide_out_to_right)
    }

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, LargeFileDownloadingPreferencesActivity::class.java)
        }
    }
}
