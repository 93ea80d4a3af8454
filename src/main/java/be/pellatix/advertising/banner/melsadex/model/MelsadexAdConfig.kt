package be.pellatix.advertising.banner.melsadex.model

import android.graphics.Color

import be.pellatix.advertising.banner.base.AdConfigModel
import be.pellatix.advertising.banner.base.model.AdPerformance
import be.pellatix.advertising.banner.base.model.AdType
import be.pellatix.advertising.banner.base.model.AdUx

import tv.melsadex.sdk.AdPlacementSettings
import tv.melsadex.sdk.AdRequestSettings

data class MelsadexAdConfig(
		private val pageUrl : String,
		private val validationMode : Boolean,
		private val hideBrowserUrl : Boolean = false,
		private val useLightEndScreen : Boolean = false,
		private val enableDebug : Boolean = false,
		private val toolbarBackgroundColor : Int = Color.WHITE,
		private val adUx : AdUx,
		private val adPerformance : AdPerformance,
		private val adType: AdType
) : AdConfigModel {

	/**
	 * Builds a new AdRequestSettings on every read. Validation mode is switched on only when
	 * validationMode is true.
	 */
	val toAdRequestSettings: AdRequestSettings
		get(){
			val builder = AdRequestSettings.Builder().pageSlotUrl(pageUrl)
			if (validationMode) builder.enableValidationMode()
			return builder.build()
		}

	val toAdPlacementSettings: AdPlacementSettings
		get(){
			val builder = AdPlacementSettings.Builder()

			if (enableDebug) builder.enableDebug()
			if (hideBrowserUrl) builder.hideBrowserUrl()
			if (useLightEndScreen) builder.useLightEndScreen()
			// The toolbar colour is always passed, so the default is white rather than whatever
			// the builder would choose.
			builder.toolBarBackgroundColor(toolbarBackgroundColor)

			return builder.build()
		}

	companion object

}
