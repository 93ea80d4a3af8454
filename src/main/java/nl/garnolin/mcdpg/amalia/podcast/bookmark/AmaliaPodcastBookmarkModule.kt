package nl.garnolin.mcdpg.amalia.podcast.bookmark

import android.content.Context
import androidx.annotation.DrawableRes
import generated.nl.garnolin.mcdpg.amalia.podcast.bookmark.deps.RequiredDependenciesGenerated
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.podcast.bookmark.di.getPodcastBookmarkModules
import org.koin.core.module.Module
import kotlin.reflect.KClass

/**
 * Amalia Podcast Bookmark module entry point.
 *
 * @property addBookmarkImage The image to be displayed when the bookmark can be added
 * @property removeBookmarkImage The image to be displayed when the bookmark can be removed
 * @property addBookmarkText The text to be displayed when the bookmark can be added
 * @property removeBookmarkText The text to be displayed when the bookmark can be removed
 */
public class AmaliaPodcastBookmarkModule(
    @DrawableRes
    internal val addBookmarkImage: Int = R.drawable.mcdpg_ic_podcast_bookmark_add,
    @DrawableRes
    internal val removeBookmarkImage: Int = R.drawable.mcdpg_ic_podcast_bookmark_saved,
    internal val addBookmarkText: String? = null,
    internal val removeBookmarkText: String? = null,
) : AmaliaModule {

    /**
     * Supplies the Koin definitions that back this module, including the bookmark providers
     * resolved elsewhere through Koin.
     */
    override fun provideKoinModules(): List<Module> = getPodcastBookmarkModules()

    /**
     * The set is generated, so the dependency list should change in the generation source, not
     * here.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule>> =
        RequiredDependenciesGenerated.modules

    /**
     * Needs no setup at install, because all wiring comes from the Koin modules.
     */
    override fun install(context: Context) { /* no-op */
    }

    /**
     * Does nothing after registration either, so adding work here runs only once the module is
     * registered.
     */
    override fun onRegistered() { /* no-op */
    }
}
