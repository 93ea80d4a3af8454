package mobi.zennotix.android.common.views;

import android.content.Context;
import androidx.appcompat.widget.SwitchCompat;
import android.util.AttributeSet;

import mobi.zennotix.android.common.views.utils.TypeFaceHelper;
import mobi.zennotix.android.common.views.utils.XmlAttributeHandler;

public class Switch extends SwitchCompat {

    public Switch(Context context) {
        this(context, null);
    }

    public Switch(Context context, AttributeSet attrs) {
        // This uses the theme's switch style as the default.
        this(context, attrs, androidx.appcompat.R.attr.switchStyle);
    }

    public Switch(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Applies the custom XML attributes after construction.
        XmlAttributeHandler.handleCustomXML(this, attrs, defStyle);
    }

    public void setCustomTypeFace(String fontName, int style) {
        TypeFaceHelper.setCustomTypeFace(this, fontName, style);
    }

}
