/*
 * Loads calendar events starting from today's midnight onward on a background thread and streams
 * them into a CalendarEventAdapter attached to the given RecyclerView. doInBackground reads the
 * provider row by row and publishes a growing snapshot after each row. On the main thread,
 * onProgressUpdate keeps every row in b and only the rows of the chosen calendar id in c, the list
 * the adapter shows. onPostExecute refreshes the adapter once more and is the hook subclasses
 * extend. Tapping a row opens that event in the system calendar editor.
 */
package com.google.android.gms.dynamic;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.CalendarContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class LoadEventsTask extends AsyncTask {
    private ArrayList<CalendarEvent> b = new ArrayList<>();
    private ArrayList<CalendarEvent> c = new ArrayList<>();
    private CalendarEventAdapter.OnEventClickListener e;
    private Context a;
    private CalendarEventAdapter d;
    /**
     * Calendar id whose events are kept in c.
     */
    private int f;

    /**
     * c is passed to CalendarEventAdapter by reference; onProgressUpdate fills it and the adapter shows the new
     * rows.
     */
    public LoadEventsTask(Context context, RecyclerView recyclerView, int calendarId) {
        this.a = context;
        this.f = calendarId;
        this.b.clear();
        this.c.clear();
        e = new OpenEventListener(context);
        // The adapter shows c itself, so c should only change on the main thread, which is where
        // onProgressUpdate changes it.
        d = new CalendarEventAdapter(context, c, e);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(d);
    }

    // Queries calendar events starting from today, publishing each row as it is read
    private ArrayList<CalendarEvent> a() {
        try {
            Calendar instance = Calendar.getInstance();
            String format = new SimpleDateFormat("MM/dd/yy").format(instance.getTime());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("hh:mm:ss MM/dd/yy");
            Calendar instance2 = Calendar.getInstance();
            // Formats today as a date and parses it back with a zero time, giving today's local
            // midnight as the lower bound for dtstart.
            instance2.setTime(simpleDateFormat.parse("00:00:00 " + format));
            ContentResolver contentResolver = a.getContentResolver();
            // Without READ_CALENDAR nothing is queried and the still-empty c is returned.
            if (ContextCompat.checkSelfPermission(a, "android.permission.READ_CALENDAR") == 0) {
                // The column indexes used below follow this projection: 0 is calendar_id, 1 title,
                // 2 description, 3 dtstart, 4 dtend and 8 _id. Rows come back with the earliest
                // start first.
                Cursor query = contentResolver.query(CalendarContract.Events.CONTENT_URI, new String[]{"calendar_id", "title", "description", "dtstart", "dtend", "allDay", "hasAlarm", "eventLocation", "_id"}, "(dtstart>=" + instance2.getTimeInMillis() + ") OR (dtstart>=" + instance2.getTimeInMillis() + " and allDay=1 and hasAlarm=1)", null, "dtstart ASC");
                if (query != null) {
                    try {
                        if (query.getCount() > 0) {
                            ArrayList arrayList = new ArrayList();
                            while (query.moveToNext()) {
                                CalendarEvent eventItem = new CalendarEvent();
                                eventItem.c = query.getString(1);
                                eventItem.d = query.getString(2);
                                eventItem.e = query.getString(3);
                                eventItem.f = query.getString(4);
                                eventItem.a = query.getString(8);
                                eventItem.b = query.getInt(0);
                                arrayList.add(eventItem);
                                // A copy of the list so far is published after each row.
                                // onProgressUpdate takes only the element at index b.size(), so
                                // updates must arrive once each and in order.
                                publishProgress(new ArrayList[]{new ArrayList(arrayList)});
                            }
                        }
                    } catch (AssertionError | Exception throwable) {
                        // A failure partway through keeps the rows already published, and the
                        // cursor is still closed in finally.
                        ckm.a(throwable);
                    } finally {
                        query.close();
                    }
                }
            }
        } catch (ParseException e) {
            ckm.a(e);
        }
        // Returns c, not the local list. Progress updates are delivered on the main thread ahead
        // of the result, so by the time onPostExecute runs, c holds the matching rows.
        return c;
    }

    /**
     * Called from onPostExecute on the main thread; overriders call it so the adapter redraws.
     */
    protected void a(ArrayList<CalendarEvent> arrayList) {
        super.onPostExecute(arrayList);
        d.notifyDataSetChanged();
    }

    @Override
    protected Object doInBackground(Object[] objArr) {
        return a();
    }

    @Override
    protected void onPostExecute(Object obj) {
        a((ArrayList<CalendarEvent>) obj);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    // b collects every published event; c only those of the selected calendar
    @Override
    protected void onProgressUpdate(Object[] objArr) {
        ArrayList[] arrayListArr = (ArrayList[]) objArr;
        super.onProgressUpdate(arrayListArr);
        try {
            // b.size() counts the rows already handled, which equals the index of the newest row
            // in this snapshot. On the third row the snapshot holds 3 items and b holds 2, so
            // index 2 is read. Every row goes into b; only rows whose calendar id equals f also go
            // into c and trigger a redraw.
            if (((CalendarEvent) arrayListArr[0].get(b.size())).b != f) {
                b.add((CalendarEvent) arrayListArr[0].get(b.size()));
                return;
            }
            c.add((CalendarEvent) arrayListArr[0].get(b.size()));
            b.add((CalendarEvent) arrayListArr[0].get(b.size()));
            d.notifyDataSetChanged();
        } catch (IllegalStateException e) {
            Log.d("onProgressUpdate", "  update fail  ");
        }
    }

    // Opens the clicked event in the calendar editor
    final class OpenEventListener implements CalendarEventAdapter.OnEventClickListener {
        Context a;

        OpenEventListener(Context context) {
            this.a = context;
        }

        @Override
        public final void a(CalendarEvent eventItem) {
            // The URI is the events table URI with the event's _id appended; a null or non-numeric
            // id makes parseLong throw out of the click.
            Intent intent = new Intent("android.intent.action.EDIT", ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, Long.parseLong(eventItem.a)));
            intent.setFlags(335544320);
            a.startActivity(intent);
            ctp.d(ctj.cc, a);
        }
    }
}
