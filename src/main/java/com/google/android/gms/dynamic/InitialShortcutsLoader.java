/*
 * Handles the first load of a ShortcutEdgeView5's shortcuts. When the background read finishes, it
 * stores the list in the owner's shortcuts field, hands it to the owner's adapter through
 * setTools, and then calls du.a on the owner's shortcut list.
 */
package com.google.android.gms.dynamic;

import java.util.ArrayList;

final class InitialShortcutsLoader extends ShortcutEdgeView5.LoadShortcutsTask {
    final ShortcutEdgeView5 owner;

    InitialShortcutsLoader(ShortcutEdgeView5 view, ShortcutEdgeView5 target) {
        // LoadShortcutsTask is an inner class, so view supplies the enclosing instance whose
        // settings the load reads, and target becomes the weakly held owner; the view's
        // constructor passes itself for both.
        view.super(target, (byte) 0);
        this.owner = view;
    }

    @Override
    protected final void onShortcutsLoaded(ArrayList<ShortcutItem2> loaded) {
        super.onShortcutsLoaded(loaded);
        this.owner.shortcuts = loaded;
        this.owner.adapter.setTools(this.owner.shortcuts);
        du.a(this.owner.shortcutList);
    }

    @Override
    protected final void onPostExecute(Object result) {
        this.onShortcutsLoaded((ArrayList<ShortcutItem2>) result);
    }
}
