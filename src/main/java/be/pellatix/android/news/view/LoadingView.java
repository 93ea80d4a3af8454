/*
 * A frame with a centred spinner and a centred message that starts hidden. showSpinner and
 * showErrorMessage make the frame visible and show exactly one of the two children. hideView hides
 * the whole frame and leaves the children as they were, and the next show call sets them again.
 */
package be.pellatix.android.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a screen while its content loads: a spinner, or the message of why the content could not
 * be shown.
 */
public class LoadingView extends FrameLayout {

    private final ProgressBar spinner;
    private final TextView errorMessage;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinner = new ProgressBar(context);
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        errorMessage = new TextView(context);
        errorMessage.setGravity(Gravity.CENTER);
        // The message fills the width, so its centred gravity also centres long text that wraps.
        addView(errorMessage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        hideView();
    }

    public void showSpinner() {
        setVisibility(VISIBLE);
        spinner.setVisibility(VISIBLE);
        errorMessage.setVisibility(GONE);
    }

    public void showErrorMessage(String message) {
        setVisibility(VISIBLE);
        spinner.setVisibility(GONE);
        errorMessage.setText(message);
        errorMessage.setVisibility(VISIBLE);
    }

    public void hideView() {
        setVisibility(GONE);
    }
}
