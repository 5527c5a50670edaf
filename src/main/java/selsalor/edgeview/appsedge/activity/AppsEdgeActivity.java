/*
 * Lets the user choose which launcher apps and folders fill a list of slots for one of two edge
 * lists, picked by appType (1 or 2). An empty slot is an AppInfo whose action is the empty string.
 * A chained pair of background tasks loads the saved slots, then the launcher apps not already
 * placed into a three-column chooser grid. Clicking a chooser item fills the first empty slot,
 * removing a slot returns its app to the sorted chooser, and each change is saved at once with the
 * ctp call for the current appType. A receiver registered in onCreate and unregistered in
 * onDestroy adds, renames or reloads folder slots, and the icon-pack spinner stores a pack and
 * reloads both lists.
 */
package selsalor.edgeview.appsedge.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ckm;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.IconSpinnerAdapter;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.IconPackManager;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.ChooserItemAnimator;
import com.google.android.gms.dynamic.AppListAdapter;
import com.google.android.gms.dynamic.SelectedAppsAdapter;
import com.google.android.gms.dynamic.AppInfo;
import com.google.android.gms.dynamic.AppLabelComparator;
import android.support.v7.content.res.AppCompatResources;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.control.MyApplication;
import com.tools.vietbm.peopledge.view.GridRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;


/**
 * All list and adapter fields are written only on the main thread, in callbacks and the receiver,
 * but LoadAppsTask reads selectedApps from a worker thread.
 */
public class AppsEdgeActivity extends BaseActivity {

    /**
     * Obtained from ctp.b in onCreate before any other use, then read and written through the ctk
     * helpers with string keys.
     */
    PrefStore prefs;
    @BindView(R.id.tv_add_folder)
    TextView tv_add_folder;
    @BindView(R.id.sw_enable_one_line)
    SwitchCompat sw_enable_one_line;
    @BindView(R.id.tv_change_title)
    TextView tv_change_title;
    @BindView(R.id.progress_loading)
    GoogleProgressBar progress_loading;
    @BindView(R.id.spIconPack)
    Spinner iconPacks;
    /**
     * The slot list shown in the selected grid. It is replaced by a new list whenever saved slots
     * are reloaded, so every reload must also hand the new reference to selectedAdapter, as each
     * onSavedLoaded override does.
     */
    ArrayList<AppInfo> selectedApps;
    /**
     * Stays null until the first saved-slot load finishes in onCreate; the icon-pack listener uses
     * that null to tell that the lists are not built yet.
     */
    ArrayList<AppInfo> availableApps;
    StaggeredGridLayoutManager layoutManager;
    RefactoredDefaultItemAnimator itemAnimator;
    RecyclerViewDragDropManager dragHelper;
    GridRecyclerView selectedRecycler;
    GridRecyclerView chooseRecycler;
    SelectedAppsAdapter selectedAdapter;
    AppListAdapter chooseAdapter;
    /**
     * The drag manager's wrapper around selectedAdapter; slot changes are announced through it so
     * the drag layer stays in step with the data.
     */
    RecyclerView.Adapter wrappedAdapter;
    Context context;
    /**
     * Defaults to 1 when the intent has no extras. It picks the one-line preference key, the save
     * call and the title-screen argument. Any value other than 1 or 2 makes those save switches do
     * nothing, while LoadSavedAppsTask still loads through its default branch.
     */
    int appType = 1;
    SelectedAppsAdapter.RemoveClickListener addListener;
    AppListAdapter.ItemClickListener chooseListener;
    SelectedAppsAdapter.FolderClickListener editListener;
    /**
     * Emptied in LoadAppsTask.onPreExecute and replaced only after loadLauncherApps has sorted
     * every launcher entry, including ones already placed in a slot.
     */
    public static ArrayList<AppInfo> allApps;

    private ArrayList<String> packNames;
    /**
     * Returns 0, the position of the "DEFAULT" entry, when the name is not in packNames or when
     * the lookup throws, for example while packNames is still null.
     */
    private int indexOfPack(String packName) {
        int index = 0;
        try {
            if (packNames.contains(packName))
                index = packNames.indexOf(packName);
        } catch (Exception ex) {
            ckm.a(ex);
        }
        return index;
    }

