// Stand-in for the PDF SDK's com.pspdfkit.ui.actionmenu.SharingMenu: lists the apps that answer the
// given share intents and tells its listener which one was picked.
package com.pspdfkit.ui.actionmenu;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.pspdfkit.document.sharing.ShareTarget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharingMenu extends ActionMenu {
    public interface SharingMenuListener {
        void performShare(@NonNull ShareTarget shareTarget);
    }

    @NonNull private final SharingMenuListener listener;
    @NonNull private final Map<ActionMenuItem, ShareTarget> targets = new HashMap<>();
    @Nullable private String sharedFileName;

    public SharingMenu(@NonNull FragmentActivity activity, @NonNull SharingMenuListener listener) {
        super(activity);
        this.listener = listener;
    }

    public void setSharedFileName(@Nullable String sharedFileName) { this.sharedFileName = sharedFileName; }
    @Nullable public String getSharedFileName() { return sharedFileName; }

    /** One menu entry per app (package) that can handle any of the intents; the first intent it handles wins. */
    public void setShareIntents(@NonNull List<Intent> shareIntents) {
        FragmentActivity activity = getActivity();
        targets.clear();
        List<ActionMenuItem> items = new ArrayList<>();
        if (activity != null) {
            PackageManager packageManager = activity.getPackageManager();
            List<String> packages = new ArrayList<>();
            for (Intent intent : shareIntents) {
                if (intent == null) continue;
                for (ResolveInfo info : packageManager.queryIntentActivities(intent, 0)) {
                    String packageName = info.activityInfo.packageName;
                    if (intent.getPackage() != null && !intent.getPackage().equals(packageName)) continue;
                    if (packages.contains(packageName)) continue;
                    packages.add(packageName);
                    ActionMenuItem item = new ActionMenuItem(items.size(), ActionMenuItem.MenuItemType.STANDARD,
                        info.loadIcon(packageManager), String.valueOf(info.loadLabel(packageManager)));
                    targets.put(item, new ShareTarget(packageName, intent));
                    items.add(item);
                }
            }
        }
        setMenuItems(items);
    }

    @Override
    protected void onItemClicked(@NonNull ActionMenuItem item) {
        ShareTarget target = targets.get(item);
        if (target != null) listener.performShare(target);
    }
}
