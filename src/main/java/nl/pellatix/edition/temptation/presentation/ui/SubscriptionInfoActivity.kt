/*
 * Static info screen. It inflates its layout with view binding, sets a back icon that finishes the
 * activity, and fills each text view from string resources.
 */
package nl.pellatix.edition.temptation.presentation.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material.icons.Icons
import nl.pellatix.edition.R
import nl.pellatix.edition.feature.component.temptation.databinding.ActivitySubscriptionInfoDpgBinding
import nl.pellatix.ui.icon.back_arrow_left_gravity_R

/**
 * Explains how to link a subscription taken out elsewhere, by paper or in the app store, to the
 * account.
 */
class SubscriptionInfoActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated and set as the content view before its views are used
        // below.
        val binding = ActivitySubscriptionInfoDpgBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The back arrow only finishes this activity; no result is returned to the caller.
        binding.subscriptionInfoToolbar.setNavigationIcon(Icons.back_arrow_left_gravity_R)
        binding.subscriptionInfoToolbar.setNavigationOnClickListener { finish() }

        // scrollView is the binding of the scrolling content, so its text views are reached
        // through it, and their texts are set from string resources at runtime.
        with(binding.scrollView) {
            subscribeInfoHeader.setText(R.string.Authorization_subscriptionInfo_header)
            subscribeInfoIntroText.setText(R.string.Authorization_subscriptionInfo_introText)
            subscribeInfoNewspaperSubtitle.setText(R.string.Authorization_subscriptionInfo_newsPaper_subTitle)
            subscribeInfoNewspaperConnect.setText(R.string.Authorization_subscriptionInfo_newsPaper_connectText)
            subscribeInfoNewspaperContactDetails.setText(R.string.Authorization_subscriptionInfo_newsPaper_contactDetails)
            subscribeInfoItunesSubtitle.setText(R.string.Authorization_subscriptionInfo_iTunes_subTitle)
            subscribeInfoItunesText.setText(R.string.Authorization_subscriptionInfo_iTunes_text)
            subscribeInfoItunesSteps.setText(R.string.Authorization_subscriptionInfo_iTunes_steps)
        }
    }
}
