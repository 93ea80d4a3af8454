package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single

import android.content.Context
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.AmaliaEmbedViewWrapper
import nl.garnolin.mcdpg.amalia.common.compose.embedwrapper.viewcache.MCDPGEmbedViewPool
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewAndViewModel
import nl.garnolin.mcdpg.amalia.util.platform.ext.forceLayoutChildren

@Composable
@Deprecated("Use MCDPGUIModule.podcastSingleEmbedComposeFunction() instead")
fun MCDPGPodcastSingleEmbed(
    mcId: String,
    viewPool: MCDPGEmbedViewPool,
    modifier: Modifier = Modifier,
) {
    // Keys view reuse and state by mcId, so two embeds with the same mcId share one pooled entry.
    val viewAndViewModelStateId = "MCDPGPodcastSingleEmbed_$mcId"

    AmaliaEmbedViewWrapper(
        key = viewAndViewModelStateId,
        viewPool = viewPool,
        createView = { context ->
            createView(context = context, mcId = mcId)
        },
        modifier = modifier
    )
}

/**
 * Builds the view handed to the pool; mcId is set here once at creation.
 */
private fun createView(context: Context, mcId: String) =
    AmaliaPodcastSingleEmbedViewAndViewModel(context).apply {
        // Set before the view is attached, so the first bind already sees the mcId.
        setMcId(mcId)

        // On every view update, force a re-layout of the parent and grandparent
        // views at the next cycle of the message queue
        additionalViewUpdates = { _, binding ->
            binding.root.post {
                (binding.root.parent as? ViewGroup)?.forceLayoutChildren()
                (binding.root.parent.parent as? ViewGroup)?.forceLayoutChildren()
            }
        }
    }
