package nl.pellatix.edition.ui.menu.feedback

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.screensize.rememberWindowSizeClass
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.menu.ActivityAnimation

@AndroidEntryPoint(androidx.appcompat.app.AppCompatActivity::class)
class FeedbackActivity : Hilt_FeedbackActivity() {

    @Inject lateinit var brand: DpgBrand

    /**
     * The key must match the one written in openFeedbackForm. When the extra is missing, the close
     * animation falls back to Horizontal.
     */
    private val slidingAnimation: ActivityAnimation by lazy {
        intent.extras?.getParcelable("sliding_animation")
            ?: ActivityAnimation.Horizontal
    }

    companion object {
        // Opens the Feedback page. Specify both the formId (the id of the form that we want to open)
        // as well as the toolbarContent that is passed on to the feedback screen.
        // Optionally specify a ActivityAnimation to change the animation, or pass null to disable the opening animation.
        fun openFeedbackForm(
            activity: Activity,
            toolbarContent: FeedbackToolbarContent,
            formId: String?,
            activityAnimation: ActivityAnimation? = ActivityAnimation.Horizontal,
        ) {
            val intent = Intent(activity, FeedbackActivity::class.java)
            intent.putExtra("form id", formId)
            intent.putExtra("toolbar_content", toolbarContent)
            // The same animation is read back in finish() to pick the closing transition.
            intent.putExtra("sliding_animation", activityAnimation)
            activity.startActivity(intent)
            if (activityAnimation != null) {
                // This must come right after startActivity, because it applies to the transition
                // that call starts.
                activity.overridePendingTransition(
                    activityAnimation.openEnter,
                    activityAnimation.openExit,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val windowSizeClass = rememberWindowSizeClass()
            AppTheme(
                brand = brand,
                widthSizeClass = windowSizeClass.widthSizeClass,
            ) {
                // The back button goes through finish(), so closing that way also plays the
                // closing transition.
                FeedbackActivityScreen(
                    fragmentManager = supportFragmentManager,
                    onBackClick = { finish() },
                )
            }
        }
    }

    /**
     * Finish this activity and apply a sliding animation when the activity is closed.
     */
    override fun finish() {
        super.finish()
        // This must follow super.finish(), because it applies to the transition that finish
        // starts.
        overridePendingTransition(
            slidingAnimation.closeEnter,
            slidingAnimation.closeExit,
        )
    }
}
