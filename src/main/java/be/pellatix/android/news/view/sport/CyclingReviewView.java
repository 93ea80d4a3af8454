package be.pellatix.android.news.view.sport;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.CyclistGroup;
import be.pellatix.android.news.model.cycling.LiveCyclingEvent;
import be.pellatix.android.news.util.StringUtils;
import be.pellatix.android.news.util.TextAppearanceUtil;

import com.squareup.picasso.Picasso;

@SuppressLint("ViewConstructor")
public class CyclingReviewView extends CyclingLiveContentView {

    /**
     * Shared by every instance and every podium place; each constructor call resets its margins to
     * the same values, so all places get identical weighted layout.
     */
    private static final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 1);

    public CyclingReviewView(Context context, LiveCyclingEvent event) {
        super(context);
        // Mutates the static params above, so this affects every CyclingReviewView, not only this
        // one.
        params.setMargins(3, 0, 3, 3);

        TextView eventNameTextView = new TextView(context);
        eventNameTextView.setText(event.getName());
        TextAppearanceUtil.applyAppearance(eventNameTextView, R.style.liveCyclingTitle);
        eventNameTextView.setPadding(9, 0, 0, 0);

        LinearLayout podium = new LinearLayout(context);
        podium.setOrientation(LinearLayout.HORIZONTAL);
        // The podium is built only when there are exactly three groups; any other count leaves it
        // empty, with just the event name shown.
        if (event.getCyclistGroups() != null && event.getCyclistGroups().size()==3) {
            // Added in visual order second, first, third so the winner sits in the middle of the
            // row.
            addToPodium(context, event.getCyclistGroups().get(1), podium, 2);
            addToPodium(context, event.getCyclistGroups().get(0), podium, 1);
            addToPodium(context, event.getCyclistGroups().get(2), podium, 3);
        }
        addView(eventNameTextView);
        addView(podium, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Inflates one podium place for a group and appends it to the row; placing must be 1, 2 or 3
     * for the style and board height lookups to resolve.
     */
    private void addToPodium(Context context, CyclistGroup group, LinearLayout podium, int placing) {
        View place = LayoutInflater.from(context).inflate(R.layout.cycling_podium_place, podium, false);
        // Groups without a photo get the shorter container height so the place does not reserve
        // room for an empty image.
        place.setMinimumHeight(context.getResources().getDimensionPixelSize(getMinimumHeightForGroup(group)));
        ImageView photo = place.findViewById(R.id.podium_photo);

        String photoUrl = group.getPhotoUrl();
        if (!StringUtils.isEmpty(photoUrl)) {
            Picasso.with(context).load(photoUrl).into(photo);
        }
        TextView name = place.findViewById(R.id.podium_name);
        name.setText(group.getRiders());
        TextView placingTextView = place.findViewById(R.id.podium_place);
        placingTextView.setText(String.valueOf(placing));
        TextAppearanceUtil.applyAppearance(placingTextView, getPlaceTextAppearance(placing));
        placingTextView.setBackgroundColor(Color.GRAY);
        // The cast assumes the placing text view sits directly in a RelativeLayout in
        // cycling_podium_place.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) placingTextView.getLayoutParams();
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The board height differs per placing, which gives the podium its stepped look.
        layoutParams.height = context.getResources().getDimensionPixelSize(getPlaceHeight(placing));
        placingTextView.setLayoutParams(layoutParams);

        // Every place uses the same weight of 1, so the three places split the row width equally.
        podium.addView(place, params);
    }

    private int getMinimumHeightForGroup(CyclistGroup group) {
        return StringUtils.isEmpty(group.getPhotoUrl()) ? R.dimen.cyclingPodiumContainerHeightWithoutPhoto : R.dimen.cyclingPodiumContainerHeightWithPhoto;
    }

    private int getPlaceTextAppearance(int placing) {
        switch (placing) {
            case 1:
                return R.style.liveSportReviewFirst;
            case 2:
                return R.style.liveSportReviewSecond;
            case 3:
                return R.style.liveSportReviewThird;
            default:
                // Returning 0 means no style resource; only placings 1 to 3 are ever passed in
                // this class.
                return 0;
        }
    }

    private int getPlaceHeight(int placing) {
        switch (placing) {
            case 1:
                return R.dimen.cyclingBoardHeightFirst;
            case 2:
                return R.dimen.cyclingBoardHeightSecond;
            case 3:
                return R.dimen.cyclingBoardHeightThird;
            default:
                // Returning 0 means no dimension resource; only placings 1 to 3 are ever passed in
                // this class.
                return 0;
        }
    }
}
