/*
 * Lets the user edit one of two stored link lists, picked by the LINK_TYPE extra (1 or 2), and
 * shows it as a grid whose items can be dragged to swap places. onCreate reads that type's
 * one-column flag and link list from the PrefStore, wraps SelectedLinksAdapter in a
 * RecyclerViewDragDropManager, and wires up the edit dialog, slot clearing, the column switch and
 * the title screen. Edits and removals change the shared links list in place, and saveLinks
 * renumbers it through updateLinkIndexes and stores it under the same type. After each change the
 * inner adapter is given the list again and notified. onDestroy releases the drag manager, the
 * RecyclerView and the wrapped adapters.
 */
package selsalor.edgeview.linkedge.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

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
import com.google.android.gms.dynamic.SelectedLinksAdapter;
import com.google.android.gms.dynamic.ShortcutItem;
import android.support.v7.app.AlertDialog;
import com.tools.vietbm.peopledge.R;
import selsalor.edgeview.changetitle.activity.ActivityChangeTitle;

import java.util.ArrayList;

public class LinkEdgeActivity extends BaseActivity {
    PrefStore settings;
    @BindView(R.id.sw_enable_one_line)
    SwitchCompat sw_enable_one_line;
    @BindView(R.id.tv_change_title)
    TextView tv_change_title;
    StaggeredGridLayoutManager layoutManager;
    Context context;
    RecyclerView recyclerView;
    SelectedLinksAdapter linkAdapter;
    ArrayList<ShortcutItem> links;
    /**
     * Defaults to 1 when the intent has no extras. If extras exist but lack LINK_TYPE, getInt
     * gives 0, which matches no case below, so the list stays empty, and saving and the switch do
     * nothing.
     */
    int linkType = 1;
    /**
     * The wrapper made by swipeManager is what the RecyclerView holds. linkAdapter is the inner
     * adapter whose apps list is replaced after each edit.
     */
    private RecyclerView.Adapter adapter;
    private RecyclerViewDragDropManager swipeManager;
    private RefactoredDefaultItemAnimator itemAnimator;
    private SelectedLinksAdapter.OnSelectedItemClickListener editListener;
    private SelectedLinksAdapter.OnRemoveListener deleteListener;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getIntent().getExtras() != null) {
            linkType = getIntent().getExtras().getInt("LINK_TYPE");
        }

        context = LinkEdgeActivity.this;
        settings = ctp.b(context);
        setContentView(R.layout.activity_link_edge);
        // A failure while setting up the toolbar goes to ckm.a and does not stop the rest of
        // onCreate.
        try {
            Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
            mToolbar.setTitle(getString(R.string.a_title_link_edge));
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            ckm.a(e);
        }
        // Must follow setContentView, so the @BindView fields can be found in the inflated layout.
        // Until then sw_enable_one_line and tv_change_title are null.
        ButterKnife.bind(LinkEdgeActivity.this);
        itemAnimator = new DraggableItemAnimator();
        // Placeholder only; it is replaced once the stored one-column flag is read below.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);

        swipeManager = new RecyclerViewDragDropManager();

        // A drag starts only on a long press, and a dropped item trades places with the target
        // instead of shifting the others. The can-drop check lets the adapter refuse some targets.
        swipeManager.setInitiateOnLongPress(true);
        swipeManager.setInitiateOnMove(false);
        swipeManager.setInitiateOnTouch(false);
        swipeManager.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);
        swipeManager.setCheckCanDropEnabled(true);
        editListener = new SelectedLinksAdapter.OnSelectedItemClickListener() {
            @Override
            public void onItemClick(final int position, final ShortcutItem item) {

                try {
                    // Builds the edit dialog from include_link_view and prefills it from the
                    // tapped item. Any exception while building it is passed to ckm.a, and the
                    // activity finishes.
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            LinkEdgeActivity.this);
                    LayoutInflater inflater = LayoutInflater.from(LinkEdgeActivity.this);
                    View dialogView = inflater.inflate(R.layout.include_link_view, null);
                    final AppCompatEditText link_contain = (AppCompatEditText) dialogView
                            .findViewById(R.id.edt_input_link_contain);
                    final AppCompatEditText link_name = (AppCompatEditText) dialogView
                            .findViewById(R.id.edt_input_link_name);
                    // Prefill only non-empty values. A null name or url throws here, and the catch
                    // closes the activity.
                    if (!item.name.equals("")) {
                        link_name.setText(item.name);
                    }
                    if (!item.url.equals("")) {
                        link_contain.setText(item.url);
                    }
                    builder.setView(dialogView);
                    builder.setTitle(getString(R.string.add_link_edge));
                    builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            String url = link_contain.getText().toString();

                            if (url.equals("")) {
                                ctp.a(R.string.enter_link_not_null, LinkEdgeActivity.this);

                            } else if (!url.contains("http")) {
                                ctp.a(R.string.enter_link_contain, LinkEdgeActivity.this);

                            } else {
                                // The tapped item object itself is changed, so links.set stores
                                // the same object at the same index. Its position becomes the
                                // URL's hashCode, which can be negative.
                                ShortcutItem shortcutItem = item;
                                shortcutItem.url = url;
                                String name = link_name.getText().toString();
                                shortcutItem.name = name;
                                shortcutItem.position = url.hashCode();
                                links.set(position, shortcutItem);
                                // Saving runs first, so empty slots are renumbered before the
                                // adapter sees the list.
                                saveLinks();
                                linkAdapter.apps = links;
                                linkAdapter.notifyDataSetChanged();

                            }
                        }
                    });
                    builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();

                } catch (Exception e) {
                    ckm.a(e);
                    finish();
                }
            }
        };

        // The list never shrinks on delete. The 0 given to a is overwritten by updateLinkIndexes
        // for every slot whose name is empty.
        deleteListener = new SelectedLinksAdapter.OnRemoveListener() {
            @Override
            public void onRemove(final int position) {
                // Removing a link leaves an empty slot in its place
                ShortcutItem info = new ShortcutItem("", "");
                info.position = 0;
                links.set(position, info);
                updateLinkIndexes();
                linkAdapter.apps = links;
                linkAdapter.notifyDataSetChanged();
                saveLinks();
            }
        };

        // Only the two fields marked @BindView are bound by ButterKnife; this view is looked up by
        // hand.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView_sellected_app);
        boolean isDisable = false;
        links = new ArrayList<>();
        // Each type has its own flag key and its own stored list. A flag of exactly 1 means one
        // column; any other value gives two.
        switch (linkType) {
            case 1:
                isDisable = ctk.a(settings, ctj.dk, 0) == 1;
                links = ctp.k(settings);
                break;
            case 2:
                isDisable = ctk.a(settings, ctj.dl, 0) == 1;
                links = ctp.l(settings);
                break;
            default:
                break;
        }

        if (isDisable) {
            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        } else {
            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        }
        // The adapter gets the same list object that the listeners change, so they can edit it in
        // place before notifying.
        linkAdapter = new SelectedLinksAdapter(links, context, editListener, deleteListener, linkType);
        // The RecyclerView must be given the wrapped adapter, not linkAdapter, for dragging to
        // work. attachRecyclerView comes after setAdapter.
        adapter = swipeManager.createWrappedAdapter(linkAdapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(itemAnimator);
        swipeManager.attachRecyclerView(recyclerView);
        // Set before the listener is attached, so this initial state does not fire the handler and
        // rewrite the stored flag.
        sw_enable_one_line.setChecked(isDisable);

        sw_enable_one_line.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                switch (linkType) {
                    case 1:
                        if (isChecked) {
                            ctk.b(settings, ctj.dk, 1);
                            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            ctk.b(settings, ctj.dk, 0);
                        }
                        ctp.d(ctj.dm, context);
                        break;
                    case 2:
                        if (isChecked) {
                            layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            ctk.b(settings, ctj.dl, 1);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                            recyclerView.setLayoutManager(layoutManager);
                            ctk.b(settings, ctj.dl, 0);
                        }
                        ctp.d(ctj.dn, context);
                        break;
                    default:
                        break;
                }
            }
        });

        tv_change_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens ActivityChangeTitle with ctj.cm set to 6 for type 1 or 7 for type 2. If no
                // activity can handle the intent, the tap does nothing.
                switch (linkType) {
                    case 1:
                        try {
                            Intent intent = new Intent(context,
                                    ActivityChangeTitle.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt(ctj.cm,
                                    6);
                            intent.putExtras(bundle);
                            // With CLEAR_TOP and SINGLE_TOP, an ActivityChangeTitle instance
                            // already in the task is brought back and handed the intent, instead
                            // of a second copy being stacked.
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                        break;
                    case 2:
                        try {
                            Intent intent = new Intent(context,
                                    ActivityChangeTitle.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt(ctj.cm,
                                    7);
                            intent.putExtras(bundle);
                            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                        } catch (ActivityNotFoundException ignored) {
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Only slots with an empty name are renumbered; filled slots keep their position. Example: for [A,
     * empty, B], the middle slot gets position = 1.
     */
    public void updateLinkIndexes() {
        // Empty slots take their list index as position
        for (int i = 0; i < links.size(); ++i) {
            // A slot whose name is null throws here. That would stop saving as well, since
            // saveLinks calls this first.
            ShortcutItem info = links.get(i);
            if (info.name.equals("")) {
                info.position = i;
            }
        }
    }

    /**
     * Every save renumbers empty slots first. It then writes the whole list under the current
     * type; for any other type nothing is stored.
     */
    public void saveLinks() {
        updateLinkIndexes();
        switch (linkType) {
            case 1:
                ctp.n(links, context, settings);
                break;
            case 2:
                ctp.o(links, context, settings);
                break;
            default:
                break;
        }
    }

    /**
     * The wrapped adapter is detached from the RecyclerView before it is passed to releaseAll. Fields
     * are nulled so the views and adapters are not held after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The drag manager is released before the adapter is detached and before
        // WrapperAdapterUtils.releaseAll. Each null check lets onDestroy run even if onCreate
        // stopped early.
        if (swipeManager != null) {
            swipeManager.release();
            swipeManager = null;
        }
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        if (adapter != null) {
            WrapperAdapterUtils.releaseAll(adapter);
            adapter = null;
        }
        if (linkAdapter != null) {
            linkAdapter = null;
        }
        layoutManager = null;
        ctp.a(false);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The toolbar's up arrow (android.R.id.home) closes the screen and consumes the event.
        // Every other item goes to BaseActivity.
        boolean ret = false;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

}
