package be.pellatix.android.news.view.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.core.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.CyclistGroup;
import be.pellatix.android.news.model.cycling.LiveCyclingEvent;
import be.pellatix.android.news.util.DateUtil;
import be.pellatix.android.news.util.FontUtil;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.util.TextAppearanceUtil;

import java.text.MessageFormat;
import java.util.Collection;
import java.util.List;

/**
 * The main class to display live cycling. This class displays the name of the event at the top, then the group information.
 * Depending on the type of group (trailing, Head-of-race groups, Peloton) there is an optional difference and an optional
 * display of the name of the event.
 * Optionally a progress bar is displayed, followed by the stage info (start & finish location and start time) at the bottom.
 * @see CyclingPreviewView
 */
@SuppressLint("ViewConstructor")
public class CyclingLiveView extends CyclingLiveContentView {

	private static final int GROUP_LEFT_RIGHT_MARGIN = 40;
	// Display at most the first 3 groups
	private static final int MAX_GROUPS_TO_DISPLAY = 3;
	/**
	 * Kept as a field because setDistance fills it in the constructor, but buildStageInfo places
	 * it later.
	 */
	private final TextView distance;

	public CyclingLiveView(Context context, LiveCyclingEvent liveCyclingEvent) {
		super(context);

		TextView title = new TextView(context);
		title.setPadding(9, 0, 0, 0);
		TextAppearanceUtil.applyAppearance(title, R.style.liveCyclingTitle);
		title.setText(liveCyclingEvent.getName());
		LinearLayout.LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		titleParams.gravity = Gravity.TOP;
		addView(title, titleParams);

		distance = new TextView(context);
		distance.setGravity(Gravity.CENTER);
		TextAppearanceUtil.applyAppearance(distance, R.style.liveCyclingDistance);
		setDistance(liveCyclingEvent);
		addView(buildNames(context, liveCyclingEvent));
		addView(buildLive(context, liveCyclingEvent));
		addView(buildGroups(context, liveCyclingEvent));

		// Only show the progress when the total distance is known and the remaining distance
		// is known and not bigger than the total distance
		if ((liveCyclingEvent.getMoment() <= liveCyclingEvent.getDistance()) &&
				liveCyclingEvent.getDistance() > 0 && liveCyclingEvent.getMoment() >= 0) {
			addView(buildProgress(context, liveCyclingEvent));
		}
		addView(buildStageInfo(context, liveCyclingEvent));
	}

	/**
	 * Create the view that displays who is the head of race, first group,...
	 */
	private View buildLive(Context context, LiveCyclingEvent liveCyclingEvent) {
		LinearLayout live = new LinearLayout(context);
		live.setOrientation(LinearLayout.HORIZONTAL);
		live.setBackgroundResource(R.drawable.cycling_live_background);
		LinearLayout.LayoutParams nameParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1);
		nameParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

