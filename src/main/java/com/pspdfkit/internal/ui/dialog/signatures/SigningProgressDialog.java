package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.pspdfkit.R;
import com.pspdfkit.internal.utilities.listeners.SimpleTextWatcher;

/**
 * Inflates its own content and switches between a password prompt and a signing throbber,
 * reporting sign or cancel clicks to an optional listener.
 */
public class SigningProgressDialog extends FrameLayout {

    public interface OnSignClickedListener {
        void onPasswordEntered(@NonNull final String password);

        void onPasswordCanceled();
    }

    public static final int DEF_STYLE_ATTR = R.attr.pspdf__sharingDialogStyle;
    public static final int DEF_STYLE_RES = R.style.PSPDFKit_SharingDialog;

    private View textContainer;
    private TextInputEditText passwordEditText;
    private TextView signButton;
    private View signingThrobber;
    @Nullable private OnSignClickedListener listener;

    public SigningProgressDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SigningProgressDialog(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SigningProgressDialog(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        View view =
                LayoutInflater.from(context).inflate(R.layout.pspdf__signature_list_dialog, this, true);
        textContainer = view.findViewById(R.id.pspdf__signature_text_container);
        passwordEditText = view.findViewById(R.id.pspdf__signature_password_edittext);
        // The watcher uses signButton, which is assigned only further down, so the field's text
        // must not change before that assignment runs.
        passwordEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace-only input counts as empty, so the button stays disabled until a
                // non-blank character is typed.
                boolean passwordFieldEmpty = s.toString().trim().length() == 0;
                signButton.setEnabled(!passwordFieldEmpty);
            }
        });

        signingThrobber = view.findViewById(R.id.pspdf__signature_throbber);
        signButton =
                (TextView) view.findViewById(R.id.pspdf__signature_sign_button);
        signButton.setOnClickListener(view1 -> {
            // Clicks are ignored while no listener is set.
            if (listener != null) {
                // The raw text is passed on untrimmed, so leading or trailing spaces stay part of
                // the password.
                listener.onPasswordEntered(passwordEditText.getText().toString());
            }
        });

        view.findViewById(R.id.pspdf__signature_sign_cancel).setOnClickListener(v -> {
            if (listener != null) {
                listener.onPasswordCanceled();
            }
        });
    }

    public void setListener(@Nullable OnSignClickedListener listener) {
        this.listener = listener;
    }

    public void showPasswordDialog() {
        textContainer.setVisibility(VISIBLE);
        // Clears any error left from an earlier failed attempt when the prompt is shown again.
        passwordEditText.setError(null);
    }

    public void showPasswordError() {
        passwordEditText.setError("Invalid password.");
    }

    public void showError(final String error) {
        this.passwordEditText.setError(error);
    }

    public void showSignatureThrobber() {
        signingThrobber.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the container's space in the layout, so the dialog does
        // not shrink while the throbber shows.
        textContainer.setVisibility(INVISIBLE);
    }
}
