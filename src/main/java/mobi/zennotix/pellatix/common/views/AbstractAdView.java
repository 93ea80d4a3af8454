package mobi.zennotix.pellatix.common.views;

import android.animation.Animator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.ads.mediation.admob.AdMobExtras;

import mobi.zennotix.pellatix.common.R;
import mobi.zennotix.pellatix.common.utils.SDKUtils;

/**
 * Base list item that shows one Google publisher ad for an item of type T; subclasses supply unit
 * id, size and extras per item.
 */
public abstract class AbstractAdView<T> extends RelativeLayout {

	protected PublisherAdView adView;
	OnAdVisibilityChangedListener visibilityListener;
	private boolean leaderBoard;
	private boolean addedDirectly;
	private String position = "";
	protected int padding;
	private ViewGroup adContainer;

	protected int totalBarHeight;

	public interface OnAdVisibilityChangedListener {
		void onAdVisibilityChanged(boolean visible);
	}

	public AbstractAdView(Context context) {
		super(context);

		// The layout is inflated before the lookup below; a layout without R.id.ad_container
		// leaves adContainer null and the ad is added directly to this view.
		inflate(context, getLayoutResourceId(), this);

		adContainer = findViewById(R.id.ad_container);

		//Calculate ActionBar height
		TypedArray ta = context.getTheme().obtainStyledAttributes(new int[]{R.attr.actionBarSize});
		// Falls back to 0 when the theme defines no action bar size, so the leaderboard top margin
		// is then only the padding dimension.
		totalBarHeight = (int) ta.getDimension(0, 0);
		ta.recycle();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Releases the ad when the row leaves the window; a later bindData creates and loads a
		// new adView.
		if (adView != null) {
			adView.destroy();
			if (adView.getParent() != null) {
				((ViewGroup) adView.getParent()).removeView(adView);
			}
			adView = null;
		}
	}

	public void setOnAdVisibilityChangedListener(OnAdVisibilityChangedListener visibilityListener) {
		this.visibilityListener = visibilityListener;
	}

	/**
	 * A leaderboard sits below the action bar, so its top margin adds the bar height to the
	 * standard padding.
	 */
	public int getMarginTop() {
		int top = getResources().getDimensionPixelSize(R.dimen.common_padding_xxlarge);
		return (leaderBoard ? totalBarHeight : 0) + top;
	}

	/**
	 * Bottom padding applies only to a leaderboard that was added directly, not one placed inside
	 * adContainer.
	 */
	public int getMarginBottom() {
		return leaderBoard && addedDirectly ? getResources().getDimensionPixelSize(R.dimen.common_padding_xxlarge) : 0;
	}

	/**
	 * Can be called before or after an ad exists; it reapplies padding and, if the ad already has
	 * layout params, its top margin.
	 */
	public void isLeaderBoard(boolean leaderboard) {
		this.leaderBoard = leaderboard;
		setPadding(0, 0, 0, getMarginBottom());

		if (adView != null) {
			RelativeLayout.LayoutParams layoutParams = (LayoutParams) adView.getLayoutParams();

			if (layoutParams != null) {
				layoutParams.topMargin = getMarginTop();
				adView.setLayoutParams(layoutParams);
			}
		}
	}

	public int getLayoutResourceId() {
		return R.layout.listitem_ad_view;
	}

