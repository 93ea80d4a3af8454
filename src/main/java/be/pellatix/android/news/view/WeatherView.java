/*
 * Shows a weather icon followed by its temperature in one horizontal row, with both children
 * centred vertically. The constructor builds the two child views once. Each call to updateWeather
 * then refills them from a Weather, and Picasso loads the icon from the URL that BackendV2Settings
 * builds from the icon name.
 */
package be.pellatix.android.news.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.pellatix.android.news.app.BackendV2Settings;
import be.pellatix.android.news.model.Weather;

import com.squareup.picasso.Picasso;

/**
 * Today's weather in the start page's toolbar: its icon and temperature.
 */
public class WeatherView extends LinearLayout {

    private final ImageView iconView;
    private final TextView temperatureView;

    public WeatherView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        addView(iconView);
        temperatureView = new TextView(context);
        addView(temperatureView);
    }

    public void updateWeather(Weather weather) {
        temperatureView.setText(weather.getTemperature());
        // With no icon, the drawable is cleared so that the icon from an earlier weather is not
        // left on screen.
        if (weather.getIcon() != null) {
            Picasso.with(getContext()).load(BackendV2Settings.getIconUrl(weather.getIcon(), getContext())).into(iconView);
        } else {
            iconView.setImageDrawable(null);
        }
    }
}
