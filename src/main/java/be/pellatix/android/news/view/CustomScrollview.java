package be.pellatix.android.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomScrollview extends ScrollView {

	public CustomScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A length of 0 disables the fading edges at the scroll bounds.
		setFadingEdgeLength(0);
	}
}
