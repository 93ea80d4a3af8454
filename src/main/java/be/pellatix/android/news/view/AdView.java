package be.pellatix.android.news.view;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.view.ViewManager;
import android.widget.RelativeLayout;

import be.pellatix.android.news.R;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

@SuppressLint("ViewConstructor")
public class AdView extends RelativeLayout {

	private final boolean startPageAd;

	public AdView(Context context, boolean startPageAd) {
		super(context);
		this.startPageAd = startPageAd;
	}

	public void bindView(PublisherAdView publisherAdView) {
		// Passing null clears any previously shown ad, leaving the container empty.
		if (publisherAdView == null) {
			removeAllViews();
		} else {
			setBackgroundColor(
					ContextCompat.getColor(
							getContext(),
							startPageAd ? R.color.publicationDarkBackgroundColor : R.color.articleBackground));

			LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			// A view can have only one parent, so the ad is detached from wherever it was last
			// shown before being added here.
			final ViewManager parent = (ViewManager) publisherAdView.getParent();
			if (parent != null) {
				parent.removeView(publisherAdView);
			}

			removeAllViews();
			addView(publisherAdView, layoutParams);
			invalidate();
		}
	}

}
