package com.pspdfkit.internal.views.document.media;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.media.MediaContent;
import com.pspdfkit.internal.views.page.MediaPlayer;
import com.pspdfkit.internal.views.page.MediaView;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Manages multiple media instances/players.
 */
public class MediaPlayerManager implements MediaView.OnMediaPlaybackChangeListener {

    /**
     * Upper bound on contents listed in playedMediaContent; playing one more evicts the oldest.
     */
    private final int maxNumberOfMediaInstances;

    /**
     * Deque is used to limit the number of media instances playing at the same time (only
     * one, unless playing multiple media instances is enabled in the configuration).
     */
    @NonNull private final Deque<MediaContent> playedMediaContent;

    /**
     * Players stay registered here only between addMediaPlayer and removeMediaPlayer. Page lookups
     * for state and eviction only see these players.
     */
    @NonNull private final Set<MediaPlayer> activeMediaPlayers = new HashSet<>();

    /**
     * Saved states that have not yet been handed to a media player. They are applied to media
     * players as they are added, matched by page index.
     */
    @Nullable private List<MediaContentState> states = null;

    /**
     * @param context Activity or app context.
     * @param configuration Configuration telling whether playing multiple media instances is enabled.
     */
    public MediaPlayerManager(@NonNull final Context context, @NonNull final PdfConfiguration configuration) {
        if (configuration.isPlayingMultipleMediaInstancesEnabled()) {
            // Find maximum number of supported codec instances on the device.
            final MediaCodecList codecList = new MediaCodecList(MediaCodecList.REGULAR_CODECS);
            // The smallest instance limit across all codecs and types is used, so any media type
            // can be played this many times at once.
            int maxNumberOfInstances = Integer.MAX_VALUE;
            for (MediaCodecInfo codecInfo : codecList.getCodecInfos()) {
                for (String type : codecInfo.getSupportedTypes()) {
                    maxNumberOfInstances = Math.min(maxNumberOfInstances, codecInfo.getCapabilitiesForType(type).getMaxSupportedInstances());
                }
            }
            maxNumberOfMediaInstances = maxNumberOfInstances;
        } else {
            // Default behavior is to play only one media instance.
            maxNumberOfMediaInstances = 1;
        }

        // Initialise states holder.
        playedMediaContent = new ArrayDeque<>(maxNumberOfMediaInstances);
    }

    @NonNull
    public List<MediaContentState> getState() {
        final List<MediaContentState> state = new ArrayList<>();
        for (final MediaContent mediaContent : playedMediaContent) {
            // Players are matched by page index, so this assumes one player per page.
            MediaPlayer mediaPlayer = getMediaPlayerForPageIndex(mediaContent.getMediaAnnotation().getPageIndex());

            // This shouldn't really happen. No media should be played if there is no corresponding media player.
            if (mediaPlayer == null) {
                continue;
            }

            final int savedPositionMs = mediaPlayer.getCurrentMediaContentPosition(mediaContent);

            // Each saved entry keeps page, object number, playing flag and position, which is
            // enough to restore it on a recreated player.
            state.add(new MediaContentState(mediaContent.getMediaAnnotation().getPageIndex(),
                    mediaContent.getMediaAnnotation().getObjectNumber(), mediaContent.isPlaying(), savedPositionMs));
        }
        return state;
    }

    public void setState(@NonNull final List<MediaContentState> states) {
        // The list is kept so players added later can still take their entries. Applying them
        // consumes matched entries from this same list.
        this.states = states;
        setStatesToMediaPlayers(states, activeMediaPlayers);
    }

    public void addMediaPlayer(@NonNull final MediaPlayer mediaPlayer) {
        mediaPlayer.setOnMediaPlaybackChangeListener(this);
        activeMediaPlayers.add(mediaPlayer);

        //set saved states for only to the new MediaPlayer
        final Set<MediaPlayer> playerSet = new HashSet<>();
        playerSet.add(mediaPlayer);
        // Only the new player is passed so that states already handed to other players are not
        // applied again.
        setStatesToMediaPlayers(states, playerSet);
    }

    /**
     * Filters from all saved states 'equalsStates', which belong to a given MediaPlayer and sets them.
     *
     * @param states        list of saved states for different MediaPlayers(pages).
     * @param mediaPlayers  a set of media players which states should be set.
     */
    private void setStatesToMediaPlayers(@Nullable List<MediaContentState> states, @NonNull final Set<MediaPlayer> mediaPlayers) {
        // A null list is treated as empty: each player still gets setState with an empty list.
        if (states == null) {
            states = new ArrayList<>();
        }
        for (final MediaPlayer mediaPlayer : mediaPlayers) {
            final List<MediaContentState> equalsStates = new ArrayList<>();
            for (final MediaContentState state : states) {
                if (state.getAnnotationPageIndex() == mediaPlayer.getPageIndex()) {
                    equalsStates.add(state);
                }
            }
            // Matched states are removed so each state is delivered to only one player.
            states.removeAll(equalsStates);
            mediaPlayer.setState(equalsStates);
        }
    }

    public void removeMediaPlayer(@NonNull final MediaPlayer mediaPlayer) {
        mediaPlayer.setOnMediaPlaybackChangeListener(null);
        activeMediaPlayers.remove(mediaPlayer);
    }

    @Override
    public void onPlay(@NonNull final MediaContent mediaContent, final int positionInMilliseconds) {
        // Replayed content is not moved to the back, so its position in the eviction order stays
        // where it first started.
        if (playedMediaContent.contains(mediaContent)) {
            // Already tracked; only mark it as playing again.
            mediaContent.setPlaying(true);
            return;
        }

        playedMediaContent.addLast(mediaContent);

        // Stop the oldest playing content if too many are playing.
        if (playedMediaContent.size() > maxNumberOfMediaInstances) {
            MediaContent contentToForceStop = playedMediaContent.removeFirst();
            MediaPlayer contentToStopMediaPlayer = getMediaPlayerForPageIndex(contentToForceStop.getMediaAnnotation().getPageIndex());
            if (contentToStopMediaPlayer != null) {
                contentToStopMediaPlayer.stop(contentToForceStop);
            }
            mediaContent.setPlaying(true);
        } else {
            mediaContent.setPlaying(true);
        }
    }

    @Override
    public void onPause(@NonNull final MediaContent mediaContent, final int positionInMilliseconds) {
        mediaContent.setPlaying(false);
    }

    @Override
    public void onStop(@NonNull final MediaContent mediaContent) {
        mediaContent.setPlaying(false);
        // Frees the slot so stopped content no longer counts toward the limit.
        playedMediaContent.remove(mediaContent);
    }

    @Override
    public void onReady(@NonNull final MediaContent mediaContent) {

    }

    @Nullable
    private MediaPlayer getMediaPlayerForPageIndex(final int pageIndex) {
        for (final MediaPlayer mediaPlayer : activeMediaPlayers) {
            // With several players on one page, the first one found in set iteration order wins.
            if (mediaPlayer != null) {
                if (mediaPlayer.getPageIndex() == pageIndex) {
                    return mediaPlayer;
                }
            }
        }
        return null;
    }
}
