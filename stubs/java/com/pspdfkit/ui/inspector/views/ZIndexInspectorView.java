// Stand-in for the PDF SDK's com.pspdfkit.ui.inspector.views.ZIndexInspectorView: buttons that move
// an annotation to the front, forward, backward or to the back of its page.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ZIndexInspectorView extends InspectorViewBase {
    public enum ZIndexMove { MOVE_TO_FRONT, MOVE_FORWARD, MOVE_BACKWARD, MOVE_TO_BACK }

    public interface ZIndexChangeListener {
        void onMoveExecuted(@NonNull ZIndexInspectorView view, @NonNull ZIndexMove move);
    }

    private static final String[] LABELS = {"\u21c8", "\u2191", "\u2193", "\u21ca"};

    public ZIndexInspectorView(@NonNull Context context, @NonNull String label, @Nullable ZIndexChangeListener listener) {
        super(context, label);
        LinearLayout buttons = new LinearLayout(context);
        for (ZIndexMove move : ZIndexMove.values()) {
            Button button = new Button(context);
            button.setText(LABELS[move.ordinal()]);
            button.setOnClickListener(v -> {
                if (listener != null) listener.onMoveExecuted(this, move);
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        addView(buttons);
    }
}
