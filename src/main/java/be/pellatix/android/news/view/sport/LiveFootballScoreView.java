package be.pellatix.android.news.view.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.activity.InAppWebViewActivity;
import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.MatchPhase;
import be.pellatix.android.news.model.football.LiveFootballEvent;
import be.pellatix.android.news.model.football.LiveFootballEventNapoleonRate;
import be.pellatix.android.news.util.BitmapUtil;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.FontUtil;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.List;

@SuppressLint("ViewConstructor")
public class LiveFootballScoreView extends RelativeLayout implements View.OnClickListener {

	private final Context context;
	private final LiveFootballEvent liveFootballEvent;

	public LiveFootballScoreView(Context context, LiveFootballEvent liveFootballEvent) {
		super(context);
		this.context = context;
		this.liveFootballEvent = liveFootballEvent;
		LayoutInflater.from(context).inflate(liveFootballEvent.isImportant() ? R.layout.live_football_big_score : R.layout.live_football_small_score, this);

		setText(R.id.liveFootballHomeName, liveFootballEvent.getHome().getName(), liveFootballEvent.isImportant() ? FontUtil.getBebasNeueFont(context) : null);
		setText(R.id.liveFootballAwayName, liveFootballEvent.getAway().getName(), liveFootballEvent.isImportant() ? FontUtil.getBebasNeueFont(context) : null);
		setText(R.id.liveFootballScoreHome, String.valueOf(liveFootballEvent.getHome().getScore()));
		setText(R.id.liveFootballScoreAway, String.valueOf(liveFootballEvent.getAway().getScore()));

		if (MatchPhase.NOT_YET_STARTED == liveFootballEvent.getCurrentMatchPhase()) {
			if (liveFootballEvent.getStartDate() != null) {
				// The date and time go on two lines of the phase label; with no start date the
				// label keeps its layout text.
				final DateFormat dateFormat = new SimpleDateFormat("dd/MM\nHH:mm");
				setText(R.id.liveFootballPhase, dateFormat.format(liveFootballEvent.getStartDate()));
			}
		} else {
			setText(R.id.liveFootballPhase, String.valueOf(createMomentString()));
		}

		initBetButton();
		initTeamLogo();
		initPenalties();
		initNapoleonRates();
	}

	private String createMomentString() {
		final String moment;
		final MatchPhase currentMatchPhase = liveFootballEvent.getCurrentMatchPhase();
		switch (currentMatchPhase) {
		case FINISHED:
			moment = context.getString(R.string.livefootball_end);
			break;
		case PENALTIES:
			moment = context.getString(R.string.livefootball_penalties);
			break;
		case HALF_TIME:
			moment = context.getString(R.string.livefootball_halftime);
			break;
		default:
			moment = createMinutesString(currentMatchPhase, liveFootballEvent.getMoment());
			break;
		}
		return moment;
	}

	private String createMinutesString(MatchPhase matchPhase, int moment) {
		// A phase without a positive minute count has no clock, so null is returned and the phase
		// label shows "null".
		if (matchPhase.getMinutes() <= 0) {
			return null;
		} else {
			// Minutes past the phase's regular length are shown as added time, e.g. a 45-minute
			// phase at moment 47 gives "45' + 2'".
			if (moment > matchPhase.getMinutes()) {
				return String.format("%d' + %d'", matchPhase.getMinutes(), moment - matchPhase.getMinutes());
			} else {
				return String.format("%d '", moment);

			}
		}
	}

	private void initBetButton() {
		final Button bet = findViewById(R.id.liveFootballBet);
		// The tag and listener are always set after this branch as well, so a hidden button keeps
		// its tag but cannot be tapped while gone.
		if (showNapoleonView()) {
			bet.setOnClickListener(this);
			bet.setTag(liveFootballEvent.getNapoleonUrl());
		} else {
			bet.setVisibility(View.GONE);
		}
		bet.setOnClickListener(this);
		bet.setTag(liveFootballEvent.getNapoleonUrl());
	}

	private void initTeamLogo() {
		final ImageView homeLogo = findViewById(R.id.liveFootballHomeLogo);
		final ImageView awayLogo = findViewById(R.id.liveFootballAwayLogo);

		final ImageLoader imageLoader = BitmapUtil.getImageLoader(getContext());
		final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true)
				.build();

		final String homePhotoPath = liveFootballEvent.getHome().getLogoPath();
		final String awayPhotoPath = liveFootballEvent.getAway().getLogoPath();

		imageLoader.displayImage(BackendV2Settings.getPhotoUrl(homePhotoPath, context), homeLogo, options);
		imageLoader.displayImage(BackendV2Settings.getPhotoUrl(awayPhotoPath, context), awayLogo, options);
	}

	private void initPenalties() {
		final TextView penalties = findViewById(R.id.liveFootballPenalties);
		// Penalty scores show during the shoot-out, and after the final whistle only when either
		// side scored a penalty.
		if (liveFootballEvent.getCurrentMatchPhase() == MatchPhase.PENALTIES || finishedGameHasPenalties()) {
			penalties.setText(String.format("%d - %d",
					liveFootballEvent.getHome().getScorePenalties(),
					liveFootballEvent.getAway().getScorePenalties()));
		} else {
			penalties.setVisibility(View.GONE);
		}

	}

	private boolean finishedGameHasPenalties() {
		return liveFootballEvent.getCurrentMatchPhase() == MatchPhase.FINISHED
				&& (liveFootballEvent.getHome().getScorePenalties() != 0 || liveFootballEvent.getAway().getScorePenalties() != 0);
	}

	private void initNapoleonRates() {
		if (liveFootballEvent.isImportant()) {
			final List<LiveFootballEventNapoleonRate> rates = liveFootballEvent.getNapoleonRates();
			final LinearLayout ratesLayout = findViewById(R.id.liveFootballRatesContainer);
			// Rates are hidden once the match is finished or when there are no rates.
			if (showNapoleonView()) {
				// We only show exactly 3 rates, keep that in mind.
				initRateButton(R.id.liveFootballRateHome, rates.get(0));
				initRateButton(R.id.liveFootballRateEqual, rates.get(1));
				initRateButton(R.id.liveFootballRateAway, rates.get(2));
			} else {
				ratesLayout.setVisibility(View.GONE);
			}
		}
	}

	private void initRateButton(int id, LiveFootballEventNapoleonRate liveRate) {
		final Button rate = findViewById(id);
		rate.setText(String.valueOf(liveRate.getRate()));
		rate.setOnClickListener(this);
		rate.setTag(liveRate.getUrl());
	}

	@Override
	public void onClick(View view) {
		Object tag = view.getTag();
		// Only String tags open the in-app web view, and both the bet button and the rate buttons
		// store their URL as the tag.
		if (tag instanceof String) {
			InAppWebViewActivity.start((String) tag, false, context);
		}
	}

	private void setText(int id, CharSequence text) {
		setText(id, text, null);
	}

	/**
	 * Views that are missing or aren't TextViews are skipped without error, so the two layouts can
	 * leave out some of these ids.
	 */
	private void setText(int id, CharSequence text, Typeface font) {
		final View view = findViewById(id);
		if (view instanceof TextView) {
			((TextView) view).setText(text);
			if (font != null) {
				((TextView) view).setTypeface(font);
			}
		}
	}

	private boolean showNapoleonView() {
		return CollectionUtil.isNotEmpty(liveFootballEvent.getNapoleonRates()) && liveFootballEvent.getCurrentMatchPhase() != MatchPhase.FINISHED;
	}
}
