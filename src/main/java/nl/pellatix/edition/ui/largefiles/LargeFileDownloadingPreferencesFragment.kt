package nl.pellatix.edition.ui.largefiles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.R
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.compose.composeView

/**
 * Hilt entry point so the injected brand and the viewModels() delegate are available before
 * onCreateView builds the compose tree.
 */
@AndroidEntryPoint(com.google.android.material.bottomsheet.BottomSheetDialogFragment::class)
class LargeFileDownloadingPreferencesFragment : Hilt_LargeFileDownloadingPreferencesFragment() {

    @Inject
    lateinit var dpgBrand: DpgBrand

    private val viewModel: LargeFileDownloadingPreferencesViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dialog style is set in onCreate because it must be applied before the dialog is created.
        setStyle(
            STYLE_NORMAL,
            R.style.RoundedBottomSheetDialogTheme
        )
    }

    override fun onResume() {
        super.onResume()
        // Tracked in onResume, so a screen view is sent each time the sheet returns to the
        // foreground.
        viewModel.trackScreenViewEvent()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeView {
            // Collection pauses while the lifecycle is below STARTED, so the switch only reflects
            // state while visible.
            val viewState by viewModel.viewData.collectAsStateWithLifecycle()
            AppTheme(brand = dpgBrand) {
                SettingsView(
                    viewState = viewState
                )
            }
        }
    }

    @Composable
    fun SettingsView(
        viewState: LargeFilesSwitchButtonViewData
    ) {
        LargeFileDownloadingPreferencesScreen(
            viewState = viewState,
            onChange = { viewModel.warnUser(it) }
        )
    }
}
