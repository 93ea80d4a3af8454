package nl.pellatix.edition.ui.onboarding.oneapp

import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.onboarding.oneapp.ui.OneAppOnboardingScreen

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class OneAppOnboardingActivity : Hilt_OneAppOnboardingActivity() {

    /**
     * Injected by Hilt before onCreate runs, so it is already set when the theme is built below.
     */
    @Inject lateinit var brand: DpgBrand

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme needs the window width class, so the screen adapts its layout to the
        // activity's current size.
        setContent {
            AppTheme(
                widthSizeClass = rememberWindowSizeClass().widthSizeClass,
                brand = brand,
            ) {
                // The fragment manager is passed down so the screen can host fragment-based
                // content inside Compose.
                OneAppOnboardingScreen(fragmentManager = supportFragmentManager)
            }
        }
    }
}
