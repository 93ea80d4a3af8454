package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom

import androidx.annotation.DrawableRes
import androidx.media3.session.CommandButton
import androidx.media3.session.SessionCommand
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.AmaliaPlayerModernAudioModule
import nl.garnolin.mcdpg.amalia.player.modern.audio.R.drawable

/**
 * Provides [CommandButton]s for custom actions used in the media session notification.
 *
 * Uses [MediaCustomActionSessionCommandMapper] to create [SessionCommand]s
 * that correspond to each supported custom action (Forward, Rewind, Speed).
 *
 * These buttons represent UI controls shown in the media session (e.g., in a media notification
 * or system UI) and are linked to custom session commands handled by
 * [MediaCustomActionHandler].
 *
 * The icons for each command are provided by the [AmaliaPlayerModernAudioModule].
 *
 * @param customActionMapper Maps between [MediaCustomAction] and [SessionCommand] representations.
 * @param stringProvider Provides localized strings for display names for each command button.
 * @param module Provides the icon resources for each custom action.
 */
class MediaCustomActionButtonProvider(
    private val customActionMapper: MediaCustomActionSessionCommandMapper,
    private val stringProvider: StringProvider,
    module: AmaliaPlayerModernAudioModule
) {
    /**
     * Command button for the forward/skip action.
     */
    val seekForwards = createCommandButton(
        MediaCustomAction.Forward,
        StringKey.Media.Audio.Control.SeekForwards,
        module.mediaNotificationForwardIcon
    )

    /**
     * Command button for the rewind/back action.
     */
    val seekBackwards = createCommandButton(
        MediaCustomAction.Rewind,
        StringKey.Media.Audio.Control.SeekBackwards,
        module.mediaNotificationRewindIcon
    )

    /**
     * Returns a command button for cycling playback speed.
     * The icon reflects the current speed.
     */
    fun getSpeed(speed: Float) = createCommandButton(
        MediaCustomAction.Speed,
        StringKey.Media.Audio.Control.Speed,
        getSpeedIndicatorIcon(speed)
    )

    /**
     * The button carries the same SessionCommand that fromSessionCommand resolves back to the
     * action, so a tap on it reaches MediaCustomActionHandler. Every button is built enabled.
     */
    private fun createCommandButton(
        action: MediaCustomAction,
        displayNameKey: StringKey,
        @DrawableRes icon: Int
    ): CommandButton {
        val command = customActionMapper.toSessionCommand(action)
        val displayName = stringProvider.getString(displayNameKey)
        return CommandButton.Builder()
            .setIconResId(icon)
            .setSessionCommand(command)
            .setDisplayName(displayName)
            .setEnabled(true)
            .build()
    }

    /**
     * Each speed maps to the first threshold it does not exceed, so values between steps round up.
     * For example, 0.9 shows the 1.0 icon and 1.3 shows the 1.5 icon.
     */
    @DrawableRes
    private fun getSpeedIndicatorIcon(speed: Float): Int = when {
        // Zero and negative speeds also fall into this first branch.
        speed <= 0.5f -> drawable.mcdpg_car_ic_playback_0_5
        speed <= 0.8f -> drawable.mcdpg_car_ic_playback_0_8
        speed <= 1.0f -> drawable.mcdpg_car_ic_playback_1_0
        speed <= 1.2f -> drawable.mcdpg_car_ic_playback_1_2
        speed <= 1.5f -> drawable.mcdpg_car_ic_playback_1_5
        speed <= 1.8f -> drawable.mcdpg_car_ic_playback_1_8
        // Any speed above 2.0 shows the 2.0 icon, so the icon never goes past that step.
        speed <= 2.0f -> drawable.mcdpg_car_ic_playback_2_0
        else -> drawable.mcdpg_car_ic_playback_2_0
    }
}
