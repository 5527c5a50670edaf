/*
 * Builds the left edge panel, which shows today's date, the selected calendar account and that
 * account's upcoming events, plus a banner asking for calendar permission. The constructor
 * inflates the layout, registers a broadcast receiver and calls c(). c() reads the stored account
 * and starts a LoadEventsTask that fills the event list and shows or hides the no-event text. The
 * receiver calls c() again on two actions and unregisters itself on a third. Clicks open the
 * account chooser or the system event editor. The banner is shown only on API 23 and later, while
 * b() reports the permission missing.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import selsalor.edgeview.calendaredge.activity.ChangeAccountActivity;

public final class CalendarEdgeViewLeft extends ConstraintLayout implements View.OnClickListener {
    public TextView j;
    public TextView i;
    public TextView h;
    Context g;
    public ConstraintLayout k;
    /**
     * Registered in the constructor for three actions. On ctj.bh it also hides the permission
     * banner once the permission is granted. On ctj.aH it unregisters itself from g and swallows
     * the exception thrown when it is no longer registered.
     */
    BroadcastReceiver m = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals(ctj.bh)) {
                        if (Build.VERSION.SDK_INT >= 23 && !CalendarEdgeViewLeft.this.b()) {
                            CalendarEdgeViewLeft.this.p.setVisibility(8);
                        }
                        CalendarEdgeViewLeft.this.c();
                    } else if (action.equals(ctj.aH)) {
                        CalendarEdgeViewLeft calendarView = CalendarEdgeViewLeft.this;
                        try {
                            calendarView.g.unregisterReceiver(calendarView.m);
                        } catch (IllegalArgumentException ignored) {
                        }
                    } else if (action.equals(ctj.bj)) {
                        CalendarEdgeViewLeft.this.c();
                    }
                }
            }
        }
    };
    /**
     * Calendar id handed to LoadEventsTask; it is 0 until c() parses a stored id.
     */
    private int o = 0;
    private LinearLayout p;
    private PrefStore r;
    private TextView q;
    private RecyclerView n;
    public TextView l;

    public CalendarEdgeViewLeft(Context context) {
        super(context);
        this.g = context;
        // All setup runs inside one try, so an exception stops the remaining steps and is handed
        // to ckm.a.
        try {
            LayoutInflater.from(this.g).inflate(R.layout.calendar_edge_view_left, this, true);
            r = ctp.b(this.g);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ctj.bh);
            intentFilter.addAction(ctj.bj);
            intentFilter.addAction(ctj.aH);
            // Registered on g, the same context the receiver later uses to unregister itself.
            this.g.registerReceiver(m, intentFilter);
            n = (RecyclerView) findViewById(R.id.event_list_view);
            h = (TextView) findViewById(R.id.day_of_week);
            i = (TextView) findViewById(R.id.title_account_name);
            ((AppCompatImageView) findViewById(R.id.btn_event_create)).setOnClickListener(this);
            j = (TextView) findViewById(R.id.btn_change_acount_calendar);
            j.setOnClickListener(this);
            View view = findViewById(R.id.info_contain);
            q = (TextView) findViewById(R.id.tv_no_event);
            k = (ConstraintLayout) findViewById(R.id.container);
            l = (TextView) findViewById(R.id.today_schedule);
            view.setOnClickListener(this);
            // c() only uses views looked up above, so it can run before the banner views are
            // found.
            c();
            p = (LinearLayout) findViewById(R.id.request_permision_root_view);
            TextView textView = (TextView) findViewById(R.id.permision_content);
            AppCompatButton appCompatButton = (AppCompatButton) findViewById(R.id.btn_rq_permision);
            textView.setText(this.g.getString(R.string.grant_call_permission));
            // Runtime permissions exist from API 23 on; below that the banner stays hidden.
            if (Build.VERSION.SDK_INT >= 23) {
                if (b()) {
                    p.setVisibility(0);
                } else {
                    p.setVisibility(8);
                }
            } else {
                p.setVisibility(8);
            }
            appCompatButton.setOnClickListener(this);
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    /**
     * Returns the current local date as dd/MM/yy, with zero padding and a two-digit year.
     */
    private String getToday() {
        Calendar instance = Calendar.getInstance();
        return new SimpleDateFormat("dd/MM/yy").format(instance.getTime());
    }

    // True while the calendar read permission is not granted
    public final boolean b() {
        return ContextCompat.checkSelfPermission(g, "android.permission.READ_CALENDAR") != 0;
    }

    // Refreshes the date, the selected account and its events
    @SuppressLint("StaticFieldLeak")
    public final void c() {
        h.setText(getToday());
        i.setText(ctk.b(r, "ID_ACCOUNT_NAME", "My calendar"));
        String accountId = ctk.b(r, "ID_ACCOUNT", "1");
        // An empty stored id keeps the previous value of o instead of resetting it.
        if (!TextUtils.isEmpty(accountId)) {
            o = Integer.parseInt(accountId);
        }
        // Each call builds a new LoadEventsTask, which installs its own adapter on n and replaces the old
        // one.
        final LoadEventsTask eventLoader = new LoadEventsTask(getContext(), n, o) {
            @Override
            protected final void a(ArrayList<CalendarEvent> arrayList) {
                super.a(arrayList);
                if (arrayList != null) {
                    if (arrayList.size() == 0) {
                        q.setVisibility(View.VISIBLE);
                        return;
                    }
                    q.setVisibility(View.GONE);
                }
            }

            @Override
            protected final void onPostExecute(Object obj) {
                a((ArrayList) obj);
            }
        };
        // The thread pool executor lets the load run alongside other AsyncTasks instead of
        // queueing behind them.
        eventLoader.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            // Opens the account chooser; ctp.d(ctj.cc, g) is called after this launch and after
            // each of the other launches below.
            case R.id.btn_change_acount_calendar:
                Intent intent = new Intent(getContext(), ChangeAccountActivity.class);
                intent.setFlags(872415232);
                g.startActivity(intent);
                ctp.d(ctj.cc, g);
                return;
            // Opens the system editor for a new calendar event; any launch failure is swallowed.
            case R.id.btn_event_create:
                try {
                    intent = new Intent("android.intent.action.EDIT");
                    intent.setType("vnd.android.cursor.item/event");
                    // g is not an Activity: without NEW_TASK startActivity throws (as the right
                    // panel knows).
                    intent.setFlags(872415232);
                    g.startActivity(intent);
                    ctp.d(ctj.cc, g);
                    return;
                } catch (Exception ignored) {
                    return;
                }
            // The permission button also opens the account chooser, not a permission prompt. Here
            // ctp.d is called before the launch, and a missing activity is ignored.
            case R.id.btn_rq_permision:
                ctp.d(ctj.cc, g);
                try {
                    intent = new Intent(g, ChangeAccountActivity.class);
                    intent.setFlags(872415232);
                    g.startActivity(intent);
                    return;
                } catch (ActivityNotFoundException ignored) {
                    return;
                }
            // A tap on the info area only calls ctp.d and then falls through to the empty default.
            case R.id.info_contain:
                ctp.d(ctj.cc, g);
            default:
        }
    }
}
