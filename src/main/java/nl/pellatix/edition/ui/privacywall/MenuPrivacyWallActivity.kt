package nl.pellatix.edition.ui.privacywall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.edition.R

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class MenuPrivacyWallActivity : Hilt_MenuPrivacyWallActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate runs the Hilt injection, so it must come before any use of injected
        // fields.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_privacy_menu)
    }

    companion object {
        /**
         * Get an intent of this activity
         * @param context a valid context
         * @return an intent to start this activity
         */
        fun createInstance(context: Context) = Intent(context, MenuPrivacyWallActivity::class.java)
    }
}
