/*
 * Shows an edge panel with today's date, the selected calendar account name and that account's
 * events, plus buttons to change account, create an event and ask for calendar access. The
 * constructor inflates the layout, binds the views, registers calendarReceiver and calls
 * loadEvents once. After that, the receiver calls loadEvents again for two of its actions and
 * unregisters itself on the third. loadEvents reads the account name and id through prefs and runs
 * a LoadEventsTask on the thread pool; the task's callback shows or hides the empty-list label.
 * Clicks from the four listened views are routed through onClick by view id.
 */
package selsalor.edgeview.calendaredge.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.CalendarEvent;
import com.google.android.gms.dynamic.LoadEventsTask;
import android.support.v4.content.ContextCompat;
import com.tools.vietbm.peopledge.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import selsalor.edgeview.calendaredge.activity.ChangeAccountActivity;

public class CalendarEdgeView extends ConstraintLayout implements View.OnClickListener {

    @BindView(R.id.event_list_view)
    RecyclerView mListViewEvent;
    @BindView(R.id.today_schedule)
    public TextView today_schedule;
    @BindView(R.id.day_of_week)
    public TextView mToday;
    @BindView(R.id.title_account_name)
    public TextView mAccTitle;
    @BindView(R.id.btn_change_acount_calendar)
    public TextView changeAccCalendar;

    @BindView(R.id.btn_event_create)
    AppCompatImageView createEvent;

    @BindView(R.id.info_contain)
    View info_contain;

    @BindView(R.id.request_permision_root_view)
    LinearLayout rq_root_view;

    @BindView(R.id.permision_content)
    TextView rq_content;

    @BindView(R.id.btn_rq_permision)
    AppCompatButton rq_btn;

    @BindView(R.id.tv_no_event)
    TextView noEvent;

    @BindView(R.id.container)
    public ConstraintLayout selected_app;

    /**
     * Kept from the constructor and used for receiver registration, permission checks and starting
     * activities; it need not be an Activity, which is why every started intent in onClick carries
     * FLAG_ACTIVITY_NEW_TASK.
     */
    Context context;
    private PrefStore prefs;
    /**
     * Last parsed account id: it starts at 0 and keeps its previous value when the stored id is
     * empty, so a blank preference reuses whatever account was loaded before.
     */
    private int accountId = 0;


    public CalendarEdgeView(Context context) {
        super(context);
        this.context = context;
        // Any exception in the setup below goes to ckm.a and skips the remaining steps, so a
        // failure in inflate or bind leaves the listeners, the first load and the permission panel
        // unset.
        try {
            inflate(this.context, R.layout.calendar_edge_view, this);
            ButterKnife.bind(this);
            prefs = ctp.b(context);

            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(ctj.bh);

            intentFilter.addAction(ctj.bj);

            intentFilter.addAction(ctj.aH);
            // calendarReceiver is a field initializer, which Java runs before the constructor
            // body, so it is already non-null here; the registration lasts until the ctj.aH action
            // arrives.
            this.context.registerReceiver(calendarReceiver, intentFilter);
            createEvent.setOnClickListener(this);
            changeAccCalendar.setOnClickListener(this);
            info_contain.setOnClickListener(this);
            loadEvents();
            rq_content.setText(context.getString(R.string.grant_call_permission));
            // Before API 23 permissions are granted at install time, so the request panel stays
            // hidden; from API 23 on, its visibility follows hasCalendarPermission().
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasCalendarPermission()) {
                    rq_root_view.setVisibility(View.VISIBLE);
                } else {
                    rq_root_view.setVisibility(View.GONE);
                }
            } else {
                rq_root_view.setVisibility(View.GONE);
            }
            rq_btn.setOnClickListener(this);
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    private String getToday() {
        Calendar c = Calendar.getInstance();
        // Pattern gives two-digit day, month and year separated by slashes, using the default time
        // zone from Calendar.getInstance and the default locale.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yy");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }

    BroadcastReceiver calendarReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {
            // onReceive runs on the main thread by default, so the view updates below need no
            // thread switch.
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals(ctj.bh)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (!hasCalendarPermission()) {
                                rq_root_view.setVisibility(View.GONE);
                            }
                        }
                        loadEvents();
                    } else if (action.equals(ctj.aH)) {
                        try {
                            // unregisterReceiver throws IllegalArgumentException when the receiver
                            // is not registered, for example when this action arrives a second
                            // time; that case is ignored.
                            CalendarEdgeView.this.context.unregisterReceiver(calendarReceiver);
                        } catch (IllegalArgumentException e) {
                        }
                    } else if (action.equals(ctj.bj)) {
                        loadEvents();
                    }
                }
            }
        }
    };

    // true while READ_CALENDAR has not been granted
    public final boolean hasCalendarPermission() {
        return ContextCompat.checkSelfPermission(this.context, "android.permission.READ_CALENDAR") != PackageManager.PERMISSION_GRANTED;
    }

    @SuppressLint("StaticFieldLeak")
    public final void loadEvents() {
        mToday.setText(getToday());
        mAccTitle.setText(ctk.b(prefs, "ID_ACCOUNT_NAME", "My calendar"));
        // Only an empty id is skipped; a non-numeric stored id makes parseInt throw
        // NumberFormatException.
        String id = ctk.b(prefs, "ID_ACCOUNT", "1");
        if (!TextUtils.isEmpty(id)) {
            accountId = Integer.parseInt(id);
        }
        // The anonymous subclass keeps a reference to this view, which is what the suppressed
        // StaticFieldLeak lint warns about. THREAD_POOL_EXECUTOR lets loads started by several
        // broadcasts run in parallel instead of queuing on AsyncTask's serial default executor.
        new LoadEventsTask(getContext(), mListViewEvent, accountId) {
            @Override
            protected final void a(ArrayList<CalendarEvent> Events) {
                // super runs first so LoadEventsTask's own handling is kept; then the empty label
                // is shown for a list of size 0, hidden for a longer one, and left unchanged for
                // null.
                super.a(Events);
                if (Events != null) {
                    if (Events.size() == 0) {
                        noEvent.setVisibility(VISIBLE);
                    } else {
                        noEvent.setVisibility(GONE);
                    }
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_change_acount_calendar:
                Intent i = new Intent(getContext(), ChangeAccountActivity.class);
                // This case has no try, so an ActivityNotFoundException from startActivity
                // propagates out of onClick.
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                this.context.startActivity(i);
                ctp.d(ctj.cc, context);
                break;
            case R.id.btn_event_create:
                try {
                    // ACTION_EDIT with the event item MIME type asks an installed calendar app to
                    // open its new-event editor; ctp.d runs only if startActivity did not throw.
                    Intent eventCreateLgIntent = new Intent(Intent.ACTION_EDIT);
                    eventCreateLgIntent.setType("vnd.android.cursor.item/event");
                    eventCreateLgIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    this.context.startActivity(eventCreateLgIntent);
                    ctp.d(ctj.cc, context);

                } catch (Exception e) {
                    ckm.a(e);
                }
                break;
            case R.id.info_contain:
                ctp.d(ctj.cc, context);
                break;
            case R.id.btn_rq_permision:
                // Unlike the other cases, ctp.d runs before the activity start, so it still
                // happens when the activity cannot be found.
                ctp.d(ctj.cc, context);
                try {
                    // Opens the same ChangeAccountActivity as the change-account button.
                    Intent mIntent = new Intent(context, ChangeAccountActivity.class);
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(mIntent);
                } catch (ActivityNotFoundException ignored) {

                }
                break;
        }
    }

}
