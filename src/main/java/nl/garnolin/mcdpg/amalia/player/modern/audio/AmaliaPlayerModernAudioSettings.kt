package nl.garnolin.mcdpg.amalia.player.modern.audio

import androidx.annotation.DrawableRes

import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

class AmaliaPlayerModernAudioSettings(
    @DrawableRes val mediaNotificationIcon: Int,
    @DrawableRes val mediaNotificationRewindIcon: Int,
    @DrawableRes val mediaNotificationForwardIcon: Int,
) : AmaliaModuleSettings {
    
    @AmaliaModuleDsl
    class Builder {
        /**
         * Every icon starts from a bundled default, so build() always yields a complete settings
         * object.
         */
        @DrawableRes
        private var mediaNotificationIcon: Int = R.drawable.mcdpg_ic_notification_icon
        @DrawableRes
        private var mediaNotificationRewindIcon: Int = R.drawable.mcdpg_media_notification_rewind
        @DrawableRes
        private var mediaNotificationForwardIcon: Int = R.drawable.mcdpg_media_notification_forward

        /**
         * Copies the builder's current values into a new settings object. Later builder changes do
         * not affect objects already built.
         */
        fun build(): AmaliaPlayerModernAudioSettings = AmaliaPlayerModernAudioSettings(
            mediaNotificationIcon = mediaNotificationIcon,
            mediaNotificationRewindIcon = mediaNotificationRewindIcon,
            mediaNotificationForwardIcon = mediaNotificationForwardIcon,
        )
    }
}
