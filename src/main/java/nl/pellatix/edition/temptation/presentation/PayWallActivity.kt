package nl.pellatix.edition.temptation.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.navigation.model.PayWallContentType
import nl.pellatix.edition.temptation.presentation.ui.PayWallScreen
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class PayWallActivity : Hilt_PayWallActivity() {

    @Inject
    lateinit var brand: DpgBrand

    @Inject
    lateinit var payWallRouter: PayWallRouter

    private val viewModel: PayWallViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The width size class is passed to AppTheme so the layout follows the window size,
            // which changes on rotation or resize.
            val windowSize: WindowSizeClass = rememberWindowSizeClass()
            AppTheme(brand = brand, widthSizeClass = windowSize.widthSizeClass) {
                // collectAsStateWithLifecycle only collects while the activity is at least
                // started, so no state is gathered in the background.
                val uiState = viewModel.viewState.collectAsStateWithLifecycle()

                PayWallScreen(
                    state = uiState.value,
                    onClose = { finish() },
                    onEvent = ::onPayWallEvent,
                )
            }
        }
    }

    private fun onPayWallEvent(event: PayWallRouter.Destination) {
        // navigateTo suspends, so it runs in lifecycleScope and is cancelled once the activity is
        // destroyed.
        lifecycleScope.launch {
            payWallRouter.navigateTo(activity = this@PayWallActivity, event = event)
        }
    }

    companion object {
        fun createIntent(context: Context, contentType: PayWallContentType): Intent =
            Intent(context, PayWallActivity::class.java).apply {
                // This key is the only link between the intent and whatever reads the content
                // type, so both sides must use the same string.
                this.putExtra("paywall_content_type", contentType)
            }
    }
}
