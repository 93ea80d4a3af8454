/*
 * Answers the media session requests of the audio service. Connections are sorted by controller:
 * the media notification gets every custom session command plus its player commands, Android Auto
 * gets its own session command set, and any other controller gets the default. Custom commands are
 * mapped to actions and run against the session's player. Adding, setting, browsing and search run
 * as futures on a supervised I/O scope. The library calls fail with not-supported when no delegate
 * is registered, while item resolving falls back to the item as given.
 */
package nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.callback

import android.os.Bundle
import androidx.annotation.OptIn
import androidx.media3.common.MediaItem
import androidx.media3.common.util.UnstableApi
import androidx.media3.session.LibraryResult
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaLibraryService.MediaLibrarySession
import androidx.media3.session.MediaSession
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionError
import androidx.media3.session.SessionResult
import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.guava.future
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.MediaSessionAvailableCommandProvider
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionHandler
import nl.garnolin.mcdpg.amalia.player.modern.audio.player.audio.service.command.custom.MediaCustomActionSessionCommandMapper

/**
 * The media session callback: grants the notification and Android Auto their commands, runs the
 * custom actions, resumes items from their saved progress, and hands item resolving, browsing and
 * search to the registered [MediaSessionCallbackDelegate].
 */
@OptIn(UnstableApi::class)
internal class DelegatedMediaLibrarySessionCallback(
    private val delegateRegistry: MediaSessionCallbackDelegateRegistry,
    val progressFetcher: MediaLibrarySessionProgressFetcher,
    ioDispatcher: CoroutineDispatcher,
    private val availableCommandProvider: MediaSessionAvailableCommandProvider,
    private val customActionHandler: MediaCustomActionHandler,
    private val sessionCommandMapper: MediaCustomActionSessionCommandMapper,
) : MediaLibrarySession.Callback {

    /**
     * SupervisorJob keeps one failed future from cancelling the scope, so later requests still
     * run.
     */
    private val coroutineScope = CoroutineScope(SupervisorJob() + ioDispatcher)

    override fun onConnect(session: MediaSession, controller: MediaSession.ControllerInfo): MediaSession.ConnectionResult = when {
        // The notification check comes first, so a controller that matches both checks gets the
        // notification's commands.
        session.isMediaNotificationController(controller) -> MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(availableCommandProvider.getAllCustomSessionCommands())
            .setAvailablePlayerCommands(availableCommandProvider.getPlayerCommandsForMediaNotification())
            .build()

        // Only session commands are set here, so the player commands stay at the builder's
        // defaults.
        session.isAutoCompanionController(controller) -> MediaSession.ConnectionResult.AcceptedResultBuilder(session)
            .setAvailableSessionCommands(availableCommandProvider.getSessionCommandsForAndroidAuto())
            .build()

        else -> super.onConnect(session, controller)
    }

    override fun onCustomCommand(
        session: MediaSession,
        controller: MediaSession.ControllerInfo,
        customCommand: SessionCommand,
        args: Bundle,
    ): ListenableFuture<SessionResult> {
        // A command that the mapper does not recognise goes to the default handling instead.
        val action = sessionCommandMapper.fromSessionCommand(customCommand)
            ?: return super.onCustomCommand(session, controller, customCommand, args)
        // The action runs synchronously and success is reported straight away, whatever the
        // handler did.
        customActionHandler.handle(action, session.player)
        return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
    }

    override fun onAddMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
    ): ListenableFuture<MutableList<MediaItem>> = coroutineScope.future {
        // Items are resolved one after another, so the returned list keeps the order of the
        // request.
        mediaItems.map { resolveMediaItem(it) }.toMutableList()
    }

    override fun onSetMediaItems(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: MutableList<MediaItem>,
        startIndex: Int,
        startPositionMs: Long,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> = coroutineScope.future {
        // The start index and start position go to the helper together with this callback, whose
        // resolveMediaItem, setMediaItemsWithPosition and progressFetcher are public.
        resolveMediaItemsWithStart(mediaItems, startPositionMs, this@DelegatedMediaLibrarySessionCallback, mediaSession, controller, startIndex)
    }

    override fun onGetLibraryRoot(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<MediaItem>> = withDelegate { getLibraryRootResult(it, browser) }

    /**
     * Only the parent id reaches the delegate's children call.
     */
    override fun onGetChildren(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        parentId: String,
        page: Int,
        pageSize: Int,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = withDelegate { getChildrenResult(it, parentId) }

    override fun onGetSearchResult(
        session: MediaLibrarySession,
        browser: MediaSession.ControllerInfo,
        query: String,
        page: Int,
        pageSize: Int,
        params: MediaLibraryService.LibraryParams?,
    ): ListenableFuture<LibraryResult<ImmutableList<MediaItem>>> = withDelegate { getSearchResult(it, query, params) }

    /**
     * The delegate is read from the registry on each call, so a delegate registered later takes
     * effect. With no delegate, or with a null result, the item is used as given.
     */
    suspend fun resolveMediaItem(mediaItem: MediaItem): MediaItem =
        delegateRegistry.delegate?.resolveMediaItem(mediaItem) ?: mediaItem

    /**
     * Wraps items that are already resolved in a future that is already complete; for example,
     * three items with start index 1 and 30000 ms start the second item 30 seconds in.
     */
    fun setMediaItemsWithPosition(
        mediaSession: MediaSession,
        controller: MediaSession.ControllerInfo,
        mediaItems: List<MediaItem>,
        startIndex: Int,
        startPositionMs: Long,
    ): ListenableFuture<MediaSession.MediaItemsWithStartPosition> =
        Futures.immediateFuture(MediaSession.MediaItemsWithStartPosition(mediaItems, startIndex, startPositionMs))

    /**
     * The delegate is read once, before the block runs, so the block keeps using it even if the
     * registry changes meanwhile; with no delegate, no coroutine is started.
     */
    private fun <T : Any> withDelegate(block: suspend (MediaSessionCallbackDelegate) -> LibraryResult<T>): ListenableFuture<LibraryResult<T>> {
        val delegate = delegateRegistry.delegate
            ?: return Futures.immediateFuture(LibraryResult.ofError<T>(SessionError.ERROR_NOT_SUPPORTED))
        return coroutineScope.future { block(delegate) }
    }
}
