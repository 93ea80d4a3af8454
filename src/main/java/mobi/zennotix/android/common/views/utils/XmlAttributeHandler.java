package mobi.zennotix.android.common.views.utils;

import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

import mobi.zennotix.android.common.views.R;

public class XmlAttributeHandler {

	public static void handleCustomXML(TextView textView, AttributeSet attrs, int defStyleAttr) {
		// The TypedArray is recycled only outside edit mode; in the layout preview it is never
		// recycled.
		TypedArray a = textView.getContext().obtainStyledAttributes(attrs, R.styleable.ITPViews, defStyleAttr, 0);

        String html = a.getString(R.styleable.ITPViews_itp_html);
		if(html != null) {
			textView.setText(Html.fromHtml(html));
		}


        // Custom fonts are skipped in the layout editor preview; itp_html is still applied there.
        if (!textView.isInEditMode()) {
            

            String fontName = a.getString(R.styleable.ITPViews_itp_typeface);
            if (fontName != null) {
                // textStyle defaults to Typeface.NORMAL when the attribute is absent.
                int textStyle = a.getInt(R.styleable.ITPViews_itp_textStyle, Typeface.NORMAL);
                TypeFaceHelper.setCustomTypeFace(textView, fontName, textStyle);
            }
            a.recycle();
        }
	}
}
