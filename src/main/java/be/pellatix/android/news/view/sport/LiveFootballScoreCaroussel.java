package be.pellatix.android.news.view.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.ArticleDetailSwipeActivity;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.model.LiveSportEvent;
import be.pellatix.android.news.model.football.LiveFootballEvent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@SuppressLint("ViewConstructor")
public class LiveFootballScoreCaroussel extends HorizontalScrollView {

	private static final double SCREEN_WIDTH_RATIO = 0.8;
	private static final int TABLET_VIEW_WIDTH = 500;

	public LiveFootballScoreCaroussel(Context context, List<LiveFootballEvent> liveFootballEvents) {
		super(context);
		initViews(context, liveFootballEvents);
	}

	private void initViews(final Context context, List<LiveFootballEvent> liveFootballEvents) {
		final LinearLayout linearLayout = new LinearLayout(context);

		final List<Long> articleIdList = getArticleIds(liveFootballEvents);

		for (int i = 0; i < liveFootballEvents.size(); i++) {
			final LiveFootballEvent liveFootballEvent = liveFootballEvents.get(i);

			// Big score always
			liveFootballEvent.setImportant(true);
			final LiveFootballScoreView liveFootballScoreView = new LiveFootballScoreView(context, liveFootballEvent);
			liveFootballScoreView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Events without an article id ignore taps.
					Long articleId = liveFootballEvent.getArticleId();
					if (articleId != null) {
						ArticleDetailSwipeActivity.start(context, articleId, articleIdList);
					}
				}
			});
			linearLayout.addView(liveFootballScoreView, new RelativeLayout.LayoutParams(getScoreWidth(liveFootballEvents.size()), LayoutParams.MATCH_PARENT));
			// The first score gets no separator; every later one draws it inside its own view, so
			// separators only appear between scores.
			if (i != 0) {
				final ImageView separator = new ImageView(context);
				separator.setImageResource(R.drawable.live_football_separator);
				separator.setScaleType(ImageView.ScaleType.CENTER_CROP);

				liveFootballScoreView.addView(separator, new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) context.getResources().getDimension(R.dimen.liveFootballBigScoreView)));
			}
		}
		this.addView(linearLayout);
	}

	private int getScoreWidth(int liveFootballEventsSize) {
		// A single event fills the whole screen width, since there is nothing to scroll to.
		if (liveFootballEventsSize == 1) {
			return AppConfig.getScreenWidth();
		} else {
			if (getResources().getBoolean(R.bool.isTablet)) {
				return TABLET_VIEW_WIDTH;
			} else {
				// Several events on a phone each take 80% of the screen width, e.g. 1080 px gives
				// 864 px, so the next score peeks in and hints at scrolling.
				return (int) Math.round(AppConfig.getScreenWidth() * SCREEN_WIDTH_RATIO);
			}
		}
	}

	protected static List<Long> getArticleIds(final Collection<? extends LiveSportEvent> liveSportEvents) {
		// A LinkedHashSet drops duplicate article ids but keeps the first-seen order of events for
		// swiping between articles.
		Set<Long> result = new LinkedHashSet<Long>(liveSportEvents.size());

		for (LiveSportEvent i : liveSportEvents) {
			result.add(i.getArticleId());
		}

		return new ArrayList<Long>(result);
	}
}
