/*
 * Inflates the podcast playlist item binding under the app's theme and checks three things: that
 * the generated implementation class comes back, that each bound view field holds the view with
 * its layout id, and that the binding is attached to its root view so DataBindingUtil can find it
 * again.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgHolderPodcastPlaylistItemBinding
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgHolderPodcastPlaylistItemBindingImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PodcastPlaylistItemBindingTest {
    // The playlist is inflated in the app's activities, under the app's theme.
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext<Context>(), nl.pellatix.edition.R.style.AppTheme,
    )

    @Test
    fun inflatingThePlaylistItemGoesThroughThePodcastMapperAndBindsItsViews() {
        // With a null parent and attachToParent false, inflate returns the item's own root,
        // unattached, so the checks below see only this layout.
        val binding = McdpgHolderPodcastPlaylistItemBinding.inflate(LayoutInflater.from(context), null, false)

        assertTrue(binding is McdpgHolderPodcastPlaylistItemBindingImpl)
        assertEquals(R.id.title_text, binding.titleText.id)
        assertEquals(R.id.subtitle_text, binding.subtitleText.id)
        assertEquals(R.id.play_icon, binding.playIcon.id)
        assertEquals(R.id.audio_indicator_icon, binding.audioIndicatorIcon.id)
        assertEquals(R.id.progress_circular, binding.progressCircular.id)
        // getBinding reads the binding stored on the root view, so this fails if the views were
        // inflated without being tagged with their binding.
        assertSame(binding, DataBindingUtil.getBinding<McdpgHolderPodcastPlaylistItemBinding>(binding.root))
    }
}
