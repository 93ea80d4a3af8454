package nl.pellatix.edition.feature.app.info

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.navigation.Router
import nl.pellatix.edition.navigation.model.ShareEvent
import nl.pellatix.edition.ui.components.system.AppTheme

@AndroidEntryPoint(androidx.activity.ComponentActivity::class)
class AppInfoActivity : Hilt_AppInfoActivity() {
    @Inject
    lateinit var dpgBrand: DpgBrand

    @Inject
    lateinit var router: Router

    /**
     * dpgBrand and router are injected before onCreate's body runs, so they are set when
     * setContent reads them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            AppTheme(brand = dpgBrand) {
                AppInfoScreen(
                    onBackButtonClick = this::finish,
                    onShareButtonClick = this::onShareButtonClick
                )
            }
        }
    }

    /**
     * Only ViewData events open the share destination; any other ShareEvent is ignored.
     */
    private fun onShareButtonClick(shareEvent: ShareEvent) {
        (shareEvent as? ShareEvent.ViewData)?.let { data ->
            router.navigateTo(this, Router.Destination.Share(data))
        }
    }
}
