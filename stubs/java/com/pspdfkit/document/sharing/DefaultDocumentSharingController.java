// Stand-in for the PDF SDK's com.pspdfkit.document.sharing.DefaultDocumentSharingController: sends
// the prepared file to the chosen app, or through the system chooser when none was chosen.
package com.pspdfkit.document.sharing;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DefaultDocumentSharingController extends DocumentSharingController {
    @NonNull private final ShareAction shareAction;
    @Nullable private final ShareTarget shareTarget;

    public DefaultDocumentSharingController(@NonNull Context context) {
        this(context, ShareAction.SEND, null);
    }

    public DefaultDocumentSharingController(@NonNull Context context, @NonNull ShareTarget shareTarget) {
        this(context, ShareAction.SEND, shareTarget);
    }

    public DefaultDocumentSharingController(@NonNull Context context, @NonNull ShareAction shareAction) {
        this(context, shareAction, null);
    }

    private DefaultDocumentSharingController(@NonNull Context context, @NonNull ShareAction shareAction, @Nullable ShareTarget shareTarget) {
        super(context);
        this.shareAction = shareAction;
        this.shareTarget = shareTarget;
    }

    @Override
    protected void onDocumentPrepared(@NonNull Uri shareUri) {
        Context context = getContext();
        if (context == null) return;
        String mimeType = context.getContentResolver().getType(shareUri);
        Intent intent;
        if (shareTarget != null) {
            intent = new Intent(shareTarget.getShareIntent()).setPackage(shareTarget.getPackageName());
        } else {
            intent = new Intent(shareAction == ShareAction.VIEW ? Intent.ACTION_VIEW : Intent.ACTION_SEND);
        }
        if (Intent.ACTION_VIEW.equals(intent.getAction())) {
            intent.setDataAndType(shareUri, mimeType);
        } else {
            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, shareUri);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (shareTarget == null) {
            intent = Intent.createChooser(intent, null);
        }
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