		List<CyclistGroup> groups = liveCyclingEvent.getCyclistGroups();
		// Groups are added from the last one shown to index 0, so the head of race ends up at the
		// right. An empty list gives -1, and the loop adds nothing.
		for (int i = maxGroupIndexToDisplay(groups); i >= 0; i--) {
			ImageView liveImage = new ImageView(context);
			StringBuilder liveImageNameBuilder = new StringBuilder();
			liveImageNameBuilder.append("sport_");
			liveImageNameBuilder.append(groups.get(i).getType());
			if (i == 0) {
				// The head-of-race group uses the same drawable but with a _on suffix
				liveImageNameBuilder.append("_on");
			}
			// The type is the same as the drawable name we want to use so we can load it directly from the resources
			liveImage.setImageResource(getResources().getIdentifier(liveImageNameBuilder.toString().toLowerCase(),
					"drawable", getContext().getPackageName()));
			liveImage.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			live.addView(liveImage, nameParams);
		}
		return live;
	}

	/**
	 * Build the row that contains all the person names of the head of race & other groups
	 */
	private View buildNames(Context context, LiveCyclingEvent liveCyclingEvent) {
		LinearLayout names = new LinearLayout(context);
		names.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams nameParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1);
		nameParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		List<CyclistGroup> groups = liveCyclingEvent.getCyclistGroups();
		// Uses the same order and count as buildLive, so each name sits above its own image.
		for (int i =maxGroupIndexToDisplay(groups); i >= 0; i--) {
			LinearLayout groupNames = new LinearLayout(context);
			groupNames.setOrientation(LinearLayout.VERTICAL);

			TextView groupName = new TextView(context);
			groupName.setText(groups.get(i).getRiders());
			TextAppearanceUtil.applyAppearance(groupName, R.style.liveCyclingGroupText);
			groupName.setMaxLines(2);
			groupName.setEllipsize(TextUtils.TruncateAt.END);
			// The head-of-race group's name can contain up to 2 lines. To make
			// sure it shows an identical display as it's peers (and not shifts
			// the top line up), enforce it is shown at the bottom of the space
			groupName.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
			groupNames.addView(groupName, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.MATCH_PARENT));
			names.addView(groupNames, nameParams);
		}
		return names;
	}

	/**
	 * Build the row that contains the type, name (if any) and difference to the head of race.
	 */
	private View buildGroups(Context context, LiveCyclingEvent liveCyclingEvent) {
		LinearLayout group = new LinearLayout(context);
		group.setOrientation(LinearLayout.HORIZONTAL);
		group.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.liveCyclingGroupsBackgroundColor));

		LinearLayout.LayoutParams nameParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, 1);
		nameParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
		List<CyclistGroup> groups = liveCyclingEvent.getCyclistGroups();
		for (int i = maxGroupIndexToDisplay(groups); i >= 0; i--) {
			LinearLayout innerGroup = new LinearLayout(context);
			innerGroup.setOrientation(LinearLayout.VERTICAL);

			LayoutParams groupTypeRelativeParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT);
			groupTypeRelativeParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
			groupTypeRelativeParams.setMargins(0, 5, 0, 0);
			TextView groupType = new TextView(context);
			TextAppearanceUtil.applyAppearance(groupType, R.style.liveCyclingGroupName);
			// The Head-of-race group is always the first one. In some cases he can be the only group
			if (i == 0 && groups.size() > 1) {
				FontUtil.setTextWithFont(groupType,
						context.getString(R.string.cycling_head_of_race_name), FontUtil.getBebasNeueFont(context));
			}
			else if ("GROUP".equals(groups.get(i).getType())) {
				FontUtil.setTextWithFont(groupType, context.getString(R.string.cycling_group_name),
						FontUtil.getBebasNeueFont(context));
			}
			else {
				FontUtil.setTextWithFont(groupType, groups.get(i).getType(), FontUtil.getBebasNeueFont(context));
			}
			groupType.setGravity(Gravity.TOP);
			innerGroup.addView(groupType, groupTypeRelativeParams);

			// Only display the gap if it's different group then the head of race group
			if (i != 0) {
				LinearLayout innerGroupTimes = new LinearLayout(context);
				innerGroupTimes.setOrientation(LinearLayout.HORIZONTAL);

				TextView innerGroupTime = new TextView(context);
				TextAppearanceUtil.applyAppearance(innerGroupTime, R.style.liveCyclingGap);
				FontUtil.setTextWithFont(innerGroupTime, groups.get(i).getTimeToHead(),
						FontUtil.getBebasNeueFont(context));
				innerGroupTime.setGravity(Gravity.CENTER);
				innerGroupTimes.addView(innerGroupTime, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT, 1));

				LinearLayout.LayoutParams innerGroupTimeParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT, 1);
				innerGroupTimeParams.setMargins(GROUP_LEFT_RIGHT_MARGIN, 0, GROUP_LEFT_RIGHT_MARGIN, 9);
				innerGroup.addView(innerGroupTimes, innerGroupTimeParams);
			}
			group.addView(innerGroup, nameParams);
		}
		return group;
	}

	private View buildProgress(Context context, LiveCyclingEvent liveCyclingEvent) {
		LinearLayout bars = new LinearLayout(context);
		bars.setOrientation(LinearLayout.HORIZONTAL);

		LinearLayout.LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1);
		barParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

		CyclingProgressBar pb = new CyclingProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		pb.setProgressDrawable(ContextCompat.getDrawable(getContext(), R.drawable.cycling_progress_bar));
		pb.setMax(liveCyclingEvent.getDistance());
		// Progress is the distance already covered. Example: 180 total with 40 left gives 140 of
		// 180.
		pb.setProgress(liveCyclingEvent.getDistance() - liveCyclingEvent.getMoment());
		pb.adjustTextSizeToScreenDensity(getResources().getDisplayMetrics().density);
		// No distance left means the race is over, so the end text replaces the distance shown.
		if (liveCyclingEvent.getMoment() == 0) {
			pb.setText(getContext().getString(R.string.livefootball_end));
		}
		else {
			pb.setText(MessageFormat.format(getContext().getString(R.string.distance_remain), liveCyclingEvent.getMoment()));
		}
		bars.addView(pb, barParams);
		return bars;
	}

	/**
	 * Stage info shows the start location and time, the total distance and, if any, the finish location.
	 */
	private View buildStageInfo(Context context, LiveCyclingEvent liveCyclingEvent) {
		LinearLayout stage = new LinearLayout(context);
		stage.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.liveCyclingStageBackgroundColor));
		stage.setOrientation(LinearLayout.HORIZONTAL);
		stage.setPadding(5, 9, 5, 9);

		LinearLayout.LayoutParams startParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		startParams.gravity = Gravity.LEFT;
		startParams.setMargins(5, 0, 0, 0);
		stage.addView(buildStageStart(context, liveCyclingEvent), startParams);

		LinearLayout.LayoutParams totalDistanceParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, 1);
		totalDistanceParams.gravity = Gravity.CENTER;
		totalDistanceParams.setMargins(0, 0, 0, 5);
		stage.addView(distance, totalDistanceParams);

		LinearLayout.LayoutParams stageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1);
		stageParams.gravity = Gravity.RIGHT;
		stageParams.setMargins(0, 0, 5, 0);
		stage.addView(buildStageFinish(context, liveCyclingEvent), stageParams);

		return stage;
	}

	private View buildStageStart(Context context, LiveCyclingEvent liveCyclingEvent) {
		LinearLayout stageStart = new LinearLayout(context);
		stageStart.setOrientation(LinearLayout.VERTICAL);

		TextView startLocation = new TextView(context);
		TextAppearanceUtil.applyAppearance(startLocation, R.style.liveSportLocation);
		TextView startTime = new TextView(context);
		TextAppearanceUtil.applyAppearance(startTime, R.style.liveSportTime);

		if (StringUtils.isBlank(liveCyclingEvent.getStartLocation())) {
			// Setting the texts to empty has no visible effect, because the views are only added
			// in the else branch; without a start location the column stays empty.
			startLocation.setText("");
			startTime.setText("");
		}
		else {
			startLocation.setText(liveCyclingEvent.getStartLocation().toUpperCase());
			if (liveCyclingEvent.getStartDate() == null) {
				startTime.setText("");
			}
			else {
				startTime.setText(DateUtil.getFormattedTime(context, liveCyclingEvent.getStartDate()));
			}
			stageStart.addView(startLocation);
			stageStart.addView(startTime);
		}
		return stageStart;
	}

	private View buildStageFinish(Context context, LiveCyclingEvent liveCyclingEvent) {
		LinearLayout stageFinish = new LinearLayout(context);
		stageFinish.setOrientation(LinearLayout.VERTICAL);

		LayoutParams finishLocationParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, 1);
		finishLocationParams.gravity = Gravity.RIGHT;

		TextView finishLocation = new TextView(context);
		TextAppearanceUtil.applyAppearance(finishLocation, R.style.liveSportLocation);
		if (StringUtils.isBlank(liveCyclingEvent.getFinishLocation())) {
			finishLocation.setText("");
		}
		else {
			finishLocation.setText(liveCyclingEvent.getFinishLocation().toUpperCase());
		}
		finishLocation.setGravity(Gravity.RIGHT);
		// The finish location is always added, even when empty, to keep the layout identical for all stages
		stageFinish.addView(finishLocation, finishLocationParams);
		return stageFinish;
	}

	/**
	 * Display the total distance.
	 */
	private void setDistance(LiveCyclingEvent liveCyclingEvent) {
		if (liveCyclingEvent.getDistance() > 0) {

			FontUtil.setTextWithFont(distance, MessageFormat.format(getContext().getString(R.string.distance_total),
					liveCyclingEvent.getDistance()), FontUtil.getBebasNeueFont(getContext()));
		}
		else {
			distance.setText("");
		}
	}

	protected static int maxGroupIndexToDisplay(final Collection<CyclistGroup> groups) {
		// Example: 5 groups give index 2 and 2 groups give index 1, so at most the first
		// MAX_GROUPS_TO_DISPLAY groups are shown.
		final int limit = Math.min(MAX_GROUPS_TO_DISPLAY, groups.size());
		return limit-1;
	}
}
