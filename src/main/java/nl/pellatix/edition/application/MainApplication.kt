package nl.pellatix.edition.application

import dagger.hilt.android.HiltAndroidApp

/**
 * The application the manifest names. Hilt generates its base (Hilt_MainApplication, over
 * [BaseApplication]) and the components in MainApplication_HiltComponents. Open for the host's runs, which
 * set the app's host preferences before onCreate.
 */
@HiltAndroidApp(BaseApplication::class)
open class MainApplication : Hilt_MainApplication()