    /**
     * Fills packNames and the spinner's label and icon lists in step, so that spinner position N
     * means packNames.get(N). Position 0 is the "DEFAULT" entry with the label "System" and the
     * platform's default app icon; every later position is one installed pack package returned by
     * IconPackManager.
     */
    private void setupIconPacks() {
        IconPackManager provide = new IconPackManager();
        provide.a = getApplicationContext();
        HashMap<String, IconPackManager.IconPack> packApps = provide.a();
        packNames = new ArrayList<>();
        ArrayList<String> cbLabels = new ArrayList<>();
        ArrayList<Drawable> cbIcons = new ArrayList<>();
        String label;
        Drawable icon;
        ApplicationInfo packApp;
        PackageManager packageManager = getApplicationContext().getPackageManager();
        packNames.add("DEFAULT");
        label = "System";
        cbLabels.add(label); // default label
        icon = AppCompatResources.getDrawable(
                getApplicationContext(),
                android.R.drawable.sym_def_app_icon);
        cbIcons.add(icon); // default icon

        for (String appPackName : packApps.keySet()) {
            // Map keys are unique already, so this check only matters if a pack package is
            // literally named "DEFAULT", which would otherwise shift every later spinner position.
            if (!packNames.contains(appPackName)) {
                packNames.add(appPackName);
                packApp = null;
                try {
                    // A package that cannot be found leaves packApp null, and the label for that
                    // entry becomes null at the next step.
                    packApp = packageManager.getApplicationInfo(appPackName, 0);
                } catch (PackageManager.NameNotFoundException ex) {
                }
                CharSequence packLabel;
                try {
                    packLabel = packApp != null ? packageManager.getApplicationLabel(packApp) : null;
                } catch (Exception ex) {
                    ckm.a(ex);
                    packLabel = "(unknown)";
                }
                cbLabels.add(packLabel != null ? packLabel.toString() : null);
                icon = null;
                try {
                    // The icon is looked up by package name separately from the label, and a
                    // failed lookup adds no icon for this entry.
                    icon = packageManager.getApplicationIcon(appPackName);
                } catch (PackageManager.NameNotFoundException ex) {
                    ckm.a(ex);
                }
                if (icon != null)
                    cbIcons.add(icon);
            }
        }
        iconPacks.setAdapter(new IconSpinnerAdapter(getApplicationContext(), cbLabels, cbIcons));
        // Preselects the stored pack, or position 0 when nothing is stored. If the spinner reports
        // this initial selection to the listener, the equality check there makes it a no-op, so
        // nothing is saved or reloaded.
        iconPacks.setSelection(indexOfPack(ctk.b(prefs, "BAR_ICON_PACK", "DEFAULT")));
        iconPacks.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedPack = packNames.get(position);
                // The comparison ignores case, so picking a pack whose name differs from the
                // stored one only in case is treated as no change.
                if (ctk.b(prefs, "BAR_ICON_PACK", "DEFAULT").equalsIgnoreCase(selectedPack))
                    return;
                else {
                    ctk.a(prefs, "BAR_ICON_PACK", selectedPack);
                    // LoadAppsTask reads these two fields: barIconPack when it resolves the pack
                    // in onPreExecute, and hasBarIconPack to decide whether to apply it to each
                    // icon.
                    MyApplication.barIconPack = selectedPack;
                    MyApplication.hasBarIconPack = !selectedPack.equals("DEFAULT");
                    ctp.a = null;
                    // A null availableApps means onCreate's load chain has not reached the chooser
                    // yet; that chain will read the new pack on its own, so only the two ctp.d
                    // calls are needed here.
                    if (availableApps == null) {
                        ctp.d(ctj.aq, AppsEdgeActivity.this.context);
                        ctp.d(ctj.ar, AppsEdgeActivity.this.context);
                        return;
                    }
                    // Clearing the list the adapter holds empties the chooser grid while the new
                    // icons load.
                    availableApps.clear();
                    if (chooseAdapter != null)
                        chooseAdapter.setItems(availableApps);
                    // The task returns a fresh list, so a new AppListAdapter is built on it
                    // instead of updating the old one.
                    LoadAppsTask loadAppsTask = new LoadAppsTask() {
                        @Override
                        protected void onAppsLoaded(ArrayList<AppInfo> content) {
                            super.onAppsLoaded(content);
                            availableApps = content;
                            chooseAdapter = new AppListAdapter(availableApps, context, chooseListener);
                            chooseRecycler.setAdapter(chooseAdapter);
                            ctp.a(chooseRecycler);
                        }
                    };
                    // Both reload tasks run in parallel on the thread pool, so either callback may
                    // finish first.
                    loadAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

                    new LoadSavedAppsTask() {
                        @Override
                        protected void onSavedLoaded(ArrayList<AppInfo> content) {
                            super.onSavedLoaded(content);
                            selectedApps = content;
                            selectedAdapter.items = selectedApps;
                            selectedAdapter.notifyDataSetChanged();
                            ctp.a(selectedRecycler);
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    ctp.d(ctj.aq, AppsEdgeActivity.this.context);
                    ctp.d(ctj.ar, AppsEdgeActivity.this.context);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing APP_TYPE key in present extras reads as 0, which matches neither save case.
        if (getIntent().getExtras() != null)
            appType = getIntent().getExtras().getInt("APP_TYPE");
        context = this;
        prefs = ctp.b(context);
        boolean isAppsOneLine = false;
        setContentView(R.layout.activity_select_app_edge);

        // Setup Toolbar
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.a_title_app_edge));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            ckm.a(e);
        }
        // Registered on this activity's context, so onDestroy must unregister it through the same
        // context.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ctj.dJ);
        intentFilter.addAction(ctj.dK);
        intentFilter.addAction(ctj.dL);
        context.registerReceiver(folderReceiver, intentFilter);
        // Binding has to follow setContentView, because the @BindView fields used below are looked
        // up in that layout.
        ButterKnife.bind(this);
        itemAnimator = new DraggableItemAnimator();
        // Dragging starts only on long press, and swap mode exchanges the two slots instead of
        // shifting every slot between them, which keeps blank slots where they are.
        dragHelper = new RecyclerViewDragDropManager();
        dragHelper.setInitiateOnLongPress(true);
        dragHelper.setInitiateOnMove(false);
        dragHelper.setInitiateOnTouch(false);
        dragHelper.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);
        dragHelper.setCheckCanDropEnabled(true);
        // Removal does nothing until the chooser adapter exists. Replacing the slot with a blank
        // entry instead of deleting it keeps the slot count fixed, and the app goes back into the
        // chooser in label order.
        addListener = new SelectedAppsAdapter.RemoveClickListener() {
            @Override
            public void onRemoveClick(int position, AppInfo data) {
                if (chooseAdapter != null) {
                    AppInfo blankItem = new AppInfo("", "", null);
                    selectedApps.set(position, blankItem);
                    updatePositions();
                    wrappedAdapter.notifyDataSetChanged();
                    availableApps.add(data);
                    Collections.sort(availableApps, new AppLabelComparator());
                    chooseAdapter.setItems(availableApps);
                    updatePositions();
                    switch (appType) {
                        case 1:
                            ctp.a(selectedApps, context, prefs);
                            break;
                        case 2:
                            ctp.c(selectedApps, context, prefs);
                            break;
                    }
                }
            }
        };
        // Passes the folder's action as SAVE_LABEL, its label as SAVE_NAME and its slot index. The
        // receiver's rename branch later reads an EDIT_POSITION extra and changes the slot at that
        // index.
        editListener = new SelectedAppsAdapter.FolderClickListener() {
            @Override
            public void onFolderClick(int position, AppInfo mAppInfo) {
                try {
                    Intent intent = new Intent(context, NewFolderAppsActivity.class);
                    intent.putExtra("SAVE_LABEL", mAppInfo.action);
                    intent.putExtra("SAVE_NAME", mAppInfo.label);
                    intent.putExtra("IS_EDIT_MODE", true);
                    intent.putExtra("EDIT_POSITION", position);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception ex) {
                }
            }
        };

