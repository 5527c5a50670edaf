/*
 * Shows a grid of saved shortcuts in a RecyclerView and launches the one tapped, or opens
 * WhatsAppEdgeActivity when the slot is empty. The constructor registers receiver j, inflates the
 * layout and picks the column count. It then creates selection listener o and starts
 * ShortcutEdgeLoader last; when that loader finishes, it builds adapter m and makes edit button h
 * visible. Later broadcasts rebuild the layout manager, reload the list into l and m, or
 * unregister j. The receiver stays registered until the ctj.aH action arrives.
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

public final class PrimaryShortcutEdgeViewLeft
        extends ConstraintLayout
        implements View.OnClickListener {
    RecyclerView k;
    public TextView h;
    public ConstraintLayout i;
    /**
     * Built by ShortcutEdgeLoader when the first load finishes, and null until then.
     */
    AppListAdapter4 m;
    /**
     * Preference store from ctp.b(context). It is read for the column mode and passed to ctp.c by
     * the loader.
     */
    private PrefStore p;
    private GridLayoutManager n;
    AppListAdapter4.AppSelectListener o;
    Context g;

    /**
     * Handles the four actions registered in the constructor. ctj.ap and ctj.du rebuild the layout
     * manager, ctj.dy reloads the list and ctj.aH unregisters this receiver.
     */
    BroadcastReceiver j = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    // This branch posts the rebuild to the current thread's looper instead of
                    // running it inline. Any exception from creating or posting the Handler is
                    // swallowed.
                    if (action.equals(ctj.ap)) {
                        try {
                            new Handler().post(new Runnable() {
                                @Override
                                public final void run() {
                                    // One-line mode uses a single column, otherwise 3 columns in landscape and 2 in portrait
                                    if (ctk.a(PrimaryShortcutEdgeViewLeft.this.p, ctj.ds, 0) != 1) {
                                        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. In
                                        // each GridLayoutManager the 1 means vertical scrolling
                                        // and false means no reversed layout.
                                        if (PrimaryShortcutEdgeViewLeft.this.getResources().getConfiguration().orientation == 2) {
                                            PrimaryShortcutEdgeViewLeft.this.n = new GridLayoutManager(PrimaryShortcutEdgeViewLeft.this.g, 3, 1, false);
                                        } else {
                                            PrimaryShortcutEdgeViewLeft.this.n = new GridLayoutManager(PrimaryShortcutEdgeViewLeft.this.g, 2, 1, false);
                                        }
                                    } else {
                                        PrimaryShortcutEdgeViewLeft.this.n = new GridLayoutManager(PrimaryShortcutEdgeViewLeft.this.g, 1, 1, false);
                                    }
                                    PrimaryShortcutEdgeViewLeft.this.k.setLayoutManager(PrimaryShortcutEdgeViewLeft.this.n);
                                }
                            });
                            return;
                        } catch (Exception localException) {
                            return;
                        }
                    }
                    if (action.equals(ctj.dy))
                    {
                        // Runs on THREAD_POOL_EXECUTOR, so overlapping reloads can finish in any
                        // order; the one that finishes last sets l.
                        new PrimaryAppListLoader(PrimaryShortcutEdgeViewLeft.this, (byte) 0) {
                            @Override
                            protected final void a(ArrayList<ShortcutInfo> items) {
                                super.a(items);
                                PrimaryShortcutEdgeViewLeft.this.l = items;
                                // While the initial ShortcutEdgeLoader is still running, m is null
                                // and only l changes. That loader later overwrites l with its own
                                // result.
                                if (PrimaryShortcutEdgeViewLeft.this.m != null) {
                                    PrimaryShortcutEdgeViewLeft.this.m.updateApps(PrimaryShortcutEdgeViewLeft.this.l);
                                }
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        return;
                    }
                    if (action.equals(ctj.aH)) {
                        PrimaryShortcutEdgeViewLeft edgeView = PrimaryShortcutEdgeViewLeft.this;
                        try {
                            // After this, none of the four actions reach this view. Unregistering
                            // twice throws IllegalArgumentException, which the catch ignores.
                            edgeView.g.unregisterReceiver(edgeView.j);
                            return;
                        } catch (IllegalArgumentException localIllegalArgumentException1) {
                            return;
                        }
                    }
                    // Uses the same column rule as the ctj.ap branch, but applies it directly
                    // inside onReceive rather than posting it.
                    if (action.equals(ctj.du))
                    {
                        if (ctk.a(PrimaryShortcutEdgeViewLeft.this.p, ctj.ds, 0) != 1)
                        {
                            if (PrimaryShortcutEdgeViewLeft.this.getResources().getConfiguration().orientation == 2)
                            {
                                PrimaryShortcutEdgeViewLeft.this.n = new GridLayoutManager(PrimaryShortcutEdgeViewLeft.this.g, 3, 1, false);
                            }
                            else
                            {
                                PrimaryShortcutEdgeViewLeft.this.n = new GridLayoutManager(PrimaryShortcutEdgeViewLeft.this.g, 2, 1, false);
                            }
                        }
                        else
                        {
                            PrimaryShortcutEdgeViewLeft.this.n = new GridLayoutManager(PrimaryShortcutEdgeViewLeft.this.g, 1, 1, false);
                        }
                        PrimaryShortcutEdgeViewLeft.this.k.setLayoutManager(PrimaryShortcutEdgeViewLeft.this.n);
                        return;
                    }
                }
            }
        }
    };
    /**
     * Current shortcut list. It starts empty, and each load swaps in a new list instead of editing
     * this one.
     */
    ArrayList<ShortcutInfo> l;

    public PrimaryShortcutEdgeViewLeft(Context context) {
        super(context);
        this.g = context;
        this.p = ctp.b(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ctj.ap);
        filter.addAction(ctj.dy);
        filter.addAction(ctj.aH);
        filter.addAction(ctj.du);
        // From here on, the context keeps this receiver, and through it this view, until a ctj.aH
        // broadcast unregisters it.
        this.g.registerReceiver(this.j, filter);
        // attachToRoot is true, so the inflated children become this view's children and the
        // findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view_left, this, true);
        this.k = (RecyclerView) findViewById(R.id.recyclerView);
        this.h = (TextView) findViewById(R.id.btn_edit);
        View infoContain = findViewById(R.id.info_contain);
        this.i = (ConstraintLayout) findViewById(R.id.sellected_app);

        // Example: ctk.a returns 0 on a portrait screen, so the grid starts with 2 columns; the
        // receiver repeats this choice on later broadcasts.
        if (ctk.a(this.p, ctj.ds, 0) != 1)
        {
            if (getResources().getConfiguration().orientation == 2) {
                this.n = new GridLayoutManager(context, 3, 1, false);
            } else {
                this.n = new GridLayoutManager(context, 2, 1, false);
            }
        } else {
            this.n = new GridLayoutManager(context, 1, 1, false);
        }
        this.k.setLayoutManager(this.n);
        this.l = new ArrayList<>();

        // o is created before the loader starts, because ShortcutEdgeLoader passes it into the
        // adapter it builds.
        this.o = new AppListAdapter4.AppSelectListener() {
            @Override
            public final void onAppSelected(ShortcutInfo shortcut) {
                // Every tap calls ctp.d(ctj.cc, g) first, before any launch is tried.
                ctp.d(ctj.cc, PrimaryShortcutEdgeViewLeft.this.g);
                try {
                    // An empty label means the slot has no shortcut yet, so the WhatsAppEdgeActivity
                    // editor opens with type 1 instead.
                    if (!shortcut.label.equals("")) {
                        // This is the Intent object held by the ShortcutInfo itself, so setFlags
                        // also changes the stored intent.
                        Intent shortcutIntent = shortcut.intent;
                        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
                        shortcutIntent.setFlags(335544320);
                        PrimaryShortcutEdgeViewLeft.this.g.startActivity(shortcutIntent);
                    } else {
                        Intent editWhatsappIntent = new Intent(PrimaryShortcutEdgeViewLeft.this.g, WhatsAppEdgeActivity.class);
                        editWhatsappIntent.putExtra("WHATSAPP_TYPE", 1);
                        editWhatsappIntent.setFlags(335544320);
                        PrimaryShortcutEdgeViewLeft.this.g.startActivity(editWhatsappIntent);
                    }
                } catch (Exception localException) {
                    try {
                        // checkSelfPermission returns 0 (PERMISSION_GRANTED) when the permission
                        // is held, so != 0 means it is missing.
                        if (("android.intent.action.CALL".equals(shortcut.intent.getAction())) && (ActivityCompat.checkSelfPermission(PrimaryShortcutEdgeViewLeft.this.g, "android.permission.CALL_PHONE") != 0)) {
                            Intent permissionIntent = new Intent(PrimaryShortcutEdgeViewLeft.this.g, DialogActivityRequestPermission.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt(ctj.cl, 5);
                            permissionIntent.putExtras(bundle);
                            // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_SINGLE_TOP | FLAG_ACTIVITY_CLEAR_TOP
                            permissionIntent.setFlags(872415232);
                            PrimaryShortcutEdgeViewLeft.this.g.startActivity(permissionIntent);
                        }
                    } catch (Exception localException1) {
                        return;
                    }
                }
            }
        };
        // Started last because its completion uses o, k and h, which are all set above.
        new ShortcutEdgeLoader(this, this, context).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        this.h.setOnClickListener(this);
        infoContain.setOnClickListener(this);
        // i shares this listener, but onClick has no case for its id, so taps on it do nothing
        // there.
        this.i.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.info_contain:
                ctp.d(ctj.cc, this.g);
                return;
            // Opens the editor with WHATSAPP_TYPE 1. ctp.d(ctj.cc, g) runs whether the start
            // succeeds or throws ActivityNotFoundException; other exceptions are not caught.
            case R.id.btn_edit:
                try {
                    Intent intent = new Intent(this.g, WhatsAppEdgeActivity.class);
                    intent.putExtra("WHATSAPP_TYPE", 1);
                    intent.setFlags(335544320);
                    this.g.startActivity(intent);
                    ctp.d(ctj.cc, this.g);
                    return;
                }
                catch (ActivityNotFoundException localActivityNotFoundException)
                {
                    ctp.d(ctj.cc, this.g);
                    return;
                }
        }
    }

    /**
     * Only delegates to super; unregistering the receiver happens through the ctj.aH action.
     */
    @Override
    protected final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * A raw AsyncTask: doInBackground returns a() as an Object, and onPostExecute casts it back
     * and hands it to a(ArrayList). Subclasses override that hook, which runs on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    class PrimaryAppListLoader extends AsyncTask {
        private WeakReference<PrimaryShortcutEdgeViewLeft> a;

        private PrimaryAppListLoader(PrimaryShortcutEdgeViewLeft view) {
            this.a = new WeakReference<>(view);
        }

        /**
         * The private constructor cannot be reached from ShortcutEdgeLoader, a separate top-level
         * class, so this package-private overload opens it up. The byte value is ignored.
         */
        PrimaryAppListLoader(PrimaryShortcutEdgeViewLeft view, byte ignored) {
            this(view);
        }

        /**
         * Runs on a pool thread and returns ctp.c(p). If anything throws, it passes the exception
         * to ckm.a and returns an empty list.
         */
        private ArrayList<ShortcutInfo> a() {
            ArrayList<ShortcutInfo> items = new ArrayList<>();
            try {
                // The result is discarded. The call throws only when the weak reference is empty,
                // which sends the method to the catch.
                this.a.get().getContext();
                // p is read from the enclosing instance, which this inner class references
                // strongly, not through the weak reference.
                items = ctp.c(PrimaryShortcutEdgeViewLeft.this.p);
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
