/*
 * Screen for creating or editing an app folder. The upper grid shows the folder's slots, and the
 * lower grid lists launchable apps that are not in the folder yet. onCreate starts a background
 * load of the stored folder. When that load finishes, the slot grid gets a drag-and-drop adapter,
 * and only then does the app list load, because it is filtered against the slots. Tapping an app
 * fills the first empty slot, and removing one restores an empty slot and returns the app to the
 * list. Each change is stored through ctp.a. The folder name is broadcast on save for a new
 * folder, and on destroy in edit mode.
 */
package selsalor.edgeview.appsedge.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ckm;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class NewFolderAppsActivity extends BaseActivity {

    RecyclerView chooseAppsRecyclerView;
    Context activityContext;
    /**
     * selectedApps holds the folder slots, where an AppInfo with action "" is an empty slot;
     * chooseAppsList holds the apps offered for adding.
     */
    ArrayList<AppInfo> selectedApps, chooseAppsList;
    PrefStore folderStore;
    @BindView(R.id.edt_folder_name)
    AppCompatEditText edt_folder_name;
    AppListAdapter chooseAppsAdapter;
    /**
     * The drag manager's wrapper around selectedAppsAdapter; it is the adapter the RecyclerView
     * sees, so change notifications go through it.
     */
    RecyclerView.Adapter selectedAdapterWrapper;
    StaggeredGridLayoutManager selectedLayoutManager;
    SelectedAppsAdapter selectedAppsAdapter;
    RecyclerView selectedAppsRecyclerView;
    RecyclerViewDragDropManager touchHelper;

    AppListAdapter.ItemClickListener chooseAppsListener;
    LoadAppsTask loadAppsTask;
    /**
     * Key under which the folder is loaded and stored; onCreate replaces it with the SAVE_LABEL
     * extra whenever extras exist.
     */
    String folderPackName = "DEFAULT_LABEL";
    private Boolean editMode = false;
    private String originalFolderName = "";
    /**
     * Stays -1 unless the screen was opened in edit mode.
     */
    private int editPosition = -1;
    @BindView(R.id.progress_loading)
    GoogleProgressBar progress_loading;

    /**
     * Gathers parallel lists of package names, labels and icons, starting with a "System" entry
     * and then adding each package key of the icon-pack map returned by IconPackManager.a(). An
     * unknown package gets a null label, a label lookup that throws gets "(unknown)", and an icon
     * is added only when the package manager finds one.
     */
    private void loadInstalledApps() {
        IconPackManager appInfoProvider = new IconPackManager();
        appInfoProvider.a = getApplicationContext();
        HashMap<String, IconPackManager.IconPack> installedPackages = appInfoProvider.a();
        ArrayList<String> packageNames = new ArrayList<>();
        ArrayList<String> appNames = new ArrayList<>();
        ArrayList<Drawable> appIcons = new ArrayList<>();
        PackageManager packageManager = getApplicationContext().getPackageManager();
        // The first entry, "DEFAULT", is paired with the platform's default app icon.
        packageNames.add("DEFAULT");
        appNames.add("System");
        Drawable drawable = AppCompatResources.getDrawable(getApplicationContext(), android.R.drawable.sym_def_app_icon);
        appIcons.add(drawable);
        for (String packageName : installedPackages.keySet()) {


            // Skips names already gathered, including "DEFAULT".
            if (!packageNames.contains(packageName)) {

                packageNames.add(packageName);

                // Loading application info
                ApplicationInfo applicationInfo = null;
                try {
                    // A package that is not installed leaves applicationInfo null, so its label
                    // becomes null below.
                    applicationInfo = packageManager.getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {

                }

                // Obtaining application name
                CharSequence appLabel;
                try {
                    appLabel = (applicationInfo != null) ? packageManager.getApplicationLabel(applicationInfo) : null;
                } catch (Exception e) {
                    ckm.a(e);
                    appLabel = "(unknown)";
                }
                appNames.add(appLabel != null ? appLabel.toString() : null);


                // Obtaining application icon
                Drawable appIcon = null;
                try {
                    appIcon = packageManager.getApplicationIcon(packageName);
                } catch (PackageManager.NameNotFoundException e) {
                    ckm.a(e);
                }

                if (appIcon != null) {
                    appIcons.add(appIcon);
                }


            }

        }
    }

    /**
     * Empty slots (action of "") take their list position as order; filled entries keep their own order. Call
     * after any change to selectedApps.
     */
    public final void updateSlotIndexes() {
        for (int i = 0; i < selectedApps.size(); i++) {
            AppInfo app = selectedApps.get(i);
            // Example: slots [A, "", B, ""] give the two empty slots orders 1 and 3, while A and B
            // keep the orders they already had.
            if (app.action.equals("")) {
                // empty slot
                app.order = i;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bundle.getString returns null for a missing key, so if extras exist without SAVE_LABEL,
        // the folder key becomes null.
        if (getIntent().getExtras() != null) {
            folderPackName = getIntent().getExtras().getString("SAVE_LABEL");
            editMode = getIntent().getExtras().getBoolean("IS_EDIT_MODE");
            if (editMode) {
                originalFolderName = getIntent().getExtras().getString("SAVE_NAME");
                editPosition = getIntent().getExtras().getInt("EDIT_POSITION");
            }
        }

        activityContext = this;

        // The same store is used to load the folder and to save every change to it.
        folderStore = ctp.b(activityContext);

        setContentView(R.layout.activity_select_folder_app_edge);

        // Toolbar setup failures are logged through ckm.a and do not stop the screen from being
        // built.
        try {

            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

            if (editMode) {
                toolbar.setTitle(getString(R.string.edit_folder));
            } else {
                toolbar.setTitle(getString(R.string.add_new_folder));
            }
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        } catch (Exception e) {
            ckm.a(e);
        }
        // Must run after setContentView, so that edt_folder_name and progress_loading are found in
        // the layout.
        ButterKnife.bind(this);

        // animation
        DraggableItemAnimator animatorFactory = new DraggableItemAnimator();

        // Dragging starts only on a long press; swap mode exchanges the two slots instead of
        // shifting the others, which keeps empty slots where they are.
        touchHelper = new RecyclerViewDragDropManager();
        touchHelper.setInitiateOnLongPress(true);
        touchHelper.setInitiateOnMove(false);
        touchHelper.setInitiateOnTouch(false);
        touchHelper.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);
        touchHelper.setCheckCanDropEnabled(true);

        // Puts an empty slot where the app was instead of shrinking the list, so the slot count
        // stays fixed. The app goes back into the choose list in label order, and the selection is
        // then stored. Does nothing until the choose adapter exists.
        SelectedAppsAdapter.RemoveClickListener removeListener = new SelectedAppsAdapter.RemoveClickListener() {
            @Override
            public void onRemoveClick(int position, AppInfo appInfo) {
                if (chooseAppsAdapter != null) {
                    // remove from selected apps
                    AppInfo slotInfo = new AppInfo("", "", null);
                    selectedApps.set(position, slotInfo);
                    updateSlotIndexes();
                    selectedAdapterWrapper.notifyDataSetChanged();
                    // add again to choose apps
                    chooseAppsList.add(appInfo);
                    Collections.sort(chooseAppsList, new AppLabelComparator());
                    chooseAppsAdapter.setItems(chooseAppsList);
                    updateSlotIndexes();

                    // Stores the slots right away, so a removal survives even if the screen is
                    // left without saving.
                    ctp.a(selectedApps, activityContext, folderStore, folderPackName);

                }
            }
        };

        // selected
        selectedAppsRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_sellected_app);
        // Stays empty until the folder load finishes and onFolderLoaded replaces it.
        selectedApps = new ArrayList<>();
        LoadFolderTask loadFolderTask = new LoadFolderTask() {
            @Override
            protected void onFolderLoaded(ArrayList<AppInfo> selectedItems) {
                super.onFolderLoaded(selectedItems);
                if (touchHelper == null || selectedAppsRecyclerView == null) {
                    // The activity was destroyed while loading; its views are gone.
                    return;
                }

                selectedApps = selectedItems;

                // The slots are shown as a two-column vertical staggered grid.
                selectedLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                selectedAppsAdapter = new SelectedAppsAdapter(selectedApps, activityContext
                        , removeListener, 0);
                selectedAppsAdapter.title = folderPackName;
                // Wrapping lets the drag manager handle the drag while selectedAppsAdapter keeps
                // the data.
                selectedAdapterWrapper = touchHelper.createWrappedAdapter(selectedAppsAdapter);
                selectedAppsRecyclerView.setLayoutManager(selectedLayoutManager);
                selectedAppsRecyclerView.setAdapter(selectedAdapterWrapper);
                selectedAppsRecyclerView.setItemAnimator(animatorFactory);
                touchHelper.attachRecyclerView(selectedAppsRecyclerView);

                ctp.a(selectedAppsRecyclerView);

                // The app list leaves out the apps of this selection, so it loads only now.
                loadAppsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            }
        };
        // The app list is loaded once the folder has loaded, in onFolderLoaded above.
        loadFolderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        // choose
        chooseAppsRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_choose_app);
        // Adding animations
        ChooserItemAnimator itemAnimator = new ChooserItemAnimator();
        // The apps to choose from are shown as a three-column vertical grid.
        chooseAppsRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        chooseAppsRecyclerView.setItemAnimator(itemAnimator);
        // Starts empty, so the isEmpty check below always creates loadAppsTask.
        chooseAppsList = new ArrayList<>();
        chooseAppsListener = new AppListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, AppInfo appInfo) {
                try {
                    // Counts the filled slots passed before an empty one is found; if every slot
                    // is filled, the count equals the number of slots.
                    int notEmptyCount = 0;
                    for (int i = 0; i < selectedApps.size(); i++) {
                        AppInfo app = selectedApps.get(i);
                        if (app.action.equals("")) {
                            // empty slot, add
                            chooseAppsAdapter.removeItem(position);
                            selectedApps.set(i, appInfo);
                            selectedAdapterWrapper.notifyDataSetChanged();
                            updateSlotIndexes();

                            ctp.a(selectedApps, activityContext, folderStore, folderPackName);

                            break;
                        } else {
                            // not empty, continue looping
                            notEmptyCount++;
                        }
                    }
                    // Example: with ctj.b slots and none of them empty, the loop ends with
                    // notEmptyCount equal to ctj.b and the limit message is shown; nothing is
                    // added.
                    if (notEmptyCount == ctj.b) {
                        // limit reached
                        String dialogText = String.format(getString(R.string.add_item_limit), ctj.b);
                        Toast.makeText(activityContext, dialogText, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    ckm.a(e);
                }
            }
        };

        if (chooseAppsList.isEmpty()) {
            // if choose apps list is empty, meaning it was not initialized
            loadAppsTask = new LoadAppsTask() {
                @Override
                protected void onAppsLoaded(ArrayList<AppInfo> appList) {
                    // The super call hides the progress bar before the list is shown.
                    super.onAppsLoaded(appList);
                    chooseAppsList = appList;
                    chooseAppsAdapter = new AppListAdapter(chooseAppsList, activityContext, chooseAppsListener);
                    chooseAppsRecyclerView.setAdapter(chooseAppsAdapter);
                    ctp.a(chooseAppsRecyclerView);


                }
            };

        }

        if (editMode) {
            edt_folder_name.setText(originalFolderName);

        }
        // Puts the cursor after any prefilled name.
        edt_folder_name.setSelection(edt_folder_name.getText().length());

        // Runs on the main thread as the last step of onCreate.
        loadInstalledApps();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The save item exists only for new folders; in edit mode the name is reported from
        // onDestroy instead.
        if (!editMode) getMenuInflater().inflate(R.menu.menu_save, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Nulling touchHelper and selectedAppsRecyclerView is what lets a late onFolderLoaded see
        // that the screen is gone and return early.
        super.onDestroy();
        try {
            if (touchHelper != null) {
                touchHelper.release();
                touchHelper = null;
            }

            if (selectedAppsRecyclerView != null) {
                selectedAppsRecyclerView.setItemAnimator(null);
                selectedAppsRecyclerView.setAdapter(null);
                selectedAppsRecyclerView = null;
            }
            if (selectedAdapterWrapper != null) {
                WrapperAdapterUtils.releaseAll(selectedAdapterWrapper);
                selectedAdapterWrapper = null;
            }
            selectedAppsAdapter = null;
            selectedLayoutManager = null;

            // Sent every time an edit-mode instance is destroyed, with the current text of the
            // name field and editPosition.
            if (editMode) {
                Intent intent = new Intent();
                intent.setAction(ctj.dK);
                intent.putExtra("FOLDER_NAME", edt_folder_name.getText().toString());
                intent.putExtra("EDIT_POSITION", editPosition);
                activityContext.sendBroadcast(intent);
            }

        } catch (Exception e) {
            ckm.a(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            case R.id.action_save:
                // The save runs as a posted task after this menu callback returns; an empty name
                // shows a message and keeps the screen open.
                Handler h = new Handler();
                h.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            String name_folder = edt_folder_name.getText().toString();
                            if (TextUtils.isEmpty(name_folder)) {
                                ctp.a(R.string.enter_link_not_null, activityContext);
                            } else {
                                Intent intent = new Intent();
                                intent.setAction(ctj.dJ);
                                intent.putExtra("FOLDER_NAME", name_folder);
                                intent.putExtra("FOLDER_PACK", folderPackName);
                                activityContext.sendBroadcast(intent);
                                finish();
                            }


                        } catch (ActivityNotFoundException e) {
                            ckm.a(e);
                        }
                    }
                });


                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the stored folder through ctp.a on a pool thread, then passes the result on the main
     * thread to onFolderLoaded, which onCreate overrides.
     */
    class LoadFolderTask extends AsyncTask {

        protected void onFolderLoaded(ArrayList<AppInfo> selectedItems) {
            super.onPostExecute(selectedItems);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return ctp.a(activityContext, folderStore, folderPackName);
        }

        @Override
        protected void onPostExecute(Object o) {
            onFolderLoaded((ArrayList<AppInfo>) o);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Builds, on a pool thread, the list of apps not already in the folder. Its fields are scratch
     * values reused on every loop pass, except the icon pack, which is resolved once in
     * onPreExecute.
     */
    @SuppressLint("StaticFieldLeak")
    public class LoadAppsTask extends AsyncTask {

        private String packageName = "";
        private String label = "";
        private String className = "";
        private Drawable icon = null;
        private IconPackManager.IconPack iconProvider;

        //in doinbackground
        private ArrayList<AppInfo> buildAppList() {
            ArrayList<AppInfo> list = new ArrayList<>();
            // The two maps act as sets of the actions and the tags of the filled slots; empty
            // slots add nothing.
            HashMap<String, Integer> actionMap = new HashMap<>();
            HashMap<String, Integer> tagMap = new HashMap<>();
            try {
                if (AppsEdgeActivity.allApps == null || AppsEdgeActivity.allApps.size() <= 0) {
                    for (AppInfo ai : selectedApps) {
                        if (!ai.action.equals("")) {
                            actionMap.put(ai.action, 1);
                            if (ai.tag != null && !ai.tag.equals(""))
                                tagMap.put(ai.tag, 1);
                        }
                    }
                    PackageManager packageManager = activityContext.getPackageManager();

                    Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
                    mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

                    List<ResolveInfo> rl = packageManager.queryIntentActivities(mainIntent, 0);
                    for (int i = 0; i < rl.size(); i++) {
                        packageName = rl.get(i).activityInfo.packageName;
                        className = rl.get(i).activityInfo.name;
                        label = rl.get(i).activityInfo.loadLabel(packageManager).toString();

                        icon = rl.get(i).activityInfo.loadIcon(activityContext.getPackageManager());

                        // The icon is swapped for the icon pack's one only when the bar icon pack
                        // flag is set and a pack was found.
                        if (MyApplication.hasBarIconPack && iconProvider != null) {
                            //replace
                            icon = iconProvider.a(className, packageName, icon);
                        }


                        AppInfo appInfo = new AppInfo(packageName, label, icon);
                        // Filled entries keep this hash as order; updateSlotIndexes changes only empty
                        // slots.
                        appInfo.order = packageName.hashCode();
                        appInfo.tag = className;
                        if (className != null && !className.trim().equals("")) {
                            // has class name
                            if (!(tagMap.containsKey(className) && actionMap.containsKey(packageName))) {
                                // does not exist stored key with package and tag
                                list.add(appInfo);
                            }
                        } else if (!actionMap.containsKey(packageName)) {
                            // no class name. only check by package name
                            list.add(appInfo);
                        }
                    }

                    Collections.sort(list, new AppLabelComparator());
                } else {
                    // A copy, so the removals below and the later taps leave the shared list as it is.
                    list = new ArrayList<>(AppsEdgeActivity.allApps);

                    for (AppInfo ai : selectedApps) {
                        if (!ai.action.equals("")) {
                            actionMap.put(ai.action, 1);
                            if (ai.tag != null && !ai.tag.equals(""))
                                tagMap.put(ai.tag, 1);
                        }
                    }

                    for (int i = 0; i < list.size(); i++) {
                        final AppInfo ai = list.get(i);
                        String action = ai.action;
                        String tag = ai.tag;
                        if (tag == null || tag.equals("")) {
                            //  class name not set, check only by action
                            if (actionMap.containsKey(action)) {
                                list.remove(i);
                                // Stepping i back after a removal makes the next pass check the
                                // element that moved into index i.
                                i--;
                            }
                        } else {
                            //  class name is set, check by action and class name
                            if (actionMap.containsKey(action) && tagMap.containsKey(tag)) {
                                list.remove(i);
                                i--;
                            }
                        }
                    }

                }
            } catch (Exception e) {
                // On failure the list is returned as far as it was built, so it may be partial.
                ckm.a(e);
            }
            return list;
        }

        protected void onAppsLoaded(ArrayList<AppInfo> appList) {
            super.onPostExecute(appList);
            if (progress_loading != null)
                progress_loading.setVisibility(View.GONE);
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return buildAppList();
        }

        @Override
        protected void onPostExecute(Object o) {
            onAppsLoaded((ArrayList<AppInfo>) o);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the main thread before the background work: shows the progress bar and
            // resolves MyApplication.barIconPack into iconProvider only once per task.
            if (progress_loading != null)
                progress_loading.setVisibility(View.VISIBLE);
            if (iconProvider == null) {
                IconPackManager appInfoProvider = new IconPackManager();
                appInfoProvider.a = activityContext;
                iconProvider = appInfoProvider.a(MyApplication.barIconPack);
            }
            super.onPreExecute();
        }
    }

}