        selectedRecycler = (GridRecyclerView) findViewById(R.id.recyclerView_sellected_app);
        selectedApps = new ArrayList<>();
        // Each appType has its own preference key; a stored 1 means one column, and anything else,
        // including a missing value, means two.
        switch (appType) {
            case 1:
                isAppsOneLine = ctk.a(prefs,
                        ctj.dg, 0) == 1;
                break;
            case 2:
                isAppsOneLine = ctk.a(prefs,
                        ctj.dh, 0) == 1;
                break;
        }
        // Một hàng
        if (isAppsOneLine)
            layoutManager = new StaggeredGridLayoutManager(1,
                    StaggeredGridLayoutManager.VERTICAL);
        else // Mặc định 2 hàng
            layoutManager = new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL);

        // The chooser is set up inside this callback so that LoadAppsTask runs only after
        // selectedApps holds the saved slots, which it needs to leave placed apps out of the
        // chooser.
        new LoadSavedAppsTask() {
            @Override
            protected void onSavedLoaded(ArrayList<AppInfo> content) {
                super.onSavedLoaded(content);
                if (dragHelper == null || selectedRecycler == null) {
                    // The activity was destroyed while loading; its views are gone.
                    return;
                }
                selectedApps = content;

                // The adapter receives the loaded list itself, so later in-place changes to
                // selectedApps show up after a notify.
                selectedAdapter = new SelectedAppsAdapter(selectedApps, context, addListener, appType);
                selectedAdapter.folderListener = editListener;

                // The drag manager needs the wrapped adapter set on the RecyclerView before
                // attachRecyclerView is called, so this order must be kept.
                wrappedAdapter = dragHelper.createWrappedAdapter(selectedAdapter);

                selectedRecycler.setLayoutManager(layoutManager);
                selectedRecycler.setAdapter(wrappedAdapter);
                selectedRecycler.setItemAnimator(itemAnimator);
                dragHelper.attachRecyclerView(selectedRecycler);
                ctp.a(selectedRecycler);

                // Load choosable apps
                chooseRecycler = (GridRecyclerView) findViewById(R.id.recyclerView_choose_app);
                ChooserItemAnimator chooseAnimator = new ChooserItemAnimator();
                // The orientation argument uses the staggered manager's VERTICAL constant, whose
                // value equals the vertical orientation GridLayoutManager expects, giving three
                // columns that scroll vertically.
                GridLayoutManager grid = new GridLayoutManager(AppsEdgeActivity.this, 3, StaggeredGridLayoutManager.VERTICAL, false);
                chooseRecycler.setLayoutManager(grid);
                chooseRecycler.setItemAnimator(chooseAnimator);
                availableApps = new ArrayList<>();
                // Scans the slots from index 0 and fills the first blank one, counting the filled
                // slots passed on the way. For example, with slots [app, blank, app] a click fills
                // index 1 and stops with the count at 1, so no toast appears.
                chooseListener = new AppListAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(int pos, AppInfo data) {
                        try {
                            int invalidCount = 0;
                            for (int i = 0; i < selectedApps.size(); i++) {
                                if (selectedApps.get(i).action.equals("")) {
                                    // The clicked item leaves the chooser only when a blank slot
                                    // is found, so with no room the chooser is left unchanged.
                                    chooseAdapter.removeItem(pos);
                                    selectedApps.set(i, data);
                                    wrappedAdapter.notifyDataSetChanged();
                                    updatePositions();
                                    switch (appType) {
                                        case 1:
                                            ctp.a(selectedApps, context, prefs);
                                            break;
                                        case 2:
                                            ctp.c(selectedApps, context, prefs);
                                            break;
                                    }
                                    break;
                                }
                                else {
                                    invalidCount++;
                                }
                            }
                            // The limit message appears only when no blank slot was found and the
                            // number of filled slots equals ctj.a; with no blank slot and a
                            // different slot count, the click does nothing visible.
                            if (invalidCount == ctj.a) {
                                String error = String.format(getString(R.string.add_item_limit), ctj.a);
                                Toast.makeText(context, error, Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception ex) {
                            ckm.a(ex);
                        }
                    }
                };
                if (availableApps.isEmpty()) {
                    LoadAppsTask loadAppsTask = new LoadAppsTask() {
                        @Override
                        protected void onAppsLoaded(ArrayList<AppInfo> content) {
                            super.onAppsLoaded(content);
                            availableApps = content;
                            chooseAdapter = new AppListAdapter(availableApps, context, chooseListener);
                            chooseRecycler.setAdapter(chooseAdapter);
                            ctp.a(chooseRecycler);
                        }
                    };
                    loadAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        // The saved state is set before the listener is attached, so restoring it does not write
        // the preference or send a broadcast.
        sw_enable_one_line.setChecked(isAppsOneLine);
        sw_enable_one_line.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each case writes its own preference key, swaps the selected grid between one and
                // two columns and sends its own ctp.d action; other appType values change nothing.
                switch (appType) {
                    case 1:
                        if (isChecked) {
                            ctk.b(prefs, ctj.dg, 1);
                            layoutManager = new StaggeredGridLayoutManager(1,
                                    StaggeredGridLayoutManager.VERTICAL);
                            selectedRecycler.setLayoutManager(layoutManager);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2,
                                    StaggeredGridLayoutManager.VERTICAL);
                            selectedRecycler.setLayoutManager(layoutManager);
                            ctk.b(prefs, ctj.dg, 0);
                        }
                        ctp.d(ctj.di, AppsEdgeActivity.this.context);
                        break;

                    case 2:
                        if (isChecked) {
                            layoutManager = new StaggeredGridLayoutManager(1,
                                    StaggeredGridLayoutManager.VERTICAL);
                            selectedRecycler.setLayoutManager(layoutManager);
                            ctk.b(prefs, ctj.dh, 1);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2,
                                    StaggeredGridLayoutManager.VERTICAL);
                            selectedRecycler.setLayoutManager(layoutManager);
                            ctk.b(prefs, ctj.dh, 0);
                        }
                        ctp.d(ctj.dj, AppsEdgeActivity.this.context);
                        break;
                }
            }
        });
        // Opens the title screen by class name with ctj.cm set to 0 for appType 1 and 1 for
        // appType 2; if that activity cannot be found the click is ignored.
        tv_change_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (appType) {
                    case 1:
                        try {
                            Intent intent = new Intent().setClassName(context, "selsalor.edgeview.changetitle.activity.ActivityChangeTitle");
                            Bundle bundle = new Bundle();
                            bundle.putInt(ctj.cm, 0);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException anfe) {
                        }
                        break;
                    case 2:
                        try {
                            Intent intent = new Intent().setClassName(context, "selsalor.edgeview.changetitle.activity.ActivityChangeTitle");
                            Bundle bundle = new Bundle();
                            bundle.putInt(ctj.cm, 1);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                                    Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        } catch (android.content.ActivityNotFoundException anfe) {
                        }
                        break;
                }
            }
        });
        // The new folder id is built from the current time in milliseconds, so each click produces
        // a distinct SAVE_LABEL unless two clicks fall in the same millisecond.
        tv_add_folder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Date date = new Date();
                    long currentTime = date.getTime();
                    Intent intent = new Intent(context, NewFolderAppsActivity.class);
                    intent.putExtra("SAVE_LABEL", "edgeapp_folder_" + currentTime);
                    intent.putExtra("IS_EDIT_MODE", false);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (android.content.ActivityNotFoundException anfe) {
                }
            }
        });
        setupIconPacks();
    }

    /**
     * Sets order to the slot index for blank slots only; filled slots keep the order they were
     * given, the hash of their package or folder id. For example, a blank slot at index 2 gets
     * order 2.
     */
    public final void updatePositions() {
        for (int i = 0; i < selectedApps.size(); i++) {
            AppInfo info = selectedApps.get(i);
            if (info.action.equals("")) {
                info.order = i;
            }
        }
    }

    /**
     * The receiver is registered without a handler, so onReceive runs on the main thread and can
     * touch the adapters directly.
     */
    private BroadcastReceiver folderReceiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals(ctj.dJ)) {
                        String folderPack = intent.getStringExtra("FOLDER_PACK");
                        // An add broadcast without a folder id is dropped.
                        if (TextUtils.isEmpty(folderPack))
                            return;
                        AppInfo mInfo = new AppInfo();
                        mInfo.label = intent.getStringExtra("FOLDER_NAME");
                        mInfo.action = folderPack;
                        // Folder slots get their order from their id's hash, the same way app
                        // entries are ordered in loadLauncherApps.
                        mInfo.order = mInfo.action.hashCode();
                        // Uses the same first-blank-slot fill and the same limit message as the
                        // chooser click listener.
                        int invalidEmptyItems = 0;
                        for (int i = 0; i < selectedApps.size(); i++) {
                            if (selectedApps.get(i).action.equals("")) {
                                selectedApps.set(i, mInfo);
                                wrappedAdapter.notifyDataSetChanged();
                                updatePositions();
                                switch (appType) {
                                    case 1:
                                        ctp.a(selectedApps, AppsEdgeActivity.this.context, prefs);
                                        break;
                                    case 2:
                                        ctp.c(selectedApps, AppsEdgeActivity.this.context, prefs);
                                        break;
                                }
                                break;
                            } else {
                                invalidEmptyItems++;
                            }
                        }
                        if (invalidEmptyItems == ctj.a) {
                            String error = String.format(getString(R.string.add_item_limit), ctj.a);
                            Toast.makeText(AppsEdgeActivity.this.context, error, Toast.LENGTH_SHORT).show();
                        }
                    } else if (action.equals(ctj.dK)) {
                        String newName = intent.getStringExtra("FOLDER_NAME");
                        // The -1 default fails the range check below, so a rename without a valid
                        // index changes nothing.
                        int pos = intent.getIntExtra("EDIT_POSITION", -1);
                        if (!TextUtils.isEmpty(newName) && pos >= 0 && pos < selectedApps.size()) {
                            AppInfo editItem = selectedApps.get(pos);
                            editItem.label = newName;
                            switch (appType) {
                                case 1:
                                    ctp.a(selectedApps, AppsEdgeActivity.this.context, prefs);
                                    break;
                                case 2:
                                    ctp.c(selectedApps, AppsEdgeActivity.this.context, prefs);
                                    break;
                            }
                            selectedAdapter.notifyDataSetChanged();
                        }
                    } else if (action.equals(ctj.dL)) {
                        // Reloads every slot from storage and points the existing adapter at the
                        // new list instead of building a new adapter.
                        new LoadSavedAppsTask() {
                            @Override
                            protected void onSavedLoaded(ArrayList<AppInfo> content) {
                                super.onSavedLoaded(content);
                                selectedApps = content;
                                selectedAdapter.items = selectedApps;
                                selectedAdapter.notifyDataSetChanged();
                                ctp.a(selectedRecycler);
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }
    };

    /**
     * Releases the drag manager, detaches the adapter and animator, then releases the wrapper.
     * Nulling dragHelper and selectedRecycler is what lets a saved-slot callback that finishes
     * later see that the activity is gone and stop.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dragHelper != null) {
            dragHelper.release();
            dragHelper = null;
        }
        if (selectedRecycler != null) {
            selectedRecycler.setItemAnimator(null);
            selectedRecycler.setAdapter(null);
            selectedRecycler = null;
        }
        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }

        selectedAdapter = null;
        layoutManager = null;
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is ignored here.
        try {
            context.unregisterReceiver(folderReceiver);
        } catch (IllegalArgumentException ignored) {
        }
        ctp.a(Boolean.valueOf(false));
    }

    /**
     * The package, label, class and icon fields are overwritten on each loop pass in
     * loadLauncherApps. iconProvider is resolved once, in onPreExecute, from the pack stored in
     * MyApplication.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadAppsTask extends AsyncTask {
        private String packageName = "";
        private String label = "";
        private String className = "";
        private Drawable icon = null;
        private IconPackManager.IconPack iconProvider;

        /**
         * The two maps act as sets of the actions and tags of filled slots. A launcher entry with
         * a class name is left out only when its class is in the tag set and its package is in the
         * action set. For example, a slot holding package p with tag A hides launcher entry p/A,
         * but p/B still shows. Any exception returns the entries gathered so far, unsorted, and
         * leaves allApps as the empty list set in onPreExecute.
         */
        private ArrayList<AppInfo> loadLauncherApps() {
            ArrayList<AppInfo> outList = new ArrayList<AppInfo>(0);
            ArrayList<AppInfo> loadedAll = new ArrayList<AppInfo>();
            HashMap<String, Integer> selectedItemIndices = new HashMap<>();
            HashMap<String, Integer> selectedItemClasses = new HashMap<>();
            try {
                for (AppInfo selectedItem : selectedApps) {
                    if (!selectedItem.action.equals("")) {
                        selectedItemIndices.put(selectedItem.action, 1);
                        if (selectedItem.tag != null && !selectedItem.tag.equals("")) {
                            selectedItemClasses.put(selectedItem.tag, 1);
                        }
                    }
                }
                PackageManager packageManager = context.getPackageManager();
                Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                List<ResolveInfo> pkgAppsList = packageManager.queryIntentActivities(mainIntent, 0);

                for (int i = 0; i < pkgAppsList.size(); i++) {
                    packageName = pkgAppsList.get(i).activityInfo.packageName;
                    className = pkgAppsList.get(i).activityInfo.name;
                    label = pkgAppsList.get(i).activityInfo.loadLabel(packageManager).toString();
                    icon = pkgAppsList.get(i).activityInfo.loadIcon(context.getPackageManager());
                    // The pack may replace the launcher icon only when a pack is enabled and was
                    // resolved; otherwise the launcher's own icon is kept.
                    if (MyApplication.hasBarIconPack && iconProvider != null)
                        icon = iconProvider.a(className, packageName, icon);
                    AppInfo cmdInfo = new AppInfo(packageName, label, icon);
                    cmdInfo.order = packageName.hashCode();
                    cmdInfo.tag = className;
                    loadedAll.add(cmdInfo);
                    if (className != null && !className.trim().equals("")) {
                        if (!selectedItemClasses.containsKey(className) || !selectedItemIndices.containsKey(packageName))
                            outList.add(cmdInfo);
                    } else {
                        if (!selectedItemIndices.containsKey(packageName))
                            outList.add(cmdInfo);
                    }
                }
                // Sort lại danh sách ứng dụng
                Collections.sort(outList, new AppLabelComparator());

                // Sort lại danh sách tất cả ứng dụng
                Collections.sort(loadedAll, new AppLabelComparator());
                allApps = loadedAll;
            } catch (Exception ex) {
                ckm.a(ex);
            }
            return outList;
        }

        /**
         * A hook that callers override. Overrides call super first, which hides the progress bar,
         * and then take the list.
         */
        protected void onAppsLoaded(ArrayList<AppInfo> content) {
            super.onPostExecute(content);
            if (progress_loading != null)
                progress_loading.setVisibility(View.GONE);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            ArrayList<AppInfo> content = loadLauncherApps();
            return content;
        }

        @Override
        protected void onPostExecute(Object obj) {
            ArrayList<AppInfo> content = (ArrayList<AppInfo>) obj;
            onAppsLoaded(content);
        }

        @Override
        protected void onPreExecute() {
            if (progress_loading != null)
                progress_loading.setVisibility(View.VISIBLE);
            if (iconProvider == null) {
                IconPackManager provide = new IconPackManager();
                provide.a = context;
                iconProvider = provide.a(MyApplication.barIconPack);
            }
            allApps = new ArrayList<>();
            super.onPreExecute();
        }
    }

    @SuppressLint("StaticFieldLeak")
    class LoadSavedAppsTask extends AsyncTask {
        protected void onSavedLoaded(ArrayList<AppInfo> content) {
            super.onPostExecute(content);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            ArrayList<AppInfo> content;
            switch (appType) {
                case 1:
                    content = ctp.a(context, prefs);
                    break;
                default:
                    content = ctp.b(context, prefs);
                    break;
            }
            return content;
        }

        @Override
        protected void onPostExecute(Object obj) {
            ArrayList<AppInfo> content = (ArrayList<AppInfo>) obj;
            onSavedLoaded(content);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * The toolbar's home (up) button closes this screen; every other item goes to the base class.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                b = true;
                break;
            default:
                b = super.onOptionsItemSelected(item);
        }

        return b;
    }
}
