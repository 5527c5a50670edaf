package com.tools.vietbm.peopledge;

import android.Manifest;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.CalendarEdgeViewLeft;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import selsalor.edgeview.calendaredge.activity.ChangeAccountActivity;
import selsalor.edgeview.calendaredge.view.CalendarEdgeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {
    private static final long HOUR = 3600_000L;
    private Application app;
    private FakeCalendarProvider provider;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        provider = Robolectric.setupContentProvider(FakeCalendarProvider.class, CalendarContract.AUTHORITY);
    }

    @After
    public void tearDown() {
        provider.shutdown();
    }

    private void addCalendar(long id, String account, String name) {
        ContentValues v = new ContentValues();
        v.put("_id", id);
        v.put("account_name", account);
        v.put("calendar_displayName", name);
        app.getContentResolver().insert(CalendarContract.Calendars.CONTENT_URI, v);
    }

    private void addEvent(long calendarId, String title, long start) {
        ContentValues v = new ContentValues();
        v.put("calendar_id", calendarId);
        v.put("title", title);
        v.put("dtstart", start);
        v.put("dtend", start + HOUR);
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, v);
    }

    private static List<String> shownTitles(View panel) {
        shadowOf(Looper.getMainLooper()).idle();
        panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 480, 2000);
        RecyclerView list = panel.findViewById(R.id.event_list_view);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.event_title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void chosenAccountShowsItsUpcomingEventsInTimeOrder() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        addCalendar(1, "work@example.com", "Work");
        addCalendar(2, "home@example.com", "Home");
        long now = System.currentTimeMillis();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 19);
        tomorrow.set(Calendar.MINUTE, 0);
        addEvent(2, "Dinner", tomorrow.getTimeInMillis());
        tomorrow.set(Calendar.HOUR_OF_DAY, 13);
        addEvent(2, "Lunch", tomorrow.getTimeInMillis());
        addEvent(2, "Last week", now - 7 * 24 * HOUR);
        addEvent(1, "Meeting", now + 25 * HOUR);

        CalendarEdgeView right = new CalendarEdgeView(app);
        CalendarEdgeViewLeft left = new CalendarEdgeViewLeft(app);
        assertEquals(Arrays.asList("Meeting"), shownTitles(right));

        ChangeAccountActivity activity = Robolectric.buildActivity(ChangeAccountActivity.class).setup().get();
        ListView accounts = activity.findViewById(R.id.list_account);
        assertEquals(2, accounts.getCount());
        shadowOf(accounts).performItemClick(1);
        assertTrue(activity.isFinishing());

        assertEquals(Arrays.asList("Lunch", "Dinner"), shownTitles(right));
        assertEquals(Arrays.asList("Lunch", "Dinner"), shownTitles(left));
        // Afternoon times read as such (a 12-hour pattern without am/pm showed 01:00-02:00).
        RecyclerView list = right.findViewById(R.id.event_list_view);
        assertEquals("13:00-14:00", ((TextView) list.getChildAt(0).findViewById(R.id.event_start_time)).getText().toString());
        assertEquals("home@example.com", ((TextView) right.findViewById(R.id.title_account_name)).getText().toString());
    }

    @Test
    public void recurringEventWithoutEndShowsItsStartTime() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        addCalendar(1, "work@example.com", "Work");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        tomorrow.set(Calendar.HOUR_OF_DAY, 13);
        tomorrow.set(Calendar.MINUTE, 0);
        ContentValues v = new ContentValues();
        v.put("calendar_id", 1L);
        v.put("title", "Standup");
        v.put("dtstart", tomorrow.getTimeInMillis());
        v.putNull("dtend");
        app.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, v);

        CalendarEdgeView panel = new CalendarEdgeView(app);
        assertEquals(Arrays.asList("Standup"), shownTitles(panel));
        RecyclerView list = panel.findViewById(R.id.event_list_view);
        String time = ((TextView) list.getChildAt(0).findViewById(R.id.event_start_time)).getText().toString();
        assertTrue(time, time.startsWith("13:00"));
    }

    @Test
    public void plusOpensTheNewEventEditor() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        CalendarEdgeView panel = new CalendarEdgeView(app);
        panel.findViewById(R.id.btn_event_create).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, started.getAction());
        assertEquals("vnd.android.cursor.item/event", started.getType());
        assertEquals(ctj.cc, shadowOf(app).getBroadcastIntents().get(0).getAction());

        // The left panel starts it from the same non-activity context, so it needs a new task too.
        new CalendarEdgeViewLeft(app).findViewById(R.id.btn_event_create).performClick();
        Intent fromLeft = shadowOf(app).getNextStartedActivity();
        assertEquals("vnd.android.cursor.item/event", fromLeft.getType());
        assertTrue((fromLeft.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void withoutPermissionTheGrantButtonAsksThroughTheAccountScreen() {
        CalendarEdgeView panel = new CalendarEdgeView(app);
        View request = panel.findViewById(R.id.request_permision_root_view);
        assertEquals(View.VISIBLE, request.getVisibility());

        panel.findViewById(R.id.btn_rq_permision).performClick();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ChangeAccountActivity.class.getName(), started.getComponent().getClassName());
        ChangeAccountActivity activity = Robolectric.buildActivity(ChangeAccountActivity.class, started).setup().get();
        assertEquals(Manifest.permission.READ_CALENDAR,
                shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CALENDAR},
                new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, request.getVisibility());
    }
}