	/**
	 * A recycled row reuses its ad unless size, unit id or "positie" differ; an explicit list of
	 * sizes from getAdSizes skips that comparison and keeps the current ad.
	 */
	public void bindData(T item) {
		AdSize[] sizes = getAdSizes(item);

		// Without extras, or without "positie" in them, the position is null.
		if (sizes == null && adView != null && (getAdWidth(item) != adView.getAdSize().getWidth() || getAdHeight(item) != adView.getAdSize().getHeight() || !adView.getAdUnitId().equals(getAdUnitId(item)) || !TextUtils.equals(position, getAdExtras(item) != null ? getAdExtras(item).getString("positie") : null))) {
			removeView(adView);
			adView = null;

			// hide the view until the new adView is added, load and displayed
			if (visibilityListener != null) {
				visibilityListener.onAdVisibilityChanged(false);
			}
		}

		if (adView == null) {
			adView = new PublisherAdView(getContext());

			adView.setAdListener(new AdListener() {

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					// After a failure the ad is no longer attached directly, so the bottom padding
					// collapses to 0.
					addedDirectly = false;
					setPadding(0, 0, 0, getMarginBottom());

					if (adContainer != null) {
						((ViewGroup)adContainer.getParent()).setVisibility(GONE);
					}

					if (visibilityListener != null) {
						visibilityListener.onAdVisibilityChanged(false);
					}

					if (SDKUtils.areAnimationsAvailable()) {
						animate().scaleY(0);
						adView.animate().alpha(0);
					}

					removeView(adView);
				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();

					if (adContainer != null) {
						if (adContainer != null) {
							((ViewGroup)adContainer.getParent()).setVisibility(VISIBLE);
						}
					}

					LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
					layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);

					// Only the first load attaches and animates the ad; refreshes of an attached
					// ad change nothing here.
					if (adView.getParent() == null) {
						if (SDKUtils.areAnimationsAvailable()) {
							// The row starts collapsed and transparent so it can grow in;
							// visibility true is only reported when that animation ends.
							setScaleY(0);
							adView.setAlpha(0);
						}

						if (adContainer != null) {
							adContainer.addView(adView, layoutParams);
						} else {
							// Must be set before getMarginBottom so the leaderboard padding is
							// applied.
							addedDirectly = true;
							setPadding(0, 0, 0, getMarginBottom());

							layoutParams.topMargin = getMarginTop();
							addView(adView, layoutParams);
						}

						if (SDKUtils.areAnimationsAvailable()) {
							animate().scaleY(1).setListener(new Animator.AnimatorListener() {

								@Override
								public void onAnimationStart(Animator animator) {

								}

								@Override
								public void onAnimationEnd(Animator animator) {
									if (visibilityListener != null) {
										visibilityListener.onAdVisibilityChanged(true);
									}
								}

								@Override
								public void onAnimationCancel(Animator animator) {

								}

								@Override
								public void onAnimationRepeat(Animator animator) {

								}
							});

							adView.animate().alpha(1);
						}
					}
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
					AbstractAdView.this.onAdOpened();
				}
			});

			if (sizes != null) {
				adView.setAdSizes(sizes);
			} else {
				adView.setAdSizes(new AdSize(getAdWidth(item), getAdHeight(item)));
			}

			adView.setAdUnitId(getAdUnitId(item));

			PublisherAdRequest.Builder requestBuilder = new PublisherAdRequest.Builder();
			Bundle extras = getAdExtras(item);

			if (extras != null) {
				// The advertising id is sent only when non-empty, under the "deviceid" extra.
				String deviceId = getAdvertisingId();

				if (!TextUtils.isEmpty(deviceId)) {
					extras.putString("deviceid", deviceId);
				}

				requestBuilder.addNetworkExtras(new AdMobExtras(extras));
			}

			// Remembered so the next bindData can tell whether the slot position changed.
			position = extras != null ? extras.getString("positie") : null;

			// Segment targeting is sent under "ksg" only when a subclass overrides getSegment.
			if (getSegment() != null) {
				requestBuilder.addCustomTargeting("ksg", getSegment());
			}

			PublisherAdRequest adRequest = requestBuilder.build();
			adView.loadAd(adRequest);
		}
	}

	/**
	 * Default is no segment; override to add targeting.
	 */
	public String getSegment() {
		return null;
	}

	abstract public Bundle getAdExtras(T item);

	abstract public String getAdUnitId(T item);

	abstract public String getAdvertisingId();

	abstract public int getAdWidth(T item);

	abstract public int getAdHeight(T item);

	/**
	 * Returning non-null sizes overrides getAdWidth and getAdHeight for the request.
	 */
	public AdSize[] getAdSizes(T item) {
		return null;
	}

	public void onAdOpened() {
	}
}
