// Stand-in for the PDF SDK's com.pspdfkit.ui.PdfActivity: the SDK's ready-made viewer activity. Only its menu option
// ids are used.
package com.pspdfkit.ui;

import androidx.annotation.IntDef;
import androidx.appcompat.app.AppCompatActivity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The SDK's PdfActivity shows the intent's document; this stub adds no code to AppCompatActivity
 * and shows none.
 */
public class PdfActivity extends AppCompatActivity {
    public static final int MENU_OPTION_THUMBNAIL_GRID = 0;
    public static final int MENU_OPTION_SEARCH = 1;
    public static final int MENU_OPTION_OUTLINE = 2;
    public static final int MENU_OPTION_EDIT_ANNOTATIONS = 3;
    public static final int MENU_OPTION_SHARE = 4;
    public static final int MENU_OPTION_READER_VIEW = 5;
    public static final int MENU_OPTION_EDIT_CONTENT = 6;
    public static final int MENU_OPTION_SIGNATURE = 7;
    public static final int MENU_OPTION_SETTINGS = 8;
    public static final int MENU_OPTION_DOCUMENT_INFO = 9;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({MENU_OPTION_THUMBNAIL_GRID, MENU_OPTION_SEARCH, MENU_OPTION_OUTLINE, MENU_OPTION_EDIT_ANNOTATIONS, MENU_OPTION_SHARE,
            MENU_OPTION_READER_VIEW, MENU_OPTION_EDIT_CONTENT, MENU_OPTION_SIGNATURE, MENU_OPTION_SETTINGS, MENU_OPTION_DOCUMENT_INFO})
    public @interface MenuOption {
    }
}
