package com.tools.vietbm.peopledge;

import static com.tools.vietbm.peopledge.TestSupport.*;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.google.android.gms.dynamic.RecentAppsEdgeView;
import com.google.android.gms.dynamic.RecentAppsLeftEdgeView;
import com.google.android.gms.dynamic.ctj;
import com.tools.vietbm.peopledge.activity.DialogActivityRequest;
import com.tools.vietbm.peopledge.service.AccessibilityActionService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RecentTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        idle(Duration.ofSeconds(1));
    }

    @Test
    public void appsOpenedWhileTheServiceRunsAreShownAndLaunchedFromThePanel() {
        installApp(app, "org.example.alpha", "Alpha");
        // A name given as styled text.
        installApp(app, "org.example.beta", new SpannableString("Beta"));
        Settings.Secure.putInt(app.getContentResolver(), "accessibility_enabled", 1);
        Settings.Secure.putString(app.getContentResolver(), "enabled_accessibility_services",
                app.getPackageName() + "/" + AccessibilityActionService.class.getName());
        AccessibilityActionService service = Robolectric.setupService(AccessibilityActionService.class);
        service.onAccessibilityEvent(windowOpened("org.example.alpha"));
        service.onAccessibilityEvent(windowOpened("org.example.beta"));
        idle(Duration.ZERO);

        RecentAppsEdgeView panel = new RecentAppsEdgeView(app);
        RecyclerView grid = layOut(panel);
        assertEquals(Arrays.asList("Alpha", "Beta", ""), labels(grid).subList(0, 3));
        assertEquals(View.GONE, panel.findViewById(R.id.request_permision_root_view).getVisibility());

        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon_app).performClick();
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals("org.example.beta", launch.getComponent().getPackageName());
        assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> ctj.cc.equals(i.getAction())));
    }

    @Test
    public void aRestartedServiceFillsTheFreeSlotsBeforeReplacingApps() {
        installApp(app, "org.example.alpha", "Alpha");
        installApp(app, "org.example.beta", "Beta");
        installApp(app, "org.example.gamma", "Gamma");
        // A new service instance (as after a restart) for each app: each one restores the saved slots.
        for (String pkg : Arrays.asList("org.example.alpha", "org.example.beta", "org.example.gamma")) {
            Robolectric.setupService(AccessibilityActionService.class).onAccessibilityEvent(windowOpened(pkg));
            idle(Duration.ZERO);
        }

        assertEquals(Arrays.asList("Alpha", "Beta", "Gamma", ""),
                labels(layOut(new RecentAppsEdgeView(app))).subList(0, 4));
    }

    @Test
    public void withoutTheServiceThePanelAsksForIt() {
        RecentAppsLeftEdgeView panel = new RecentAppsLeftEdgeView(app);
        View prompt = panel.findViewById(R.id.request_permision_root_view);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        prompt.findViewById(R.id.btn_rq_permision).performClick();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(DialogActivityRequest.class.getName(), ask.getComponent().getClassName());
        assertEquals(1, ask.getIntExtra(ctj.cl, 0));
    }

    @Test
    public void anUpdateFinishingBeforeTheFirstLoadStillShowsTheList() {
        installApp(app, "org.example.delta", "Delta");
        Robolectric.setupService(AccessibilityActionService.class).onAccessibilityEvent(windowOpened("org.example.delta"));
        idle(Duration.ZERO);
        List<Runnable> loads = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        try {
            RecentAppsEdgeView panel = new RecentAppsEdgeView(app);
            app.sendBroadcast(new Intent(ctj.actionUpdateAppsEdgeRcView));
            idle(Duration.ZERO);
            assertEquals(2, loads.size());
            loads.get(1).run();
            idle(Duration.ZERO);
            loads.get(0).run();
            assertEquals(Arrays.asList("Delta", ""), labels(layOut(panel)).subList(0, 2));
        } finally {
            ShadowPausedAsyncTask.reset();
        }
    }

    private static AccessibilityEvent windowOpened(String packageName) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(packageName);
        event.setClassName(packageName + ".Main");
        return event;
    }

    private static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    private static RecyclerView layOut(View panel) {
        idle(Duration.ZERO);
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 1080, 1920);
        return panel.findViewById(R.id.recyclerView);
    }

    private static List<String> labels(RecyclerView grid) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = grid.findViewHolderForAdapterPosition(i);
            labels.add(row == null ? null : ((TextView) row.itemView.findViewById(R.id.tv_app_name)).getText().toString());
        }
        return labels;
    }
}
