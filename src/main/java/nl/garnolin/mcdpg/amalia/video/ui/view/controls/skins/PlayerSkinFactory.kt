package nl.garnolin.mcdpg.amalia.video.ui.view.controls.skins

import android.view.View
import android.widget.FrameLayout

import androidx.core.view.children

import nl.garnolin.mcdpg.amalia.model.NetworkState
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.EmbedUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.PlayerUsecase
import nl.garnolin.mcdpg.amalia.player.common.playerusecase.ZiggoUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext.usecase as mediaSourceUsecase
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.ContentState
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

internal object PlayerSkinFactory {
    /**
     * Creates the UI skin for playing the provided media.
     *
     * @return player skin to use for the provided media, or `null` when no new skin is needed
     * or the media is not ready yet.
     */
    fun create(
        container: ControlsContainer,
        contentState: ContentState,
    ): PlayerSkin? =
        if (container.requiresPlayerSkinUpdate(contentState)) {
            // Only reached when mediaSource is non-null, since requiresPlayerSkinUpdate returns
            // false otherwise; any source that is not MyChannels is cast to AmaliaMediaSource.
            when (val mediaSource = contentState.mediaSource) {
                is MyChannelsMediaSource -> container.createForMcMediaSource(mediaSource)
                else -> container.createForMediaSource(mediaSource as AmaliaMediaSource)
            }
        } else {
            null
        }

    /**
     * A MyChannels source gets no skin until its fetch has reached Ready; while it is still
     * fetching, create returns null and the next state change tries again.
     */
    private fun ControlsContainer.createForMcMediaSource(source: MyChannelsMediaSource): PlayerSkin? =
        if (source.fetchState == NetworkState.Ready) {
            createForMediaSource(source)
        } else {
            null
        }

    /**
     * The when has no else branch, so a new use case type must get its own skin here before this
     * compiles.
     */
    private fun ControlsContainer.createForMediaSource(source: AmaliaMediaSource): PlayerSkin =
        when (val usecase = source.mediaSourceUsecase) {
            is EmbedUsecase -> usecase.toSkin(this)
            is ZiggoUsecase -> usecase.toSkin(this)
        }

    private fun ZiggoUsecase.toSkin(container: ControlsContainer) =
        ZiggoUsecasePlayerSkin(container.context).also {
            it.usecase = this@toSkin
            container.applyParametersToSkin(it)
        }

    private fun EmbedUsecase.toSkin(container: ControlsContainer) =
        EmbedUsecasePlayerSkin(container.context).also {
            it.usecase = this@toSkin
            container.applyParametersToSkin(it)
        }

    private fun ControlsContainer.applyParametersToSkin(playerSkin: PlayerSkin) {
        (playerSkin as? View)?.let {
            val width = FrameLayout.LayoutParams.MATCH_PARENT
            val height = FrameLayout.LayoutParams.MATCH_PARENT
            val params = FrameLayout.LayoutParams(width, height)
            it.layoutParams = params

            // The container holds at most one skin, and matchesPlayerSkin reads only the first
            // child, so the old skin is removed before the new one is added.
            binding.skinContainer.removeAllViews()
            binding.skinContainer.addView(it)

            // Lays the children out again so the new MATCH_PARENT skin is sized at once.
            forceLayoutChildren()
        }
    }

    /**
     * A skin is rebuilt when a source exists and either no skin is shown yet or the shown skin
     * does not fit the source's use case; a null source never causes a rebuild.
     */
    private fun ControlsContainer.requiresPlayerSkinUpdate(contentState: ContentState): Boolean =
        contentState.mediaSource != null &&
            (
                binding.skinContainer.childCount == 0 ||
                    !matchesPlayerSkin(
                        contentState.mediaSource
                            ?.mediaSourceUsecase,
                    )
            )

    private fun ControlsContainer.matchesPlayerSkin(usecase: PlayerUsecase?) =
        with(binding.skinContainer.children.elementAtOrNull(0)) {
            when (this) {
                is EmbedUsecasePlayerSkin -> usecase is EmbedUsecase
                is NativeOverlayUsecasePlayerSkin -> false
                is ZiggoUsecasePlayerSkin -> usecase is ZiggoUsecase
                null -> usecase == null
                else -> false
            }
        }
}
