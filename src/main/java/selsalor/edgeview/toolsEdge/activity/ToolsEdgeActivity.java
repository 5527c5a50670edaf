/*
 * Lets the user pick tools for an edge panel. The top list is a fixed set of slots that can be
 * reordered by long-press drag, and below it a two-column chooser shows every other available
 * tool. A slot whose title is the empty string counts as empty. onCreate loads the slots from
 * preferences and starts AppLoadTask, which builds the chooser list off the main thread by
 * dropping titles already in a slot. Clicking a chooser item moves it into the first empty slot,
 * removing a slot sends its item back to the chooser, and both save the slots with ctp.m.
 */
package selsalor.edgeview.toolsEdge.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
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
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.ChooserItemAnimator;
import com.google.android.gms.dynamic.SoftKeyAdapter;
import com.google.android.gms.dynamic.SelectedToolAdapter;
import com.google.android.gms.dynamic.ShortcutItem2;
import com.google.android.gms.dynamic.du;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.tools.vietbm.peopledge.R;

import selsalor.edgeview.changetitle.activity.ActivityChangeTitle;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolsEdgeActivity extends BaseActivity {
    /**
     * Drag-manager wrapper around selectedAppsAdapter. This wrapper, not the inner adapter, is the
     * one notified after slot changes.
     */
    RecyclerView.Adapter selectedAdapter;
    /**
     * Tools offered in the chooser. The load task's result replaces this list, and
     * chooseAdapter.items shares it by reference.
     */
    ArrayList<ShortcutItem2> allApps;
    /**
     * One entry per slot, in slot order. An entry with title "" marks an empty slot, and its id is
     * kept equal to its index by renumberEmptySlots.
     */
    ArrayList<ShortcutItem2> selectedApps;
    RecyclerView selectedRecyclerView;
    RecyclerView chooseRecyclerView;
    SoftKeyAdapter chooseAdapter;
    StaggeredGridLayoutManager layoutManager;
    private RecyclerViewDragDropManager dragHelper;
    private RefactoredDefaultItemAnimator itemAnimator;
    private SelectedToolAdapter selectedAppsAdapter;
    private ChooserItemAnimator chooseItemAnimator;
    private SelectedToolAdapter.OnToolRemoveListener selectedListener;
    SoftKeyAdapter.OnSoftKeyClickListener chooseListener;

    @BindView(R.id.progress_loading)
    GoogleProgressBar progress_loading;
    Context context;
    PrefStore prefs;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_change_title)
    TextView tv_change_title;
    @BindView(R.id.sw_enable_one_line)
    SwitchCompat sw_enable_one_line;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get settings for current context
        context = this;
        prefs = ctp.b(context);

        setContentView(R.layout.activity_tools_edge);

        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.a_title_edge_tools));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            ckm.a(e);
        }
        // Must run after setContentView so the @BindView fields find their views; the switch and
        // text listeners below depend on them.
        ButterKnife.bind(this);

        itemAnimator = new DraggableItemAnimator();
        dragHelper = new RecyclerViewDragDropManager();
        // Drag starts only on long press, and swap mode exchanges two slots instead of shifting
        // the ones between them. No long-press timeout is set, so the library default applies.
        dragHelper.setInitiateOnLongPress(true);
        dragHelper.setInitiateOnMove(false);
        dragHelper.setInitiateOnTouch(false);
        dragHelper.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);
        dragHelper.setCheckCanDropEnabled(true);

        selectedListener = new SelectedToolAdapter.OnToolRemoveListener() {
            @Override
            public void onToolRemove(int filledPosition, ShortcutItem2 item) {
                // Works only once the load task has created chooseAdapter. Earlier removals are
                // ignored, and the slot stays filled.
                if (chooseAdapter != null) {
                    // The slot is emptied rather than deleted, so the slot count and the positions
                    // of the other slots do not change.
                    ShortcutItem2 emptyItem = new ShortcutItem2("");
                    selectedApps.set(filledPosition, emptyItem);
                    renumberEmptySlots();
                    selectedAdapter.notifyDataSetChanged();
                    // The removed tool is appended to the end of the chooser list, not put back in
                    // its old place.
                    allApps.add(item);
                    SoftKeyAdapter adapterToRefresh = chooseAdapter;
                    ArrayList<ShortcutItem2> newList = allApps;
                    try {
                        // chooseAdapter.items is pointed at allApps itself, so both names keep
                        // referring to one list.
                        adapterToRefresh.items = newList;
                        adapterToRefresh.notifyDataSetChanged();
                    } catch (NullPointerException e) {
                        ckm.a(e);
                    }
                    renumberEmptySlots();
                    // Saves the whole slot list, empty slots included, after renumbering, so the
                    // stored ids of empty slots match their indices.
                    ctp.m(selectedApps, context,prefs);

                }
            }
        };

        // The flag is read from key ctj.dA with a default of 0. Only the value 1 gives a single
        // column; any other value gives two.
        boolean enbaleOneLine = ctk.a(prefs, ctj.dA, 0) == 1;
        if (enbaleOneLine) {
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        } else {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }

        selectedRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_sellected_app);
        selectedApps = new ArrayList<>();
        // The empty list above is replaced by the slots that ctp.i reads from prefs.
        selectedApps = ctp.i(prefs);
        selectedAppsAdapter = new SelectedToolAdapter(selectedApps, context, selectedListener);
        // The RecyclerView gets the wrapper so drag events reach selectedAppsAdapter. The drag
        // manager is attached after the adapter is set.
        selectedAdapter = dragHelper.createWrappedAdapter(selectedAppsAdapter);
        selectedRecyclerView.setLayoutManager(layoutManager);
        selectedRecyclerView.setAdapter(selectedAdapter);
        selectedRecyclerView.setItemAnimator(itemAnimator);
        dragHelper.attachRecyclerView(selectedRecyclerView);

        sw_enable_one_line.setChecked(enbaleOneLine);
        sw_enable_one_line.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each change writes 1 or 0 back under ctj.dA, so the next onCreate starts in the
                // same mode. It also gives the slot list a new layout manager with 1 or 2 columns.
                if (isChecked) {
                    ctk.b(prefs, ctj.dA, 1);
                    layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                    selectedRecyclerView.setLayoutManager(layoutManager);
                } else {
                    layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    selectedRecyclerView.setLayoutManager(layoutManager);
                    ctk.b(prefs, ctj.dA, 0);
                }
                // Runs after either branch, passing key ctj.dB.
                ctp.d(ctj.dB, context);
            }
        });
        tv_change_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Opens the title editor with the int 8 stored under key ctj.cm. The flags
                    // reuse an instance already in the task and clear the activities above it,
                    // rather than stacking a new copy.
                    Intent mRun = new Intent(context,ActivityChangeTitle.class);
                    Bundle bunble = new Bundle();
                    bunble.putInt(ctj.cm, 8);
                    mRun.putExtras(bunble);
                    mRun.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // A missing activity is swallowed silently, so the tap does nothing.
                    context.startActivity(mRun);
                } catch (ActivityNotFoundException e) {
                }

            }
        });

        //******* set up choose *******//
        chooseRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_choose_app);
        chooseItemAnimator = new ChooserItemAnimator();
        // The chooser is always a two-column grid, whatever the one-line switch says.
        chooseRecyclerView.setLayoutManager(new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false));
        chooseRecyclerView.setItemAnimator(chooseItemAnimator);
        allApps = new ArrayList<>();
        chooseListener = new SoftKeyAdapter.OnSoftKeyClickListener() {
            @Override
            public void onItemClick(int position, final ShortcutItem2 item) {
                try {

                    // Counts filled slots up to the first empty one. At that empty slot the
                    // clicked tool moves in and the loop stops.
                    int numberAppAdd = 0;
                    for (int i = 0; i < selectedApps.size(); i++) {
                        if (!selectedApps.get(i).title.equals("")) {
                            numberAppAdd++;
                        } else {
                            // move the item from the choose list into the first empty slot
                            SoftKeyAdapter adapterToUpdate = chooseAdapter;
                            // The item leaves the chooser at its clicked position, and the range
                            // notification updates the positions of the items after it.
                            adapterToUpdate.items.remove(position);
                            adapterToUpdate.notifyItemRemoved(position);
                            adapterToUpdate.notifyItemRangeChanged(position, adapterToUpdate.items.size());
                            selectedApps.set(i, item);
                            selectedAdapter.notifyDataSetChanged();
                            // Renumbering after the fill keeps the remaining empty slots' ids
                            // equal to their indices before the slots are saved.
                            renumberEmptySlots();
                            ctp.m(selectedApps, context,prefs);
                            break;
                        }
                    }
                    // numberAppAdd equals the slot count only when no slot was empty. For example,
                    // with slots [A, B, C] it reaches 3, nothing moves, and the limit toast shows
                    // if ctj.a is 3. With [A, "", C] it stops at 1 and no toast shows.
                    if (numberAppAdd == ctj.a) {
                        String mString = String.format(getString(R.string.add_item_limit), ctj.a);
                        Toast.makeText(context, mString, Toast.LENGTH_SHORT).
                                show();
                    }
                } catch (Exception error) {
                    // Errors in the move or the toast go to ckm.a, and the lists stay as far as
                    // the steps got.
                    ckm.a(error);
                }

            }
        };
        // allApps was just set to a new empty list, so the load task starts on every onCreate.
        if (allApps.isEmpty()) {
            AppLoadTask task = new AppLoadTask();
            // The thread pool lets this task run alongside other AsyncTasks instead of waiting in
            // the default serial queue.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
        ctp.b(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dragHelper != null) {
            dragHelper.release();
            dragHelper = null;
        }

        if (selectedRecyclerView != null) {
            selectedRecyclerView.setItemAnimator(null);
            selectedRecyclerView.setAdapter(null);
            selectedRecyclerView = null;
        }
        if (selectedAdapter != null) {
            WrapperAdapterUtils.releaseAll(selectedAdapter);
            selectedAdapter = null;
        }
        selectedAppsAdapter = null;
        layoutManager = null;
    }

    /**
     * Gives each empty slot its own index as its id and leaves filled slots untouched. For
     * example, [A, "", B, ""] gets ids 1 and 3 on its empty entries. Called after every fill or
     * removal.
     */
    public void renumberEmptySlots() {
        for (int i = 0; i < selectedApps.size(); i++) {
            ShortcutItem2 item = selectedApps.get(i);

            if (item.title.equals("")) {
                item.id = i;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the chooser list off the main thread and installs it when done. The AsyncTask is
     * declared without type parameters, so the result travels as Object and is cast back.
     */
    @SuppressLint("StaticFieldLeak")
    public class AppLoadTask extends AsyncTask {
        private String currentPackage = "";

        @Override
        protected void onPreExecute() {
            // The progress bar is shown on the main thread before loading and hidden in
            // publishResult. The null check covers a bar that was not bound.
            if (progress_loading != null) {
                progress_loading.setVisibility(View.VISIBLE);
            }
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadAvailableApps();
        }

        @Override
        protected void onPostExecute(Object result) {
            // Casts back to the list type that loadAvailableApps returns.
            publishResult((ArrayList<ShortcutItem2>) result);
        }

        protected void publishResult(ArrayList<ShortcutItem2> result) {
            super.onPostExecute(result);
            if (progress_loading != null) {
                progress_loading.setVisibility(View.GONE);
            }

            // From here on chooseAdapter is non-null, which makes the slot remove listener active.
            allApps = result;

            chooseAdapter = new SoftKeyAdapter(allApps, context, chooseListener);
            chooseRecyclerView.setAdapter(chooseAdapter);
            du.a(chooseRecyclerView);
        }

        private ArrayList<ShortcutItem2> loadAvailableApps() {
            ArrayList<ShortcutItem2> mList = new ArrayList<>();
            // Titles of filled slots, used as a lookup set. Only the keys are read; the value 1 is
            // never used.
            HashMap<String, Integer> mHashMap = new HashMap<>();
            try {

                for (ShortcutItem2 item : selectedApps) {
                    if (!item.title.equals("")) {
                        mHashMap.put(item.title, 1);
                    }
                }
                mList = ctp.c(context);
                // Drops every tool already in a slot. After a removal, i is stepped back so the
                // item shifted into position i is checked too. For example, with [A, B, C] and B
                // in a slot, B is removed at i=1, i goes back to 0, and the next pass checks C at
                // 1.
                for (int i = 0; i < mList.size(); i++) {
                    currentPackage = mList.get(i).title;
                    if (mHashMap.containsKey(currentPackage)) {
                        mList.remove(i);
                        i--;
                    }
                }
            } catch (Exception e) {
                ckm.a(e);
            }
            return mList;
        }
    }
}
