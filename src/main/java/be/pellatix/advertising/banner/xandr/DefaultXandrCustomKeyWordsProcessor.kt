package be.pellatix.advertising.banner.xandr

import be.pellatix.advertising.banner.base.DefaultTargetingManipulator
import be.pellatix.advertising.banner.base.TargetingManipulator
import be.pellatix.advertising.banner.base.domain.ConsentsManager
import be.pellatix.advertising.banner.xandr.enhancer.XandrRequestEnhancer
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig

import com.appnexus.opensdk.BannerAdView

class DefaultXandrCustomKeyWordsProcessor internal constructor(
	private val targetingManipulator : TargetingManipulator = DefaultTargetingManipulator(),
	private val requestEnhancers : List<XandrRequestEnhancer>
)
	: XandrCustomKeyWordsProcessor
{

	override suspend fun process( adView : BannerAdView, config : XandrAdConfig, consentsManager: ConsentsManager)
	{
		val finalTargetingValues = targetingManipulator.manipulateTargetingMap(
			context = adView.context,
			consentsManager = consentsManager,
			config.targeting,
			config.deviceTargetingMappings,
			config.userIds
		)
			.filterKeys { config.targetingFilterKeys?.contains(it) ?: true }

		finalTargetingValues.forEach {
			// Array keys are split on commas and each piece is added under the same key. Pieces
			// are not trimmed, so "a, b" gives "a" and " b".
			if(config.targetingArrayKeys.contains(it.key)) {
				it.value.split(',').forEach { item ->
					adView.addCustomKeywords(it.key, item)
				}
			} else {
				adView.addCustomKeywords(it.key, it.value)
			}
		}

		// Enhancers run after the targeting keywords, in list order, and add their own keywords on
		// top.
		requestEnhancers
			.forEach {
				it.enhance(config).forEach { property -> adView.addCustomKeywords(property.key, property.value) }
			}
	}



}
