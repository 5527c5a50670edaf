/*
 * Shows the saved edge panels in a single horizontal row whose items can be reordered by
 * long-press drag in swap mode. onCreate builds the toolbar and drag-and-drop setup, then loads
 * the panels on a background thread. When loading finishes, the adapter is wrapped by the drag
 * manager, attached to the RecyclerView, and a runnable is posted with the activity. onDestroy
 * releases the drag manager, RecyclerView and adapters and nulls their fields, which the load
 * callback checks to skip results that arrive after teardown.
 */
package selsalor.edgeview.edgemanager.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.android.gms.dynamic.ckm;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.SaveEdgeListListener;
import com.google.android.gms.dynamic.ScrollToSelectedRunnable;
import com.google.android.gms.dynamic.EdgeManagerAdapter;
import com.google.android.gms.dynamic.EdgePanel;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

public class EdgeManagerActivity extends BaseActivity {

    public RecyclerView recyclerView;
    public Context context;
    public ArrayList<EdgePanel> edges;
    public EdgeManagerAdapter adapter;
    EdgeManagerAdapter.OnEdgesChangedListener listener;
    RecyclerView.Adapter recyclerAdapter;
    RecyclerViewDragDropManager adapterFactory;
    StaggeredGridLayoutManager layoutManager;
    RefactoredDefaultItemAnimator itemAnimator;
    public int selectedIndex;
    public PrefStore dataStore;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // dataStore must be set before the load task starts, since its doInBackground reads this
        // field.
        dataStore = ctp.b(context);

        setContentView(R.layout.activity_edge_manager);

        //Init toolbar
        try {
            // Any exception from toolbar setup, such as a NullPointerException if the toolbar or
            // action bar is absent, is passed to ckm.a and creation continues.
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.edge_manager));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        } catch (Exception e) {
            ckm.a(e);

        }

        itemAnimator = new DraggableItemAnimator();
        // One span in horizontal orientation gives a single row that scrolls sideways.
        layoutManager = new StaggeredGridLayoutManager(1,
                StaggeredGridLayoutManager.HORIZONTAL);

        adapterFactory = new RecyclerViewDragDropManager();

        // Dragging begins only after a 300 ms long press. In swap mode the dragged item trades
        // places with the target instead of shifting the items between them, and drop checking is
        // enabled.
        adapterFactory.setInitiateOnLongPress(true);
        adapterFactory.setLongPressTimeout(300);
        adapterFactory.setInitiateOnMove(false);
        adapterFactory.setInitiateOnTouch(false);
        adapterFactory.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);
        adapterFactory.setCheckCanDropEnabled(true);

        listener = new SaveEdgeListListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_sellected_app);
        // An empty list keeps edges non-null until the background load replaces it.
        edges = new ArrayList<>();
        // The thread pool executor runs this load alongside other AsyncTasks instead of queuing it
        // on the serial default.
        new EdgeLoadTask() {
            @Override
            protected void onEdgesLoaded(ArrayList<EdgePanel> data) {
                super.onEdgesLoaded(data);
                if (adapterFactory == null || recyclerView == null) {
                    // The activity was destroyed while loading; its views are gone.
                    return;
                }
                edges = data;
                adapter = new EdgeManagerAdapter(edges, context, listener);
                // The RecyclerView gets the wrapped adapter, not the raw one, so the drag manager
                // sees item events; attachRecyclerView comes after the adapter and animator are
                // set.
                recyclerAdapter = adapterFactory.createWrappedAdapter(adapter);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(recyclerAdapter);
                recyclerView.setItemAnimator(itemAnimator);
                adapterFactory.attachRecyclerView(recyclerView);
                selectedIndex = 0;

                // The Handler is created on the main thread here, so the runnable runs there after
                // this callback returns, once the adapter is in place.
                Handler handler = new Handler();
                handler.post(new ScrollToSelectedRunnable(EdgeManagerActivity.this));
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        ctp.b(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown order: the factory is released first, then the RecyclerView drops its animator
        // and adapter before releaseAll receives the wrapped adapter.
        if (adapterFactory != null) {
            adapterFactory.release();
            adapterFactory = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (recyclerAdapter != null) {
            WrapperAdapterUtils.releaseAll(recyclerAdapter);
            recyclerAdapter = null;
        }

        // edges and listener keep their references.
        adapter = null;
        layoutManager = null;
    }

    @SuppressLint("StaticFieldLeak")
    class EdgeLoadTask extends AsyncTask<Void, Void, ArrayList<EdgePanel>> {

        @Override
        protected ArrayList<EdgePanel> doInBackground(Void... voids) {
            return ctp.c(context, dataStore);
        }

        @Override
        protected void onPostExecute(ArrayList<EdgePanel> edgePanels) {
            onEdgesLoaded(edgePanels);
        }

        /**
         * The base hook only calls AsyncTask.onPostExecute, so overrides add their handling after
         * calling super.
         */
        protected void onEdgesLoaded(ArrayList<EdgePanel> data) {
            super.onPostExecute(data);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The up arrow enabled in onCreate finishes this activity instead of navigating to a
            // parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

}
