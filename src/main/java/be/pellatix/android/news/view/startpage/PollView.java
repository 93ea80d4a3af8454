package be.pellatix.android.news.view.startpage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.data.AppConfig;
import be.pellatix.android.news.data.DataProvider;
import be.pellatix.android.news.model.Poll;
import be.pellatix.android.news.model.PollItem;
import be.pellatix.android.news.util.TextAppearanceUtil;

/**
 * Start-page card for a poll: a label and title, then either radio buttons with a vote button or,
 * once this device has voted, one bar chart per item plus a total.
 */
public class PollView extends StartpageBaseView<Poll> {

    private final LinearLayout containerView;
    private final TextView mTitleView;
    private final TextView mPollLabel;

    private final int horizontalPadding;
    private final int verticalPadding;

    private Poll poll;

    /**
     * Passes a null start page to the base view, so getStartpage() returns null for this view.
     */
    public PollView(Context context) {
        super(context, null);
        containerView = new LinearLayout(context);
        containerView.setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.pollViewBackgroundColor));

        horizontalPadding = getResources().getDimensionPixelSize(R.dimen.startpageTitleMargin);
        verticalPadding = getResources().getDimensionPixelSize(R.dimen.startpageTitleVerticalMargin);

        // Built after the paddings are read, because the label uses them for its own padding and
        // icon gap.
        mPollLabel = buildPollLabel(context);

        LinearLayout.LayoutParams pollLabelLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // These margins only apply until the first bind; bindComponent re-adds the label without
        // layout params, so LinearLayout defaults are used from then on.
        pollLabelLayoutParams.setMargins(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        containerView.addView(mPollLabel, pollLabelLayoutParams);


        mTitleView = new TextView(context);
        mTitleView.setPadding(horizontalPadding, 0, horizontalPadding, 0);
        TextAppearanceUtil.applyAppearance(mTitleView, R.style.pollTitle);
        containerView.addView(mTitleView);
        addView(containerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @NonNull
    private TextView buildPollLabel(@NonNull final Context context) {
        // This local shadows the field of the same name; the field is assigned from the return
        // value in the constructor.
        TextView mPollLabel = new TextView(context);
        final Drawable pollIcon = ContextCompat.getDrawable(getContext(), R.drawable.icon_poll);
        mPollLabel.setCompoundDrawablesWithIntrinsicBounds(pollIcon, null, null, null);
        mPollLabel.setCompoundDrawablePadding(horizontalPadding);
        // Vertical padding is doubled, e.g. a 6px margin gives 12px above and below the label
        // text.
        mPollLabel.setPadding(horizontalPadding, verticalPadding * 2, horizontalPadding, verticalPadding * 2);
        mPollLabel.setGravity(Gravity.CENTER_VERTICAL);
        TextAppearanceUtil.applyAppearance(mPollLabel, R.style.pollLabel);
        mPollLabel.setText(context.getString(R.string.poll));
        mPollLabel.setBackgroundColor(ContextCompat.getColor(context, R.color.publicationColor));
        return mPollLabel;
    }

    @Override
    public void bindComponent(Poll poll) {
        // Binding clears the container and rebuilds the label, title and poll body, so the same
        // view can be rebound to another poll without leftover rows.
        this.poll = poll;
        containerView.removeAllViews();
        containerView.addView(mPollLabel);
        mTitleView.setText(this.poll.getTitle());
        containerView.addView(mTitleView);

        // The voted flag is kept per poll id, so a poll already answered on this device opens
        // straight to results.
        if (AppConfig.hasVoted(getContext(), this.poll.getId())) {
            buildBarChart(getContext());
        } else {
            buildRadioButtons(getContext());
        }
    }

    private void buildRadioButtons(final Context context) {
        // Disabled until a radio button is clicked, so getCheckedRadioButtonId() never returns -1
        // when the vote is sent.
        final Button voteButton = (Button) inflate(context, R.layout.poll_button, null);
        voteButton.setEnabled(false);

        final RadioGroup radioGroup = new RadioGroup(context);
        for (final PollItem pollItem : poll.getPollItems()) {
            RadioButton radioButton = new RadioButton(context);
            // Each poll item id becomes the RadioButton id; that id is what the group reports and
            // what gets posted as the vote.
            radioButton.setId(pollItem.getId());
            radioButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    voteButton.setClickable(true);
                    voteButton.setEnabled(true);
                }
            });

            TextAppearanceUtil.applyAppearance(radioButton, R.style.pollItemTitle);
            // The title is trimmed for the radio label only; the results view shows it untrimmed.
            radioButton.setText(pollItem.getTitle().trim());
            radioGroup.addView(radioButton);
        }

        containerView.addView(radioGroup);

        voteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                final int pollId = poll.getId();
                // This is the poll item id, set as the button id above, not an index.
                final int pollItem = radioGroup.getCheckedRadioButtonId();
                postPoll(pollId, pollItem);
                // The local count is updated at once so the chart just built shows the new vote
                // without waiting for the server.
                poll.addVoteToPollItem(pollItem);

                // Pins the current height as the minimum so the card does not shrink while radio
                // buttons are swapped for the chart.
                setMinimumHeight(getHeight());
                containerView.removeView(voteButton);
                containerView.removeView(radioGroup);
                buildBarChart(context);
                containerView.requestLayout();
                containerView.invalidate();

                // Marked as voted right away, whatever the post result, so a failed post still
                // shows results next time.
                AppConfig.setVoted(context, pollId); // the vote is posted in a background thread,
                // assume it always works
            }

            /**
             * Asynchronously post the vote
             */
            private void postPoll(final int pollId, final int pollItem) {
                // Runs off the main thread because the post goes through DataProvider; nothing is
                // done with its result.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        DataProvider.getInstance().postPoll(getContext(), pollId, pollItem, null);
                    }
                }).start();
            }
        });

        LinearLayout.LayoutParams voteLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin is four times the vertical padding to leave room under the vote
        // button.
        voteLayoutParams.setMargins(horizontalPadding, verticalPadding, 0, verticalPadding * 4);
        containerView.addView(voteButton, voteLayoutParams);
    }

    /**
     * Appends one title and bar per poll item after whatever the container already holds, then a
     * right-aligned total.
     */
    private void buildBarChart(final Context context) {
        for (PollItem pollItem : poll.getPollItems()) {
            TextView textView = new TextView(context);
            textView.setPadding(horizontalPadding, horizontalPadding, 0, 0);
            TextAppearanceUtil.applyAppearance(textView, R.style.pollItemTitle);
            textView.setText(pollItem.getTitle());
            // RelativeLayout params in a LinearLayout; only the width and height carry over, any
            // relative rules would be ignored.
            containerView.addView(textView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // Each bar gets the item's votes and the poll total, so it can be sized as a share of
            // all votes.
            PollBarChart pollBarChart = new PollBarChart(context, pollItem.getVotes(), poll.getTotalValue());
            RelativeLayout.LayoutParams pollBarChartLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pollBarChartLayoutParams.setMargins(horizontalPadding, 0, horizontalPadding, 0);
            containerView.addView(pollBarChart, pollBarChartLayoutParams);
        }
        TextView text = new TextView(context);
        text.setGravity(Gravity.RIGHT);
        text.setPadding(horizontalPadding, verticalPadding * 2, horizontalPadding, verticalPadding * 2);
        TextAppearanceUtil.applyAppearance(text, R.style.pollItemTitle);
        // Total line, e.g. "Total: 42" when the poll total value is 42.
        text.setText(context.getText(R.string.total) + ": " + poll.getTotalValue());
        containerView.addView(text, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void dispatchDraw(@NonNull final Canvas canvas) {
        super.dispatchDraw(canvas);

        final Paint p = new Paint();
        // Black top and bottom separator lines drawn over the children; the bottom one sits at
        // height - 1 so it stays inside the view.
        canvas.drawLine(0, 0, getWidth(), 0, p);
        canvas.drawLine(0, getHeight() - 1, getWidth(), getHeight() - 1, p);

    }
}
