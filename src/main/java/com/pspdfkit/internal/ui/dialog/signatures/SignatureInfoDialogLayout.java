package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.core.content.ContextCompat;

import com.pspdfkit.R;
import com.pspdfkit.internal.ui.dialog.utils.ModalDialogStyle;
import com.pspdfkit.internal.utilities.ThemeUtils;
import com.pspdfkit.signatures.ValidationStatus;

/**
 * Implements a rich view of digital signatures. The view contains details about validation result and
 * the signature certificate that was used in the dialog.
 */
public class SignatureInfoDialogLayout extends FrameLayout {
    public static final int DEF_STYLE_RES = R.style.PSPDFKit_SharingDialog;
    public static final int DEF_STYLE_ATTR = R.attr.pspdf__sharingDialogStyle;

    @NonNull
    private final SignatureInfoDialogTitleView signatureStatus;
    @NonNull
    private final View root;
    @NonNull
    private final View signatureThrobber;
    @NonNull
    private final ViewGroup signatureContent;
    @NonNull
    private final TextView signatureSummary;

    public SignatureInfoDialogLayout(@NonNull Context context, @NonNull OnDismissListener onDismissListener) {
        // The theme wrapper applies the sharing dialog style attribute, falling back to
        // DEF_STYLE_RES, to this layout.
        super(new ContextThemeWrapper(context, ThemeUtils.getThemeResourceId(context, DEF_STYLE_ATTR, DEF_STYLE_RES)));

        // Inflation uses the original context, not the themed one passed to super.
        root = LayoutInflater.from(context).inflate(R.layout.pspdf__signature_info_dialog, this, true);

        signatureContent = root.findViewById(R.id.pspdf__signature_info_content);
        signatureThrobber = root.findViewById(R.id.pspdf__signature_info_throbber);

        signatureSummary = root.findViewById(R.id.pspdf__signature_info_summary);

        final ModalDialogStyle modalDialogStyle = new ModalDialogStyle(context);
        signatureStatus = new SignatureInfoDialogTitleView(context, modalDialogStyle);
        // Index 0 puts the status title above the inflated content inside the content group.
        signatureContent.addView(signatureStatus, 0);

        // Dismissing is left to the listener; the layout itself does nothing else when the
        // positive button is clicked.
        root.findViewById(R.id.pspdf__positive_button).setOnClickListener((__) -> onDismissListener.onDismiss(this));
    }

    /**
     * Sets the returned signature status with the correct color.
     */
    public void setStatus(@NonNull ValidationStatus status) {
        signatureStatus.setTitle(R.string.pspdf__signature);
        // Statuses not listed keep the previous title colours; the title text is set in every
        // case.
        switch (status) {
            case VALID:
                // Green.
                signatureStatus.setTitleColor(ContextCompat.getColor(getContext(), R.color.pspdf__color_signature_green));
                signatureStatus.setTitleTextColor(Color.WHITE);
                break;
            case WARNING:
                // Yellow/Orange.
                signatureStatus.setTitleColor(ContextCompat.getColor(getContext(), R.color.pspdf__color_signature_yellow));
                signatureStatus.setTitleTextColor(Color.BLACK);
                break;
            case ERROR:
                // Red.
                signatureStatus.setTitleColor(ContextCompat.getColor(getContext(), R.color.pspdf__color_signature_red));
                signatureStatus.setTitleTextColor(Color.WHITE);
                break;
        }
    }

    /**
     * Sets the signature summary parsed from the signature.
     *
     * @param signatureSummary The signature summary.
     */
    public void setSummary(@NonNull CharSequence signatureSummary) {
        this.signatureSummary.setText(signatureSummary);
    }

    /**
     * Makes the currently loading throbber go away and shows the content instead.
     */
    public void showContent() {
        // The throbber is only made INVISIBLE after its fade, so it keeps its layout space and
        // does not shift the content.
        signatureThrobber.animate().alpha(0.f).withEndAction(() -> signatureThrobber.setVisibility(INVISIBLE));
        signatureContent.setVisibility(VISIBLE);
        // Alpha is reset to 0 before fading in so the content fades in even if it was shown
        // before.
        signatureContent.setAlpha(0.f);
        signatureContent.animate().alpha(1.f);
    }

    public void showValidationError() {
        signatureThrobber.animate().alpha(0.f).withEndAction(() -> signatureThrobber.setVisibility(INVISIBLE));
        signatureStatus.setTitleColor(ContextCompat.getColor(getContext(), R.color.pspdf__color_signature_red));
        signatureStatus.setTitleTextColor(Color.WHITE);
        signatureStatus.setTitle(R.string.pspdf__digital_signature_error_validation_failed);
        signatureContent.setVisibility(VISIBLE);
        signatureContent.setAlpha(0.f);
        // On a validation error the summary is hidden, leaving only the error title.
        signatureSummary.setVisibility(GONE);
        signatureContent.animate().alpha(1.f);
    }

    /**
     * A null handler hides the remove button; otherwise the button runs the handler and then
     * dismisses the dialog by clicking the positive button.
     */
    public void setOnDeleteSignatureHandler(@Nullable Runnable handler) {
        View removeSignatureButton = root.findViewById(R.id.pspdf__remove_signature_button);
        if (handler != null) {
            removeSignatureButton.setOnClickListener((__) -> {
                handler.run();
                //Simulate a click on the ok button.
                root.findViewById(R.id.pspdf__positive_button).callOnClick();
            });
            removeSignatureButton.setVisibility(VISIBLE);
        } else {
            removeSignatureButton.setVisibility(GONE);
        }
    }

    /**
     * Interface that's called when the signature verification dialog is closed.
     */
    public interface OnDismissListener {
        void onDismiss(@NonNull SignatureInfoDialogLayout signatureInfoDialogLayout);
    }

}
