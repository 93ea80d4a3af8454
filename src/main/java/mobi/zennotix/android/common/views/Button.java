package mobi.zennotix.android.common.views;

import android.content.Context;
import androidx.appcompat.widget.AppCompatButton;
import android.util.AttributeSet;

import mobi.zennotix.android.common.views.utils.TypeFaceHelper;
import mobi.zennotix.android.common.views.utils.XmlAttributeHandler;

public class Button extends AppCompatButton {

    public Button(Context context) {
        this(context, null);
    }

    public Button(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public Button(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Applies the custom XML attributes after the superclass has applied the theme defaults.
        XmlAttributeHandler.handleCustomXML(this, attrs, defStyle);
    }

    /**
     * Replaces the typeface using a font name and a style.
     */
    public void setCustomTypeFace(String fontName, int style) {
        TypeFaceHelper.setCustomTypeFace(this, fontName, style);
    }

}
