package com.tools.vietbm.peopledge;

import android.app.Application;
import android.content.Intent;

import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ShortcutItem;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.SelectedLinksAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** LinkEdgeActivity's list adapter (SelectedLinksAdapter), as the activity builds it and the drag manager drives it. */
@RunWith(RobolectricTestRunner.class)
public class LinkListTest {

    @Test
    public void draggingALinkSavesTheNewOrder() {
        Application app = RuntimeEnvironment.getApplication();
        PrefStore prefs = ctp.b(app);
        ArrayList<ShortcutItem> links = ctp.l(prefs);
        ShortcutItem link = new ShortcutItem("Example", "https://example.com");
        link.position = link.url.hashCode();
        links.set(0, link);

        SelectedLinksAdapter adapter = new SelectedLinksAdapter(links, app, null, null, 2);
        adapter.onMoveItem(0, 2);
        adapter.onItemDragFinished(0, 2, true);
        ShadowLooper.idleMainLooper();

        ArrayList<ShortcutItem> saved = ctp.l(prefs);
        assertEquals("Example", saved.get(2).name);
        assertEquals("", saved.get(0).name);
        assertEquals(0, saved.get(0).position);
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        assertTrue(broadcasts.stream().anyMatch(i -> ctj.actionUpdateLinkEdgeView2.equals(i.getAction())));
        // Set 1 is untouched.
        assertEquals("", ctp.k(prefs).get(2).name);
    }
}
