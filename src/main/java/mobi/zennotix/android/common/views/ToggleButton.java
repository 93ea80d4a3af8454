package mobi.zennotix.android.common.views;

import android.content.Context;
import android.util.AttributeSet;

import mobi.zennotix.android.common.views.utils.TypeFaceHelper;
import mobi.zennotix.android.common.views.utils.XmlAttributeHandler;

public class ToggleButton extends android.widget.ToggleButton {

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyleToggle);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Applies the custom XML attributes after the superclass has applied the theme defaults.
        XmlAttributeHandler.handleCustomXML(this, attrs, defStyleAttr);
    }

    public void setCustomTypeFace(String fontName, int style) {
        TypeFaceHelper.setCustomTypeFace(this, fontName, style);
    }

}
