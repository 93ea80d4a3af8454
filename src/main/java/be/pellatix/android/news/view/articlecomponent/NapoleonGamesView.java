package be.pellatix.android.news.view.articlecomponent;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import be.pellatix.android.news.R;
import be.pellatix.android.news.model.articlecomponent.NapoleonGamesComponent;
import be.pellatix.android.news.util.StringUtils;

import java.text.DecimalFormat;

/**
 * Article component that shows three odds buttons (home, draw, away), a stake field and the
 * possible profit, and opens a bet URL for the selected outcome.
 */
public class NapoleonGamesView extends BaseArticleComponentView<NapoleonGamesComponent> implements TextWatcher {
    private final EditText napoleonBetValueEditText;
    private final TextView napoleonPossibleProfit;

    private String activeUrl;
    private float activeRate;
    private int cornerRadius;

    private Button btnLeft;
    private Button btnCenter;
    private Button btnRight;

    public NapoleonGamesView(Context context) {
        super(context, R.layout.article_component_napoleongames);

        napoleonBetValueEditText = findViewById(R.id.napoleonBetValueEditText);
        napoleonBetValueEditText.addTextChangedListener(this);

        napoleonPossibleProfit = findViewById(R.id.napoleonPossibleProfit);

        Button btnPlaceBet = findViewById(R.id.napoleonPlaceBet);
        btnPlaceBet.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (StringUtils.isNotBlank(activeUrl) && StringUtils.isNotBlank(napoleonBetValueEditText.getText().toString())) {
                    // The "${stake}" placeholder in the selected outcome's URL is replaced with
                    // the raw stake text as typed, without parsing or encoding.
                    String url = activeUrl.replace("${stake}", napoleonBetValueEditText.getText().toString());
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    getContext().startActivity(intent);
                }
            }
        });

        // Runs after the listeners are set so the left button starts out styled as active, which
        // matches the home-team default chosen in bindComponent.
        configureButtons();
    }

    @Override
    public void bindComponent(final NapoleonGamesComponent component) {
        btnLeft.setText(component.getRateHomeTeam());
        btnCenter.setText(component.getRateDraw());
        btnRight.setText(component.getRateAwayTeam());

        // The home team is preselected on every bind, so a rebound view always resets to the left
        // button whatever was selected before.
        activeUrl = component.getUrlHomeTeam();
        activeRate = parseFloat(component.getRateHomeTeam());
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Restyles all three buttons on each click so that only the clicked one keeps the
                // active colors; the outer corners stay rounded on the left and right buttons.
                setButtonBackground(btnLeft, cornerRadius, 0, btnLeft.equals(v));
                setButtonBackground(btnCenter, 0, 0, btnCenter.equals(v));
                setButtonBackground(btnRight, 0, cornerRadius, btnRight.equals(v));

                if (btnLeft.equals(v)) {
                    activeUrl = component.getUrlHomeTeam();
                    activeRate = parseFloat(component.getRateHomeTeam());
                } else if (btnCenter.equals(v)) {
                    activeUrl = component.getUrlDraw();
                    activeRate = parseFloat(component.getRateDraw());
                } else if (btnRight.equals(v)) {
                    activeUrl = component.getUrlAwayTeam();
                    activeRate = parseFloat(component.getRateAwayTeam());
                }

                calculateProfit();
            }
        };
        btnLeft.setOnClickListener(onClickListener);
        btnCenter.setOnClickListener(onClickListener);
        btnRight.setOnClickListener(onClickListener);

        calculateProfit();
    }

    /**
     * Returns 0 for text that is not a number; calculateProfit treats a rate of 0 as "no profit".
     */
    private float parseFloat(final String rate) {
        float returnValue = 0f;
        try {
            returnValue = Float.parseFloat(rate);
        } catch (NumberFormatException e) {
            // an unparsable value counts as 0
        }
        return returnValue;
    }

    private void configureButtons() {
        btnLeft = findViewById(R.id.napoleonBetButtonLeft);
        btnCenter = findViewById(R.id.napoleonBetButtonCenter);
        btnRight = findViewById(R.id.napoleonBetButtonRight);

        cornerRadius = getResources().getDimensionPixelSize(R.dimen.napoleonButtonRadius);

        setButtonBackground(btnLeft, cornerRadius, 0, true);
        setButtonBackground(btnCenter, 0, 0, false);
        setButtonBackground(btnRight, 0, cornerRadius, false);
    }

    private void setButtonBackground(final Button button, final float radiusLeft, final float radiusRight, final boolean active) {
        int[] activeColors = new int[]{ContextCompat.getColor(getContext(), R.color.napoleonGamesButtonActive), ContextCompat.getColor(getContext(), R.color.napoleonGamesButtonActive)};
        int[] inactiveColors = new int[]{ContextCompat.getColor(getContext(), R.color.napoleonGamesButtonStart), ContextCompat.getColor(getContext(), R.color.napoleonGamesButtonEnd)};
        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, active ? activeColors : inactiveColors);
        // Radii go clockwise from top-left as x/y pairs, so left corners take radiusLeft and right
        // corners take radiusRight, giving the joined button group rounded outer edges only.
        gd.setCornerRadii(new float[]{radiusLeft, radiusLeft, radiusRight, radiusRight, radiusRight, radiusRight, radiusLeft, radiusLeft});
        gd.setStroke(getResources().getDimensionPixelSize(R.dimen.napoleonButtonStroke), ContextCompat.getColor(getContext(), R.color.napoleonGamesButtonStroke));

        //noinspection deprecation
        button.setBackgroundDrawable(gd);
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        calculateProfit();
    }

    /**
     * Profit is stake times rate, formatted to at most two decimals; e.g. stake 10 at rate 2.35
     * shows "€ 23.5". A blank stake or a zero/unparsable rate shows "€ 0".
     */
    private void calculateProfit() {
        String betValue = napoleonBetValueEditText.getText().toString();
        if (StringUtils.isBlank(betValue) || activeRate == 0) {
            napoleonPossibleProfit.setText("\u20ac 0");
        } else {
            float betValueNumber = parseFloat(betValue);
            DecimalFormat df = new DecimalFormat("#.##");
            napoleonPossibleProfit.setText(String.format("\u20ac %s", df.format(betValueNumber * activeRate)));
        }
    }
}
