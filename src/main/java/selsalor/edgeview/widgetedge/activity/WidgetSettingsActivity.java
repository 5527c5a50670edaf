/*
 * Lets the user reorder saved widgets in a single-column list and releases a widget's id when it
 * is removed. The list comes from ctp.h(storage) and is shown through WidgetSettingsAdapter,
 * wrapped by a drag-and-drop manager. On destroy, ctj.aZ and ctj.ba are passed to ctp.d; ctj.ba is
 * the action WidgetActivity reloads on. Then the drag manager, the RecyclerView and the wrapped
 * adapter are torn down in that order.
 */
package selsalor.edgeview.widgetedge.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ckm;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.WidgetSettingsAdapter;
import com.google.android.gms.dynamic.WidgetItem;
import com.google.android.gms.dynamic.EdgeWidgetHost;
import com.tools.vietbm.peopledge.R;

import java.util.ArrayList;

public class WidgetSettingsActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private WidgetSettingsAdapter widgetAdapter;
    private ArrayList<WidgetItem> selectedWidgets;
    private RecyclerViewDragDropManager itemTouchHelper;
    private RefactoredDefaultItemAnimator itemAnimator;
    private RecyclerView.Adapter adapter;
    EdgeWidgetHost appWidgetHost;
    private PrefStore storage;
    private StaggeredGridLayoutManager layoutManager;
    private Context context;
    private WidgetSettingsAdapter.OnWidgetRemoveListener removeListener;
    int peopleType = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getExtras() != null) {
            // If extras exist but have no PEOPLE_TYPE key, getInt returns 0, not the field's 1.
            // The 1 is kept only when there are no extras at all.
            peopleType = getIntent().getExtras().getInt("PEOPLE_TYPE");
        }
        context = WidgetSettingsActivity.this;

        storage = ctp.b(context);

        setContentView(R.layout.activity_widget_settings);


        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.a_title_widget_edge));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            ckm.a(e);
        }
        ButterKnife.bind(this);
        itemAnimator = new DraggableItemAnimator();
        appWidgetHost = new EdgeWidgetHost(getApplicationContext());
        itemTouchHelper = new RecyclerViewDragDropManager();
        // Drags start only on a long press, never on touch or move. A drop swaps the two items
        // instead of shifting the ones between them, and the dragged item is drawn at 98% size.
        itemTouchHelper.setInitiateOnLongPress(true);
        itemTouchHelper.setInitiateOnMove(false);
        itemTouchHelper.setInitiateOnTouch(false);
        itemTouchHelper.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);
        itemTouchHelper.setCheckCanDropEnabled(true);
        itemTouchHelper.setDraggingItemScale(0.98f);
        // releases the widget id when an item is removed from the list
        removeListener = new WidgetSettingsAdapter.OnWidgetRemoveListener() {
            @Override
            public final void a(WidgetItem item) {
                try {
                    appWidgetHost.deleteAppWidgetId(item.a);
                } catch (Exception e) {
                    ckm.a(e);
                }
            }
        };

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_sellected_app);
        selectedWidgets = new ArrayList();
        selectedWidgets = ctp.h(storage);
        // One span with orientation 1, which is VERTICAL, so items form a single column.
        layoutManager = new StaggeredGridLayoutManager(1, 1);
        recyclerView.setLayoutManager(layoutManager);
        widgetAdapter = new WidgetSettingsAdapter(selectedWidgets, context, removeListener);
        // The RecyclerView gets the wrapped adapter, not widgetAdapter, so the drag manager can
        // handle moves. attachRecyclerView comes after setAdapter and setItemAnimator.
        adapter = itemTouchHelper.createWrappedAdapter(widgetAdapter);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(itemAnimator);
        itemTouchHelper.attachRecyclerView(recyclerView);
        ctp.b(false);


    }

    @Override
    protected void onDestroy() {
        ctp.d(ctj.aZ, context);
        ctp.d(ctj.ba, context);
        super.onDestroy();
        // The drag manager is released before the RecyclerView drops its animator and adapter.
        // Nulling each field removes the activity's references to these objects.
        if (itemTouchHelper != null) {
            itemTouchHelper.release();
            itemTouchHelper = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        // The wrapped adapter is already detached from the RecyclerView above when releaseAll receives
        // it.
        if (adapter != null) {
            WrapperAdapterUtils.releaseAll(adapter);
            adapter = null;
        }
        widgetAdapter = null;
        layoutManager = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
