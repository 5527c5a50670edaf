package com.tools.vietbm.peopledge;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.EdgePanel;
import com.google.android.gms.dynamic.WidgetItem;
import com.google.android.gms.dynamic.EdgeWidgetHostView;
import com.gregacucnik.EditableSeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import selsalor.edgeview.edgemanager.activity.EdgeManagerActivity;
import selsalor.edgeview.widgetedge.activity.WidgetActivity;
import selsalor.edgeview.widgetedge.activity.WidgetSettingsActivity;
import selsalor.edgeview.widgetedge.view.WidgetEdgeView;

import static com.tools.vietbm.peopledge.TestSupport.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private Application app;
    private ShadowAppWidgetManager widgets;
    private AppWidgetProviderInfo clock;

    @Before
    public void setUp() {
        // The panels load on an AsyncTask: run it in place so the main looper finishes the load.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        clock = new AppWidgetProviderInfo();
        clock.provider = new ComponentName("com.example.clock", "com.example.clock.ClockWidget");
        clock.providerInfo = new ActivityInfo();
        clock.providerInfo.packageName = "com.example.clock";
        clock.providerInfo.name = "com.example.clock.ClockWidget";
        clock.providerInfo.nonLocalizedLabel = "Clock";
        clock.providerInfo.applicationInfo = app.getApplicationInfo();
        clock.minWidth = 180;
        clock.minHeight = 300;
        widgets.addInstalledProvider(clock);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private PrefStore prefs() {
        return ctp.b(app);
    }

    /** The host views the panel shows, in order. */
    private static List<EdgeWidgetHostView> hosted(ViewGroup layout) {
        List<EdgeWidgetHostView> out = new ArrayList<>();
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof EdgeWidgetHostView) {
                out.add((EdgeWidgetHostView) layout.getChildAt(i));
            }
        }
        return out;
    }

    private WidgetEdgeView panel() {
        WidgetEdgeView view = new WidgetEdgeView(app);
        idle();
        return view;
    }

    private int savedWidget(int height) {
        int id = 41;
        widgets.bindAppWidgetId(id, clock.provider);
        WidgetItem item = new WidgetItem();
        item.a = id;
        item.b = clock.minWidth;
        item.c = clock.minHeight;
        item.d = -1;
        item.e = height;
        item.f = "Clock";
        ArrayList<WidgetItem> list = new ArrayList<>();
        list.add(item);
        ctp.l(list, app, prefs());
        return id;
    }

    /** Picks the clock in the system picker that the add button opens; returns its id. */
    private int addClock(WidgetActivity activity) {
        activity.findViewById(R.id.add_widget).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AppWidgetManager.ACTION_APPWIDGET_PICK, pick.intent.getAction());
        int id = pick.intent.getIntExtra("appWidgetId", -1);
        // The system picker binds the allocated id to the chosen provider and returns it.
        widgets.bindAppWidgetId(id, clock.provider);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("appWidgetId", id));
        idle();
        return id;
    }

    @Test
    public void widgetsPickedFromTheManagersWidgetCardAreHostedByThePanel() {
        ArrayList<EdgePanel> panels = new ArrayList<>();
        panels.add(new EdgePanel(1, true, "Calc", ctj.calculatorEdge, true, 1, ctj.dC, ctj.dD));
        panels.add(new EdgePanel(2, true, "Widgets", ctj.widgetEdge, true, 4, ctj.dC, -1));
        ctp.h(panels, app, prefs());
        EdgeManagerActivity manager = Robolectric.buildActivity(EdgeManagerActivity.class).setup().get();
        RecyclerView cards = manager.findViewById(R.id.recyclerView_sellected_app);
        settle(cards, () -> cards.getChildCount() == 2);
        assertEquals(View.GONE, cards.getChildAt(0).findViewById(R.id.btn_edge_manager_settings).getVisibility());
        cards.getChildAt(1).findViewById(R.id.btn_edge_manager_settings).performClick();
        Intent opened = shadowOf(manager).getNextStartedActivity();
        assertEquals(WidgetActivity.class.getName(), opened.getComponent().getClassName());

        WidgetActivity activity = Robolectric.buildActivity(WidgetActivity.class, opened).setup().get();
        idle();
        int first = addClock(activity);
        int second = addClock(activity);

        ArrayList<WidgetItem> saved = ctp.h(prefs());
        assertEquals(2, saved.size());
        assertEquals("Clock", saved.get(0).f);
        // minHeight 300 is raised to the 500 floor
        assertEquals(500, saved.get(0).e);
        assertEquals(2, hosted((ViewGroup) activity.findViewById(R.id.main_layout)).size());

        WidgetEdgeView panel = panel();
        List<EdgeWidgetHostView> views = hosted((LinearLayout) panel.findViewById(R.id.main_layout));
        assertEquals(2, views.size());
        assertEquals(first, views.get(0).getAppWidgetId());
        assertEquals(second, views.get(1).getAppWidgetId());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, views.get(0).getLayoutParams().width);
        assertEquals(500, views.get(0).getLayoutParams().height);
    }

    @Test
    public void reloadWhileTheFirstLoadIsPendingShowsEachWidgetOnce() {
        int id = savedWidget(500);
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        WidgetActivity activity = Robolectric.buildActivity(WidgetActivity.class).setup().get();
        app.sendBroadcast(new Intent(ctj.ba));
        idle();
        assertEquals(2, loads.size());
        loads.forEach(Runnable::run);
        idle();

        List<EdgeWidgetHostView> views = hosted((ViewGroup) activity.findViewById(R.id.main_layout));
        assertEquals(1, views.size());
        assertEquals(id, views.get(0).getAppWidgetId());
    }

    private static void type(EditableSeekBar bar, int value) {
        EditText field = (EditText) bar.getChildAt(1);
        field.setText(String.valueOf(value));
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void sizeAndClickThroughSetInSettingsReachThePanel() {
        savedWidget(500);
        ActivityController<WidgetSettingsActivity> settings = Robolectric.buildActivity(WidgetSettingsActivity.class).setup();
        idle();
        RecyclerView list = settings.get().findViewById(R.id.recyclerView_sellected_app);
        View row = list.getChildAt(0);
        type((EditableSeekBar) row.findViewById(R.id.seekBar_change_width), 250);
        type((EditableSeekBar) row.findViewById(R.id.seekBar_change_height), 700);
        ((SwitchCompat) row.findViewById(R.id.enable_click)).setChecked(true);
        idle();

        EdgeWidgetHostView view = hosted((LinearLayout) panel().findViewById(R.id.main_layout)).get(0);
        assertEquals(250, view.getLayoutParams().width);
        assertEquals(700, view.getLayoutParams().height);
        // With click-through on, a tap on the widget closes the edge.
        view.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(ctj.cc, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void tapOnAClickThroughWidgetClosesTheEdge() {
        savedWidget(500);
        ActivityController<WidgetSettingsActivity> settings = Robolectric.buildActivity(WidgetSettingsActivity.class).setup();
        idle();
        RecyclerView list = settings.get().findViewById(R.id.recyclerView_sellected_app);
        ((SwitchCompat) list.getChildAt(0).findViewById(R.id.enable_click)).setChecked(true);
        idle();

        EdgeWidgetHostView view = hosted((LinearLayout) panel().findViewById(R.id.main_layout)).get(0);
        int before = shadowOf(app).getBroadcastIntents().size();
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 1, 1, 0));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals(before + 1, sent.size());
        assertEquals(ctj.cc, sent.get(sent.size() - 1).getAction());
    }

    @Test
    public void deletedWidgetLeavesThePanelWhenSettingsClose() {
        savedWidget(500);
        WidgetEdgeView panel = panel();
        LinearLayout layout = panel.findViewById(R.id.main_layout);
        assertEquals(1, hosted(layout).size());

        ActivityController<WidgetSettingsActivity> settings = Robolectric.buildActivity(WidgetSettingsActivity.class).setup();
        idle();
        RecyclerView list = settings.get().findViewById(R.id.recyclerView_sellected_app);
        list.getChildAt(0).findViewById(R.id.delete_widget).performClick();
        idle();
        assertTrue(ctp.h(prefs()).isEmpty());
        assertEquals(1, hosted(layout).size());

        // Closing the settings sends the update broadcast: the open panel reloads.
        settings.pause().stop().destroy();
        idle();
        assertEquals(0, hosted(layout).size());
    }
}
