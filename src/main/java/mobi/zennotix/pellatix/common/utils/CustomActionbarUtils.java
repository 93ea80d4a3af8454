package mobi.zennotix.pellatix.common.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.widget.ImageView;

public class CustomActionbarUtils {
	
	public static TransitionDrawable createTransitionDrawableWithTwoDrawables(Drawable layer1, Drawable layer2) {
		Drawable layers[] = new Drawable[2];
        layers[0] = layer1;
        layers[1] = layer2;
        return new TransitionDrawable(layers);
	}
	
	/**
	 * Replaces the icon of the platform "up" view in the action bar; nothing happens when that id
	 * does not exist.
	 */
	public static void setBackButtonIcon(Activity activity, int iconResId) {
		int id = getBackButtonIconId(activity);
		if(id > 0) {
			// findViewById may still return null if the activity has no such view, in which case
			// nothing is changed.
			ImageView backArrowImageView = activity.findViewById(id);
			if(backArrowImageView != null) backArrowImageView.setImageResource(iconResId);
		}
	}
	
	public static void setBackButtonIcon(Activity activity, Drawable backButtonDrawable) {
		int id = getBackButtonIconId(activity);
		if(id > 0) {
			ImageView backArrowImageView = activity.findViewById(id);
			if(backArrowImageView != null) backArrowImageView.setImageDrawable(backButtonDrawable);
		}
	}
	
	public static int getBackButtonIconId(Activity activity) {
		// Looks up the framework id "up" at runtime, since it is not exposed as a public constant;
		// the activity argument is not used.
		return Resources.getSystem().getIdentifier("up", "id", "android");
	}

}
