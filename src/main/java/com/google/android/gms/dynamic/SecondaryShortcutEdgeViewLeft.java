/*
 * Shows a second shortcut grid and launches the tapped entry, or WhatsAppEdgeActivity for an empty
 * slot. The constructor registers receiver j, inflates the view, chooses the column count and
 * creates selection listener o. It then starts ShortcutEdgeAltLoader, whose completion builds
 * adapter m and makes edit button h visible. Later broadcasts rebuild the layout manager, reload
 * the list into l and m on a pool thread, or unregister j, which stays registered until then.
 */
package com.google.android.gms.dynamic;

import android.support.v4.app.ActivityCompat;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.DialogActivityRequestPermission;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import selsalor.edgeview.whatsappedge.activity.WhatsAppEdgeActivity;

/**
 * Second edge panel. It mirrors PrimaryShortcutEdgeViewLeft but uses its own keys: ctj.dt for layout, ctj.dz and ctj.dv
 * for broadcasts, ctp.e for loading, and type 2 for WhatsApp editing. It inflates the same layout.
 */
public final class SecondaryShortcutEdgeViewLeft
        extends ConstraintLayout
        implements View.OnClickListener {
    RecyclerView k;
    public TextView h;
    public ConstraintLayout i;
    /**
     * Stays null until ShortcutEdgeAltLoader completes, which is why the reload path checks it.
     */
    AppListAdapter4 m;
    /**
     * Preferences from ctp.b(context). It holds the ctj.dt column mode and feeds ctp.e.
     */
    private PrefStore p;
    Context g;
    private GridLayoutManager n;
    /**
     * Replaced as a whole by each load; it starts as an empty list.
     */
    ArrayList<ShortcutInfo> l;

    AppListAdapter4.AppSelectListener o;

    /**
     * Registered for four actions in the constructor. Each branch returns after its own work, and
     * null intents or null actions are ignored.
     */
    BroadcastReceiver j = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null)
            {
                String action = intent.getAction();
                if (action != null)
                {
                    // The layout rebuild is posted to the current thread's looper, so it runs
                    // after onReceive returns. Exceptions from the Handler are swallowed.
                    if (action.equals(ctj.ap)) {
                        try {
                            new Handler().post(new Runnable() {
                                @Override
                                public final void run() {
                                    // One-line mode uses a single column, otherwise 3 columns in landscape and 2 in portrait
                                    if (ctk.a(SecondaryShortcutEdgeViewLeft.this.p, ctj.dt, 0) != 1) {
                                        // 2 is Configuration.ORIENTATION_LANDSCAPE.
                                        // GridLayoutManager's 1 is vertical orientation, and false
                                        // disables reverse layout.
                                        if (SecondaryShortcutEdgeViewLeft.this.getResources().getConfiguration().orientation == 2) {
                                            SecondaryShortcutEdgeViewLeft.this.n = new GridLayoutManager(SecondaryShortcutEdgeViewLeft.this.g, 3, 1, false);
                                        } else {
                                            SecondaryShortcutEdgeViewLeft.this.n = new GridLayoutManager(SecondaryShortcutEdgeViewLeft.this.g, 2, 1, false);
                                        }
                                    } else {
                                        SecondaryShortcutEdgeViewLeft.this.n = new GridLayoutManager(SecondaryShortcutEdgeViewLeft.this.g, 1, 1, false);
                                    }
                                    SecondaryShortcutEdgeViewLeft.this.k.setLayoutManager(SecondaryShortcutEdgeViewLeft.this.n);
                                }
                            });
                            return;
                        } catch (Exception localException) {
                            return;
                        }
                    }
                    if (action.equals(ctj.dz)) {
                        // Reloads on THREAD_POOL_EXECUTOR can overlap and finish out of order; the
                        // one that finishes last decides l.
                        new SecondaryAppListLoader(SecondaryShortcutEdgeViewLeft.this, (byte) 0)
                        {
                            @Override
                            protected final void a(ArrayList<ShortcutInfo> items) {
                                super.a(items);
                                SecondaryShortcutEdgeViewLeft.this.l = items;
                                // m is null until the initial ShortcutEdgeAltLoader completes.
                                // Meanwhile only l changes, and that loader then replaces l again
                                // with its own result.
                                if (SecondaryShortcutEdgeViewLeft.this.m != null) {
                                    SecondaryShortcutEdgeViewLeft.this.m.updateApps(SecondaryShortcutEdgeViewLeft.this.l);
                                }
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        return;
                    }
                    if (action.equals(ctj.aH)) {
                        SecondaryShortcutEdgeViewLeft edgeView = SecondaryShortcutEdgeViewLeft.this;
                        try {
                            // Ends delivery of all four actions to this view. A repeated
                            // unregister throws IllegalArgumentException, which is ignored here.
                            edgeView.g.unregisterReceiver(edgeView.j);
                            return;
                        } catch (IllegalArgumentException localIllegalArgumentException) {
                            return;
                        }
                    }
                    // Same rule as the ctj.ap branch, but run inline. This branch has no return,
                    // yet it is the last one.
                    if (action.equals(ctj.dv)) {
                        if (ctk.a(SecondaryShortcutEdgeViewLeft.this.p, ctj.dt, 0) != 1) {
                            if (SecondaryShortcutEdgeViewLeft.this.getResources().getConfiguration().orientation == 2) {
                                SecondaryShortcutEdgeViewLeft.this.n = new GridLayoutManager(SecondaryShortcutEdgeViewLeft.this.g, 3, 1, false);
                            } else {
                                SecondaryShortcutEdgeViewLeft.this.n = new GridLayoutManager(SecondaryShortcutEdgeViewLeft.this.g, 2, 1, false);
                            }
                        } else {
                            SecondaryShortcutEdgeViewLeft.this.n = new GridLayoutManager(SecondaryShortcutEdgeViewLeft.this.g, 1, 1, false);
                        }
                        SecondaryShortcutEdgeViewLeft.this.k.setLayoutManager(SecondaryShortcutEdgeViewLeft.this.n);
                    }
                }
            }
        }
    };

    public SecondaryShortcutEdgeViewLeft(Context context) {
        super(context);
        this.g = context;
        this.p = ctp.b(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ctj.ap);
        filter.addAction(ctj.dz);
        filter.addAction(ctj.aH);
        filter.addAction(ctj.dv);
        // The context keeps this receiver, and through it this view, registered until a ctj.aH
        // broadcast arrives.
        this.g.registerReceiver(this.j, filter);

        // Attached to this view, so the findViewById calls below search the inflated children.
        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view_left, this, true);
        this.k = (RecyclerView) findViewById(R.id.recyclerView);
        this.h = (TextView) findViewById(R.id.btn_edit);
        View infoContain = findViewById(R.id.info_contain);
        this.i = (ConstraintLayout) findViewById(R.id.sellected_app);

        // Example: if ctk.a(p, ctj.dt, 0) returns 1, the grid gets one column whatever the
        // orientation; any other value gives 3 columns in landscape and 2 in portrait.
        if (ctk.a(this.p, ctj.dt, 0) != 1)
        {
            if (getResources().getConfiguration().orientation == 2)
            {
                this.n = new GridLayoutManager(context, 3, 1, false);
            }
            else
            {
                this.n = new GridLayoutManager(context, 2, 1, false);
            }
        }
        else
        {
            this.n = new GridLayoutManager(context, 1, 1, false);
        }
        this.k.setLayoutManager(this.n);
        this.l = new ArrayList<>();

        // Must exist before ShortcutEdgeAltLoader starts, because that loader hands o to the new
        // adapter.
        this.o = new AppListAdapter4.AppSelectListener() {
            @Override
            public final void onAppSelected(ShortcutInfo shortcut) {
                // ctp.d(ctj.cc, g) runs on every selection, before the launch attempt.
                ctp.d(ctj.cc, SecondaryShortcutEdgeViewLeft.this.g);
                try {
                    // An empty label opens the editor with type 2 instead of a shortcut.
                    if (!shortcut.label.equals("")) {
                        // This is the same Intent instance as shortcut.intent, so the flags stay
                        // on the stored shortcut.
                        Intent shortcutIntent = shortcut.intent;
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                        shortcutIntent.setFlags(335544320);
                        SecondaryShortcutEdgeViewLeft.this.g.startActivity(shortcutIntent);
                    } else {
                        Intent editWhatsappIntent = new Intent(SecondaryShortcutEdgeViewLeft.this.g, WhatsAppEdgeActivity.class);
                        editWhatsappIntent.putExtra("WHATSAPP_TYPE", 2);
                        editWhatsappIntent.setFlags(335544320);
                        SecondaryShortcutEdgeViewLeft.this.g.startActivity(editWhatsappIntent);
                    }
                } catch (Exception localException) {
                    try {
                        // A checkSelfPermission result other than 0 (PERMISSION_GRANTED) means the
                        // permission is not held.
                        if (("android.intent.action.CALL".equals(shortcut.intent.getAction())) && (ActivityCompat.checkSelfPermission(SecondaryShortcutEdgeViewLeft.this.g, "android.permission.CALL_PHONE") != 0)) {
                            Intent permissionIntent = new Intent(SecondaryShortcutEdgeViewLeft.this.g, DialogActivityRequestPermission.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt(ctj.cl, 5);
                            permissionIntent.putExtras(bundle);
                            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                            permissionIntent.setFlags(872415232);
                            SecondaryShortcutEdgeViewLeft.this.g.startActivity(permissionIntent);
                        }
                    } catch (Exception localException1) {
                        return;
                    }
                }
            }
        };
        // Started after o, k and h are set, since its completion uses all three.
        new ShortcutEdgeAltLoader(this, this, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.h.setOnClickListener(this);
        infoContain.setOnClickListener(this);
        // i gets this listener too, but its id matches no case in onClick.
        this.i.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_contain:
                ctp.d(ctj.cc, this.g);
                return;
            // Opens the type 2 editor. ctp.d(ctj.cc, g) runs both after a successful start and
            // after ActivityNotFoundException.
            case R.id.btn_edit:
                try {
                    Intent intent = new Intent(this.g, WhatsAppEdgeActivity.class);
                    intent.putExtra("WHATSAPP_TYPE", 2);
                    intent.setFlags(335544320);
                    this.g.startActivity(intent);
                    ctp.d(ctj.cc, this.g);
                    return;
                } catch (ActivityNotFoundException localActivityNotFoundException) {
                    ctp.d(ctj.cc, this.g);
                    return;
                }
        }
    }

    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @SuppressLint("StaticFieldLeak")
    class SecondaryAppListLoader extends AsyncTask {
        private WeakReference<SecondaryShortcutEdgeViewLeft> a;

        private SecondaryAppListLoader(SecondaryShortcutEdgeViewLeft view) {
            this.a = new WeakReference<>(view);
        }

        /**
         * Gives ShortcutEdgeAltLoader, a separate class, a package-private route to the private
         * constructor. The byte argument is unused.
         */
        SecondaryAppListLoader(SecondaryShortcutEdgeViewLeft view, byte ignored) {
            this(view);
        }

        /**
         * Runs on a pool thread and returns ctp.e(p). If anything throws, it passes the exception
         * to ckm.a and returns the empty list.
         */
        private ArrayList<ShortcutInfo> a() {
            ArrayList<ShortcutInfo> items = new ArrayList<>();
            try {
                // Works only as a null check: the Context is thrown away, and an empty weak
                // reference throws into the catch.
                this.a.get().getContext();
                // p comes from the enclosing instance, which this inner class holds strongly.
                items = ctp.e(SecondaryShortcutEdgeViewLeft.this.p);
                return items;
            } catch (Exception localException) {
                ckm.a(localException);
            }
            return items;
        }

        protected void a(ArrayList<ShortcutInfo> items) {
            super.onPostExecute(items);
        }

        @Override
        protected Object doInBackground(Object[] args) {
            return a();
        }

        @Override
        protected void onPostExecute(Object result) {
            a((ArrayList) result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }
}
