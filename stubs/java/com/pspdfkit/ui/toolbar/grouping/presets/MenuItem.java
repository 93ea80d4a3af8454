// Stand-in for the PDF SDK's com.pspdfkit.ui.toolbar.grouping.presets.MenuItem: a toolbar group id
// with the ids of the items grouped under it.
package com.pspdfkit.ui.toolbar.grouping.presets;

public class MenuItem {
    public final int id;
    public final int[] items;

    public MenuItem(int id, int[] items) {
        this.id = id;
        this.items = items;
    }
}
