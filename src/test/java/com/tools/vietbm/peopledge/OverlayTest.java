package com.tools.vietbm.peopledge;

import static com.tools.vietbm.peopledge.TestSupport.*;
import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.dynamic.CalcScreen;
import com.google.android.gms.dynamic.CalcView;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.AppsEdgeViewRight;
import com.google.android.gms.dynamic.EdgePanel;
import com.tools.vietbm.peopledge.activity.EdgeMainActivity;
import com.tools.vietbm.peopledge.view.EdgeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

import selsalor.edgeview.compassedge.CompassEdgeView;
import selsalor.edgeview.compassedge.CompassEdgeViewLeft;
import selsalor.edgeview.edgemanager.activity.EdgeManagerActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The panel pager and the edge manager: EdgeView builds the enabled panels in the
 * saved order with their titles; the manager's changes are saved and rebuild the pages.
 */
@RunWith(RobolectricTestRunner.class)
public class OverlayTest {
    private Application app;
    private PrefStore prefs;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        prefs = ctp.b(app);
        // calculator, apps (off), compass: the first and last were ids no case matched before
        ArrayList<EdgePanel> panels = new ArrayList<>();
        panels.add(new EdgePanel(1, true, "Calc", ctj.calculatorEdge, true, 1, ctj.dC, ctj.dD));
        panels.add(new EdgePanel(2, false, "Apps", ctj.appEdgeTab, true, 1, ctj.dC, -1));
        panels.add(new EdgePanel(3, true, "Compass", ctj.quickToolEdge, true, 1, ctj.dC, -1));
        ctp.h(panels, app, prefs);
    }

    /** EdgeView's colour map is static: other tests' panels must not see this test's list. */
    @After
    public void tearDown() {
        EdgeView.edgeColors = null;
    }

    @Test
    public void pagerShowsEnabledPanelsInSavedOrderWithTheirTitles() {
        EdgeView edge = new EdgeView(app);
        List<View> pages = pages(edge);
        // two pages and a wrap-around copy at each end
        assertEquals(4, pages.size());
        assertTrue(pages.get(1) instanceof CalcView);
        assertTrue(pages.get(2) instanceof CompassEdgeView);
        assertTrue(pages.get(0) instanceof CompassEdgeView);
        assertEquals("Calc", title(edge));

        ViewPager pager = edge.findViewById(R.id.grp_shortcuts);
        pager.setCurrentItem(2, false);
        assertEquals("Compass", title(edge));
    }

    @Test
    public void leftSidePagerBuildsTheLeftPanelsOfTheSameIds() {
        ctk.b(prefs, ctj.bU, 0);
        List<View> pages = pages(new EdgeView(app));
        assertTrue(pages.get(1) instanceof CalcScreen);
        assertTrue(pages.get(2) instanceof CompassEdgeViewLeft);
    }

    @Test
    public void backOnThePagerAsksToCloseIt() {
        EdgeView edge = new EdgeView(app);
        edge.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(ctj.cc, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void mainScreenRowOpensTheManager() {
        EdgeMainActivity main = Robolectric.buildActivity(EdgeMainActivity.class).setup().get();
        main.findViewById(R.id.rl_edge_manage).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(EdgeManagerActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void disablingAndMovingPanelsInTheManagerChangesThePages() {
        EdgeView edge = new EdgeView(app);
        EdgeManagerActivity manager = Robolectric.buildActivity(EdgeManagerActivity.class).setup().get();
        RecyclerView list = manager.findViewById(R.id.recyclerView_sellected_app);
        settle(list, () -> manager.adapter != null && list.getChildCount() == 3);

        // switch the calculator off, then drag compass onto apps (swap)
        list.getChildAt(0).performClick();
        manager.adapter.onMoveItem(2, 1);
        manager.adapter.onItemDragFinished(2, 1, true);
        settle(list, () -> list.getChildCount() == 3);

        ArrayList<EdgePanel> saved = ctp.c(app, prefs);
        assertEquals(ctj.calculatorEdge, saved.get(0).d);
        assertFalse(saved.get(0).b);
        assertEquals(ctj.quickToolEdge, saved.get(1).d);
        assertEquals(ctj.appEdgeTab, saved.get(2).d);

        // apps switched on in the manager too: the pager gets compass then apps
        list.getChildAt(2).performClick();
        edge.reload();
        List<View> pages = pages(edge);
        assertEquals(4, pages.size());
        assertTrue(pages.get(1) instanceof CompassEdgeView);
        assertTrue(pages.get(2) instanceof AppsEdgeViewRight);
        // item 1 was already current: the title still follows the new first page
        assertEquals("Compass", title(edge));
    }

    @Test
    public void leavingTheManagerBeforeItsPanelsLoadDoesNotCrash() {
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        try {
            ActivityController<EdgeManagerActivity> manager = Robolectric.buildActivity(EdgeManagerActivity.class).setup();
            manager.pause().stop().destroy();
            assertEquals(1, loads.size());
            loads.get(0).run();
            idle();
            assertEquals(null, manager.get().adapter);
        } finally {
            ShadowPausedAsyncTask.reset();
        }
    }

    /** The page views the pager's adapter builds, position by position. */
    private static List<View> pages(EdgeView edge) {
        ViewPager pager = edge.findViewById(R.id.grp_shortcuts);
        FrameLayout container = new FrameLayout(edge.getContext());
        List<View> pages = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            Object page = pager.getAdapter().instantiateItem(container, i);
            assertNotNull(page);
            pages.add((View) page);
        }
        return pages;
    }

    private static String title(EdgeView edge) {
        shadowOf(getMainLooper()).idle();
        return ((TextView) edge.findViewById(R.id.page_title)).getText().toString();
    }
}
