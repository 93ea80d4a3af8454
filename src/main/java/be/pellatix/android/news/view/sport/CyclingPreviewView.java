package be.pellatix.android.news.view.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.cycling.LiveCyclingEvent;
import be.pellatix.android.news.util.TextAppearanceUtil;

import java.text.SimpleDateFormat;

/**
 * Displays the event's name and start time.
 * @see CyclingLiveView
 */
@SuppressLint("ViewConstructor")
public class CyclingPreviewView extends CyclingLiveContentView {

	/**
	 * Static, so one formatter is shared by all instances. SimpleDateFormat is not thread-safe, so
	 * it should only be used from the UI thread.
	 */
	private static SimpleDateFormat mHourFormat;

	public CyclingPreviewView(Context context, LiveCyclingEvent liveCyclingEvent) {
		super(context);
		TextView title = new TextView(context);
		title.setText(liveCyclingEvent.getName());
		TextAppearanceUtil.applyAppearance(title, R.style.liveCyclingTitle);
		title.setPadding(9, 0, 0, 0);

		String formattedStartDate;
		// Without a start date the time is left empty, and only the title is shown.
		if (liveCyclingEvent.getStartDate() != null) {
			formattedStartDate = getTimeFormat().format(liveCyclingEvent.getStartDate());
		}
		else {
			formattedStartDate = "";
		}

		TextView startDate = new TextView(context);
		startDate.setText(formattedStartDate);
		TextAppearanceUtil.applyAppearance(startDate, R.style.liveCyclingTime);
		startDate.setGravity(Gravity.RIGHT);

		LinearLayout stage = new LinearLayout(context);
		stage.setOrientation(LinearLayout.HORIZONTAL);
		stage.addView(title);
		stage.addView(startDate, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(stage);
	}

	private SimpleDateFormat getTimeFormat() {
		if (mHourFormat == null) {
			mHourFormat = new SimpleDateFormat("HH:mm");
		}
		return mHourFormat;
	}
}
