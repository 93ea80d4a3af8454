package be.pellatix.android.news.adapter;

import android.content.Context;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import be.pellatix.android.news.model.Settings;
import be.pellatix.android.news.model.StartPageAd;
import be.pellatix.android.news.model.articlecomponent.AdComponent;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads ads ahead of time and serves them by adapter position once loaded.
 */
public abstract class BaseAdvertisementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds only ads that finished loading (or failed at a nonzero index); a missing key means no
     * ad for that slot yet.
     */
    protected Map<Integer, PublisherAdView> preloadedAds = new HashMap<>();
    private Settings settings;
    protected abstract PublisherAdView getAdView(String subType, String position);

    protected abstract int getHeaderCount();

    protected abstract String getAdPage();


    protected BaseAdvertisementAdapter(Context context, Settings settings) {
        this.context = context;
        this.settings = settings;
    }

    protected void preLoadAds(List items) {
        int headerCount = getHeaderCount();
        for (int i = 0; i < items.size(); i++) {
            Object item = items.get(i);
            if (item instanceof AdComponent) {
                AdComponent ad = (AdComponent)item;
                // Positions are offset by the header count so they match adapter positions.
                preloadAd(i + headerCount, ad.getSubType(), ad.getPosition());
            }else if(item instanceof StartPageAd){
                StartPageAd ad = (StartPageAd)item;
                preloadAd(i + headerCount, ad.getSubType(), ad.getPosition());
            }
        }
    }

    protected PublisherAdView getAdViewForPosition(int position) {
        if (preloadedAds.containsKey(position)) {
            return preloadedAds.get(position);
        }
        return null;
    }

    protected void preloadAd(final int index, String subType, String position) {
        final PublisherAdView adView = getAdView(subType, position);

        adView.setAdListener(new AdListener() {
            @Override
            public synchronized void onAdLoaded() {
                savePreloadedAd(index, adView);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                // A failed ad at index 0 is never stored, so that slot stays empty; elsewhere a
                // hidden view is stored in its place.
                if (index > 0) {
                    adView.setVisibility(View.GONE);
                    savePreloadedAd(index, adView);
                }
            }
        });
    }

    private void savePreloadedAd(int index, PublisherAdView adView) {
        // an ad arriving for the header slot moves all other ads one position down
        if (getHeaderCount() > 0) {
            if (index == 0) {
                shiftAdsOnePosition();
            } else if (preloadedAds.containsKey(0)) {
                index++;
            }
        }
        preloadedAds.put(index, adView);
        notifyDataSetChanged();
    }

    private void shiftAdsOnePosition() {
        Map<Integer, PublisherAdView> newPreloadedAdViews = new HashMap<>();
        for (int key : preloadedAds.keySet()) {
            newPreloadedAdViews.put(key + 1, preloadedAds.get(key));
        }
        preloadedAds.clear();
        // Replaces the map rather than updating it, since keys cannot be shifted in place.
        preloadedAds = newPreloadedAdViews;
    }

    protected Context getContext() {
        return context;
    }

    protected Settings getSettings() {
        return settings;
    }

    protected void destroyAds() {
        // Errors from destroying an ad are ignored so the rest are still destroyed and the map is
        // cleared.
        for (PublisherAdView ad : preloadedAds.values()) {
            if (ad != null) {
                try {
                    ad.destroy();
                } catch (Throwable e) {
                }
            }
        }
        preloadedAds.clear();
    }

    /**
     * Clears references only; the ads are not destroyed here.
     */
    public void onDestroy() {
        preloadedAds.clear();
        settings = null;
        context = null;
    }

}
