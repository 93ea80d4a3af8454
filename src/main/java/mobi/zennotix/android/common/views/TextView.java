package mobi.zennotix.android.common.views;

import android.content.Context;
import android.os.Build;
import androidx.appcompat.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.lang.reflect.Field;

import mobi.zennotix.android.common.views.utils.TypeFaceHelper;
import mobi.zennotix.android.common.views.utils.XmlAttributeHandler;

public class TextView extends AppCompatTextView {

    public TextView(Context context) {
        this(context, null);
    }

    public TextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public TextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        XmlAttributeHandler.handleCustomXML(this, attrs, defStyle);
    }

    @SuppressWarnings("JavaReflectionMemberAccess")
    @Override
    public int getMaxLines() {
        int lines = -1;
        if (Build.VERSION.SDK_INT >= 16) {
            lines = super.getMaxLines();
        } else {
            try {
                // Before API 16 getMaxLines is not available, so the hidden fields are read by
                // reflection; any failure yields -1.
                final Field maxModeField = TextView.class.getField("mMaxMode");
                maxModeField.setAccessible(true);
                final Field maxField = TextView.class.getField("mMaximum");
                maxField.setAccessible(true);

                int mMaxMode = (Integer) maxModeField.get(this);
                lines = (Integer) maxField.get(this);

                // A max mode other than 1 means the maximum is not counted in lines, so -1 is
                // returned.
                if (mMaxMode != 1) {
                    lines = -1;
                }
            } catch (Exception e) {
                // no-op, just return -1
            }
        }
        return lines;
    }

    public void setCustomTypeFace(String fontName, int style) {
        TypeFaceHelper.setCustomTypeFace(this, fontName, style);
    }

}
