package be.pellatix.android.news.adapter;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import be.pellatix.android.news.view.AdView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

/**
 * Holder for an ad row; its itemView must be an AdView, since bindView casts it without checking.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {

    public AdViewHolder(View itemView) {
        super(itemView);
    }

    public void bindView(PublisherAdView publisherAdView) {
        AdView adView = (AdView) itemView;
        adView.bindView(publisherAdView);
    }
}
