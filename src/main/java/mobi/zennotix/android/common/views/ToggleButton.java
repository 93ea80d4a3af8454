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
        this(context, attrs, 0);
    }

    public ToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // A default style of 0 means no theme default is applied beyond the attributes.
        XmlAttributeHandler.handleCustomXML(this, attrs, defStyleAttr);
    }

    public void setCustomTypeFace(String fontName, int style) {
        TypeFaceHelper.setCustomTypeFace(this, fontName, style);
    }

}
