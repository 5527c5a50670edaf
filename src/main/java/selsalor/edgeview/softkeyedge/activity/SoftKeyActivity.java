/*
 * Shows the soft key buttons in a one-column list that the user can reorder by long-press
 * dragging. onCreate loads the preference store and builds the button list from it through ctp.i.
 * It then wraps the SoftKeyOrderAdapter in the drag manager's adapter and attaches everything to
 * the RecyclerView. onDestroy tears these down in reverse order: first the drag manager, then the
 * RecyclerView's animator and adapter, then the wrapper adapters.
 */
package selsalor.edgeview.softkeyedge.activity;

import android.content.Context;
import android.os.Bundle;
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
import com.google.android.gms.dynamic.SoftKeyOrderAdapter;
import com.google.android.gms.dynamic.SoftKeyButton;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

/**
 * Settings activity for the soft key edge items.
 */
public class SoftKeyActivity extends BaseActivity {


    private PrefStore settings;
    private StaggeredGridLayoutManager layoutManager;
    private Context context;
    private RecyclerView recyclerView;

    //dragging
    private RecyclerViewDragDropManager dragHelper;
    private RecyclerView.Adapter adapter;
    private RefactoredDefaultItemAnimator itemAnimator;
    private SoftKeyOrderAdapter itemAdapter;
    private SoftKeyOrderAdapter.OnSoftKeyListener itemListener;
    private ArrayList<SoftKeyButton> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //get settings for current context
        context = this;
        settings = ctp.b(context);
        setContentView(R.layout.activity_soft_key_setting);

        // Any failure while setting up the toolbar, such as a missing view or action bar, is
        // handed to ckm.a, so the list below is still built.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.a_title_soft_key_edge));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            ckm.a(e);
        }

        //setup item animator, layout manager and drag helper
        itemAnimator = new DraggableItemAnimator();
        layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        dragHelper = new RecyclerViewDragDropManager();
        // Dragging starts only after a 300 ms long press. Plain touches and moves scroll the list
        // instead of picking up an item.
        dragHelper.setInitiateOnLongPress(true);
        dragHelper.setLongPressTimeout(300);
        dragHelper.setInitiateOnMove(false);
        dragHelper.setInitiateOnTouch(false);
        // Swap mode exchanges the dragged item with the one it is dropped on, rather than shifting
        // the items between them.
        dragHelper.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);
        // Turns on the drag manager's per-target can-drop check before an item moves.
        dragHelper.setCheckCanDropEnabled(true);

        // The listener overrides nothing, so the adapter gets a non-null callback with no custom
        // behavior.
        itemListener = new SoftKeyOrderAdapter.OnSoftKeyListener() {
        };

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        items = new ArrayList<>();
        // The empty list made on the line above is replaced by the list ctp.i returns, and the
        // adapter uses that list.
        items = ctp.i(context,settings);
        itemAdapter = new SoftKeyOrderAdapter(items, context, itemListener);
        // The RecyclerView gets the drag manager's wrapper rather than itemAdapter, so drag events
        // reach the item adapter through it. The drag manager is attached only after the adapter
        // and animator are set.
        adapter = dragHelper.createWrappedAdapter(itemAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(itemAnimator);
        dragHelper.attachRecyclerView(recyclerView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each teardown step checks its field for null and then nulls it, so a step is skipped
        // when its object is already gone.
        if (dragHelper != null) {
            dragHelper.release();
            dragHelper = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (adapter != null) {
            // releaseAll frees the wrapper chain made by createWrappedAdapter, after the
            // RecyclerView has already dropped its reference to it.
            WrapperAdapterUtils.releaseAll(adapter);
            adapter = null;
        }
        itemAdapter = null;
        layoutManager = null;
        ctp.a(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow just closes the activity; every other item goes to the base
            // class.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
