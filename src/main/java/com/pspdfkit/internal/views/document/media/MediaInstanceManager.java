package com.pspdfkit.internal.views.document.media;

import android.content.Context;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.media.MediaInstance;
import com.pspdfkit.internal.views.page.MediaOverlayManager;
import com.pspdfkit.internal.views.page.PageMediaListener;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Caps how many media instances play at once, stopping the least recently started one when the cap
 * is exceeded, and hands saved states to pages as they attach.
 */
public class MediaInstanceManager implements PageMediaListener.Listener {

    /** Most recent instances are at the back of the deque. */
    private final @NonNull Deque<MediaInstance> activeMedia;

    private final @NonNull Set<MediaOverlayManager> attachedPages = new HashSet<>();

    private final int maxInstances;

    private @Nullable List<MediaState> cachedStates = null;

    public MediaInstanceManager(@NonNull Context context, @NonNull PdfConfiguration configuration) {

        // With multiple instances disabled the cap is 1, so starting any media stops the previous
        // one.
        if (configuration.isPlayingMultipleMediaInstancesEnabled()) {
            // We use the minimum number of concurrent instances that all supported mime types
            // from all encoders or decoders support.
            MediaCodecInfo[] codecInfos = new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos();
            // If no codec reports any type, this stays Integer.MAX_VALUE and the cap is
            // effectively unlimited. A codec reporting 0 would make the cap 0.
            int minimumInstances = Integer.MAX_VALUE;
            for (MediaCodecInfo info : codecInfos) {
                for (String type : info.getSupportedTypes()) {
                    minimumInstances = Math.min(minimumInstances,
                            info.getCapabilitiesForType(type).getMaxSupportedInstances());
                }
            }

            this.maxInstances = minimumInstances;
        } else {
            this.maxInstances = 1;
        }

        // The capacity is only an initial size hint; ArrayDeque grows past it.
        activeMedia = new ArrayDeque<>(maxInstances);
    }

    public @NonNull List<MediaState> getStates() {
        List<MediaState> states = new ArrayList<>();
        for (MediaInstance m : activeMedia) {
            MediaOverlayManager view = findPageView(m.getAnnotation().getPageIndex());
            // Instances whose page is not attached are left out, so their state is lost on save.
            if (view != null) {
                states.add(new MediaState(m.getAnnotation().getPageIndex(), m.getAnnotation().getObjectNumber(), m.isActive(), view.getSlot(m)));
            }
        }
        return states;
    }

    public void detachPage(@NonNull MediaOverlayManager pivo) {
        pivo.setMediaListener((PageMediaListener.Listener) null);
        this.attachedPages.remove(pivo);
    }

    @Override
    public void onMediaPrepared(@NonNull MediaInstance instance) {
    }

    @Override
    public void onMediaStarted(@NonNull MediaInstance instance, int nextIsActive) {
        // A repeated start for an instance already tracked must not add a duplicate entry or evict
        // anything.
        if (activeMedia.contains(instance)) {
            instance.setActive(true);
            return;
        }

        activeMedia.addLast(instance);

        // The evicted instance is the oldest one, which may differ from the new instance. In that
        // branch the new instance is marked active only if it was not itself evicted.
        if (activeMedia.size() > maxInstances) {
            // Too many media elements, stop the least recent one.
            MediaInstance active = activeMedia.removeFirst();

            MediaOverlayManager view = findPageView(active.getAnnotation().getPageIndex());
            if (view != null) {
                view.stopMedia(active);
            }
            if (active != instance) {
                instance.setActive(true);
            }
        } else {
            instance.setActive(true);
        }
    }

    @Override
    public void onMediaStopped(@NonNull MediaInstance instance, int nextIsActive) {
        instance.setActive(false);
    }

    @Override
    public void onMediaRemoved(@NonNull MediaInstance instance) {
        instance.setActive(false);

        // Dropping the instance from the deque keeps it from later being evicted or reported in
        // getStates.
        activeMedia.remove(instance);
    }

    public void restoreStates(@NonNull List<MediaState> newCache) {
        // Kept so pages attached later still receive their states through attachPage.
        cachedStates = newCache;
        distributeStates(newCache, attachedPages);
    }

    public void attachPage(@NonNull MediaOverlayManager pivo) {
        pivo.setMediaListener(this);
        this.attachedPages.add(pivo);
        Set<MediaOverlayManager> pivos = new HashSet<>();
        pivos.add(pivo);
        distributeStates(cachedStates, pivos);
    }

    /**
     * Restores the instance states for the given pages and removes the handed out states from the list.
     */
    private void distributeStates(@Nullable List<MediaState> newCache, @NonNull Set<MediaOverlayManager> pivos) {
        // This is the list passed in, not a copy, so handed-out states are removed from
        // cachedStates itself and each state reaches only one page.
        List<MediaState> copy = newCache == null ? new ArrayList<MediaState>() : newCache;
        for (MediaOverlayManager pivo : pivos) {
            ArrayList<MediaState> pageStates = new ArrayList<>();

            for (MediaState state : copy) {
                if (state.getPageIndex() != pivo.getPageIndex()) {
                    continue;
                }

                pageStates.add(state);
            }

            // A page with no matching states still gets an empty list.
            copy.removeAll(pageStates);

            pivo.setMediaStates(pageStates);
        }
    }

    private @Nullable MediaOverlayManager findPageView(int index) {
        for (MediaOverlayManager pivo : attachedPages) {
            if (pivo != null && pivo.getPageIndex() == index) {
                return pivo;
            }
        }
        return null;
    }
}
