package be.pellatix.android.news.view.sport;

import android.content.Context;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.enums.PageType;
import be.pellatix.android.news.model.football.FootballStat;
import be.pellatix.android.news.model.football.LiveFootballEvent;
import be.pellatix.android.news.receiver.DataDownloadedReceiver;
import be.pellatix.android.news.task.DownloadJSONTask;
import be.pellatix.android.news.task.GetFootballStatsTask;
import be.pellatix.android.news.util.CollectionUtil;
import be.pellatix.android.news.util.DateUtil;
import be.pellatix.android.news.util.StringUtils;

import java.util.Date;
import java.util.List;

/**
 * The football statistics view.
 * 
 */
public class FootballStatisticsView extends FootballLiveBaseView<List<FootballStat>> implements DataDownloadedReceiver<List<FootballStat>> {

	public FootballStatisticsView(Context context) {
		super(context);
	}

	@Override
	protected DownloadJSONTask getTask() {
		return new GetFootballStatsTask(getEventId(), this, getContext(), this);
	}

	@Override
	protected boolean isDataEmpty(List<FootballStat> data) {
		return CollectionUtil.isEmpty(data);
	}

	@Override
	protected void updateUI(List<FootballStat> data) {
		// Create football statistic views with the data from the football stat list
		final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		for (FootballStat footballStat : data) {
			// Rows missing the key or either team value are skipped entirely, so an empty field
			// never produces a blank row or an empty-string parse.
			if (StringUtils.isNotEmpty(footballStat.getKey()) && StringUtils.isNotEmpty(footballStat.getHomeTeamValue()) && StringUtils.isNotEmpty(footballStat.getAwayTeamValue())) {
				final View footballStatisticView = inflater.inflate(R.layout.football_statistic_view, this, false);
				addView(footballStatisticView);
				updateView(footballStat, footballStatisticView);
			}
		}
	}

	@Override
	protected PageType getFootballViewType() {
		return PageType.FOOTBALL_STATS;
	}

	private void updateView(FootballStat footballStat, View view) {
		try {
			setValue(footballStat.getHomeTeamValue(), R.id.homeValueTextView, view);
			setValue(footballStat.getAwayTeamValue(), R.id.awayValueTextView, view);
			setValue(footballStat.getKey(), R.id.keyTextView, view);
			// Parsing happens only after all three labels are set, so a non-numeric value still
			// shows its text and only the bar is skipped.
			final float homeValue = Float.parseFloat(footballStat.getHomeTeamValue());
			final float awayValue = Float.parseFloat(footballStat.getAwayTeamValue());
			final FootballStatisticsLineView footBallBarView = view.findViewById(R.id.footBallBarView);
			footBallBarView.setValues(homeValue, awayValue);
		} catch (NumberFormatException nfe) {
			// Happens when the floats could not be parsed. Just don't draw the line in that case
		}
	}

	private void setValue(String value, int valueId, View view) {
		final TextView textView = view.findViewById(valueId);
		// A value with a dot is read as a fraction and shown as a whole percentage, e.g. "0.555"
		// becomes 55.5, rounded to "56%"; values without a dot are shown unchanged.
		if (value.contains(".")) {
			textView.setText(Math.round(Float.valueOf(value) * 100) + "%");
		} else {
			textView.setText(value);
		}
	}

	@Override
	public void dataDownloaded(List<FootballStat> data, View view) {
		onDataDownloadComplete(data);
	}
	
	@Override
	protected CharSequence getEmptyViewErrorText() {
		final CharSequence errorText;
		final LiveFootballEvent event = getEvent();
		// The "available at" texts apply only to a known start date still in the future; a past or
		// missing date falls back to the generic empty text.
		if (event != null && event.getStartDate() != null && event.getStartDate().after(new Date())) {
			// Today wins over tomorrow and the day after; any later date is shown as a formatted
			// date plus time.
			if (DateUtils.isToday(event.getStartDate().getTime())) {
				errorText = getContext().getString(R.string.football_stats_available_today, DateUtil.getFormattedTime(getContext(), event.getStartDate()));
			} else if (DateUtil.isTomorrow(event.getStartDate())) {
				errorText = getContext().getString(R.string.football_stats_available_later, getContext().getString(R.string.tomorrow), DateUtil.getFormattedTime(getContext(), event.getStartDate()));
			} else if (DateUtil.isTheDayAfterTomorrow(event.getStartDate())) {
				errorText = getContext().getString(R.string.football_stats_available_later, getContext().getString(R.string.the_day_after_tomorrow), DateUtil.getFormattedTime(getContext(), event.getStartDate()));
			} else {
				errorText = getContext().getString(R.string.football_stats_available_later, DateUtil.getFormattedDate(event.getStartDate()), DateUtil.getFormattedTime(getContext(), event.getStartDate()));
			}
		} else {
			errorText = getContext().getString(R.string.football_stats_empty);
		}
		return errorText;
	}
}
