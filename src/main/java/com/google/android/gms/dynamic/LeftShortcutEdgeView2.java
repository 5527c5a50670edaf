package com.google.android.gms.dynamic;

import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.DialogActivityRequestPermission;

import java.util.ArrayList;

import selsalor.edgeview.shortcutedge.activity.ShortcutEdgeActivity;

/**
 * Left-side panel of the second shortcut set: the twin of ShortcutEdgeView2 (set 2 slots, keyOneLineShortcuts2,
 * SHORTCUT_TYPE 2) laid out with shortcut_edge_view_left, as LeftShortcutEdgeView is for set 1. EdgeView colours
 * i (the panel background) and h (the edit button's text).
 */
public final class LeftShortcutEdgeView2 extends ConstraintLayout implements View.OnClickListener {
    public ConstraintLayout i;
    public TextView h;
    EdgeAppsAdapter4 adapter;
    ArrayList<ShortcutInfo> items = new ArrayList<>();
    RecyclerView recyclerView;
    private final Context context;
    private final PrefStore settings;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent == null ? null : intent.getAction();
            if (action == null) {
                return;
            }
            if (action.equals(ctj.configurationChangedAction)) {
                // Posted, so the new orientation is read after the change has been applied.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        applyColumns();
                    }
                });
            } else if (action.equals(ctj.actionUpdateShortcutEdgeView2)) {
                new LoadTask() {
                    @Override
                    protected void onPostExecute(ArrayList<ShortcutInfo> loaded) {
                        items = loaded;
                        if (adapter != null) {
                            adapter.updateItems(items);
                        }
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else if (action.equals(ctj.actionUnregisterAllCustomView)) {
                try {
                    LeftShortcutEdgeView2.this.context.unregisterReceiver(this);
                } catch (IllegalArgumentException ignored) {
                }
            } else if (action.equals(ctj.actionUpdateOneLineShortcuts2)) {
                applyColumns();
            }
        }
    };

    private final EdgeAppsAdapter4.OnEdgeAppClickListener itemListener = new EdgeAppsAdapter4.OnEdgeAppClickListener() {
        @Override
        public void onAppClick(ShortcutInfo shortcutItem) {
            ctp.d(ctj.actionRemoveEdgeView, context);
            try {
                // A filled slot starts its shortcut; an empty one opens the editor of set 2.
                Intent intent;
                if (!shortcutItem.label.equals("")) {
                    intent = shortcutItem.intent;
                } else {
                    intent = new Intent(context, ShortcutEdgeActivity.class);
                    intent.putExtra("SHORTCUT_TYPE", 2);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(intent);
            } catch (Exception ex) {
                try {
                    // A call shortcut fails without the phone permission: ask for it.
                    if (Intent.ACTION_CALL.equals(shortcutItem.intent.getAction())
                            && ActivityCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != 0) {
                        Intent dialog = new Intent(context, DialogActivityRequestPermission.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt(ctj.extraDialogType, 5);
                        dialog.putExtras(bundle);
                        dialog.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(dialog);
                    }
                } catch (Exception ignored) {
                }
            }
        }
    };

    public LeftShortcutEdgeView2(Context context) {
        super(context);
        this.context = context;
        this.settings = ctp.b(context);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ctj.configurationChangedAction);
        filter.addAction(ctj.actionUpdateShortcutEdgeView2);
        filter.addAction(ctj.actionUnregisterAllCustomView);
        filter.addAction(ctj.actionUpdateOneLineShortcuts2);
        context.registerReceiver(receiver, filter);
        LayoutInflater.from(context).inflate(R.layout.shortcut_edge_view_left, this, true);
        recyclerView = findViewById(R.id.recyclerView);
        h = findViewById(R.id.btn_edit);
        i = findViewById(R.id.sellected_app);
        applyColumns();
        new LoadTask() {
            @Override
            protected void onPostExecute(ArrayList<ShortcutInfo> loaded) {
                items = loaded;
                adapter = new EdgeAppsAdapter4(items, LeftShortcutEdgeView2.this.context, itemListener, 2);
                recyclerView.setAdapter(adapter);
                h.setVisibility(VISIBLE);
                du.a(recyclerView);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        h.setOnClickListener(this);
        findViewById(R.id.info_contain).setOnClickListener(this);
        i.setOnClickListener(this);
    }

    /** One column when the one-line setting is 1; else 3 in landscape and 2 in portrait. */
    void applyColumns() {
        int columns = 1;
        if (ctk.a(settings, ctj.keyOneLineShortcuts2, 0) != 1) {
            columns = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? 3 : 2;
        }
        recyclerView.setLayoutManager(new GridLayoutManager(context, columns, RecyclerView.VERTICAL, false));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_edit:
                ctp.d(ctj.actionRemoveEdgeView, context);
                try {
                    Intent intent = new Intent(context, ShortcutEdgeActivity.class);
                    intent.putExtra("SHORTCUT_TYPE", 2);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
                break;
            case R.id.info_contain:
                ctp.d(ctj.actionRemoveEdgeView, context);
                break;
        }
    }

    /** Loads the set 2 slots off the main thread; a failed load gives an empty list. */
    private class LoadTask extends AsyncTask<Void, Void, ArrayList<ShortcutInfo>> {
        @Override
        protected ArrayList<ShortcutInfo> doInBackground(Void... voids) {
            try {
                return ctp.e(context, settings);
            } catch (Exception ex) {
                ckm.a(ex);
                return new ArrayList<>();
            }
        }
    }
}
