package nl.garnolin.mcdpg.amalia.player.legacy.engine.ads.skin

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.engine.core.player.PlayerManagerLegacy
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.usecase
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

/**
 * Builds the ad skin that matches the player source's use case and attaches it to the given
 * container.
 */
internal object AdSkinFactory {

    fun create(container: ViewGroup, playerManager: PlayerManagerLegacy): AdSkin {
        val useCase = playerManager.src.usecase
        return create(container, playerManager, useCase)
    }

    /**
     * The when is exhaustive over PlayerUsecase; a Ziggo use case recurses into its wrapped client
     * use case until an Embed use case yields the skin.
     */
    private fun create(container: ViewGroup, playerManager: PlayerManagerLegacy, useCase: PlayerUsecase): AdSkin = when (useCase) {
        is EmbedUsecase -> createEmbedAdSkin(container)
        is ZiggoUsecase -> create(container, playerManager, useCase.clientUsecase)
    }

    private fun createEmbedAdSkin(container: ViewGroup): AdSkin {
        val context = container.context

        val embed = EmbedUsecaseAdSkin(context)

        return applyParameters(embed, container)
    }

    /**
     * A skin that is a View replaces everything in the container and fills it, then children are
     * laid out again so the new skin gets measured at once.
     */
    private fun applyParameters(skin: AdSkin, container: ViewGroup): AdSkin {
        // common functionality
        (skin as? View)?.let {
            it.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            container.removeAllViews()
            container.addView(it)
            container.forceLayoutChildren()
        }

        return skin
    }
}
