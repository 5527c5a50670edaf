/*
 * Runs after a drag ends. It writes each placeholder item's list index into its order and sets its
 * type to 0, then passes the list, context and prefs to ctp.i or ctp.j depending on sortMode.
 */
package com.google.android.gms.dynamic;

final class ApplyOrderRunnable implements Runnable {
    final SelectedAppsAdapter2 adapter;

    ApplyOrderRunnable(SelectedAppsAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void run() {
        for (int i = 0; i < adapter.items.size(); i++) {
            AppItem item = adapter.items.get(i);
            // Only items with an empty name are renumbered; named items keep their existing order.
            // A sortMode other than 1 or 2 stops after this loop.
            if (item.name.equals("")) {
                item.order = i;
                item.type = 0;
            }
        }
        switch (adapter.sortMode) {
            case 1:
                ctp.i(adapter.items, adapter.context, adapter.prefs);
                break;
            case 2:
                ctp.j(adapter.items, adapter.context, adapter.prefs);
                break;
        }
    }
}
