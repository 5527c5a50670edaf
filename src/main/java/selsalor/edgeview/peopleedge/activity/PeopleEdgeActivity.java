/*
 * Shows an editable grid of chosen contacts for one of two people types, picked from the
 * PEOPLE_TYPE extra. Slots are added through the system phone picker and onActivityResult, removed
 * by swapping in an empty AppItem, and reordered by long-press drag in swap mode. Each add or
 * remove refreshes the adapter and runs saveSelection, which hands the list to ctp.i or ctp.j by
 * type. Two switches pass setting flags on, and a title link starts ActivityChangeTitle.
 * READ_CONTACTS and CALL_PHONE are requested together from onAdd and onResume, and the outcome is
 * checked in onRequestPermissionsResult.
 */
package selsalor.edgeview.peopleedge.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ckm;
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.SelectedAppsAdapter2;
import com.google.android.gms.dynamic.AppItem;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import com.tools.vietbm.peopledge.R;
import selsalor.edgeview.changetitle.activity.ActivityChangeTitle;

import java.util.ArrayList;

public class PeopleEdgeActivity
        extends BaseActivity {
    /**
     * Distinguishes the picker result in onActivityResult from the permission result in
     * onRequestPermissionsResult.
     */
    private final int pickContactRequestCode = 2018;
    private final int permissionRequestCode = 2019;
    /**
     * Column order matters: onActivityResult reads contact_id, display_name, data1 and photo_uri
     * by indices 0 to 3.
     */
    String[] contactProjection;
    SelectedAppsAdapter2 contactAdapter;
    Context context;
    /**
     * Both permissions are always requested together, even when only one is missing.
     */
    String[] permissions = new String[]{"android.permission.READ_CONTACTS", "android.permission.CALL_PHONE"};
    /**
     * A value of 1 or 2 selects the settings keys, the ctp methods that get the list and the title
     * code. Any other value leaves the list empty, and the one-line switch and the title link then
     * do nothing.
     */
    int peopleType;
    /**
     * Slot index chosen in onAdd, or -1 when no pick is waiting; it is reset to -1 once a picked
     * contact is handled.
     */
    int pendingPosition = -1;
    /**
     * Set when a permission request comes back with something still missing; from then on it stops
     * onResume from asking again.
     */
    private boolean permissionDenied = false;
    RecyclerView recyclerView;
    private RecyclerView.Adapter recyclerAdapter;
    ArrayList<AppItem> selectedContacts;
    @BindView(R.id.sw_enable_direct_call)
    SwitchCompat sw_enable_direct_call;
    @BindView(R.id.sw_enable_one_line)
    SwitchCompat sw_enable_one_line;
    PrefStore settings;
    private RecyclerViewDragDropManager selectionHelper;
    StaggeredGridLayoutManager layoutManager;
    @BindView(R.id.tv_change_title)
    TextView tv_change_title;

    public PeopleEdgeActivity() {
        this.contactProjection = new String[]{"contact_id", "display_name", "data1", "photo_uri"};
        this.peopleType = 1;
    }

    private boolean hasMissingPermission() {
        // 0 is PackageManager.PERMISSION_GRANTED, so any other value counts as missing.
        boolean callMissing = ContextCompat.checkSelfPermission(context, "android.permission.CALL_PHONE") != 0;
        boolean contactsMissing = ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") != 0;
        return callMissing || contactsMissing;
    }

    /**
     * Gives every entry with an empty name its list index in order and sets type to 0. Filled entries are
     * left unchanged.
     */
    public final void refreshPositions() {
        for (int i = 0; i < selectedContacts.size(); ++i) {
            final AppItem item = selectedContacts.get(i);
            if (item.name.equals("")) {
                item.order = i;
                item.type = 0;
            }
        }
    }

    /**
     * Renumbers empty slots first, then passes the list with context and settings to ctp.i for
     * type 1 or ctp.j for type 2; other types pass nothing on.
     */
    public final void saveSelection() {
        refreshPositions();
        switch (peopleType) {
            case 1:
                ctp.i(selectedContacts, context, settings);
                return;
            case 2:
                ctp.j(selectedContacts, context, settings);
                return;
            default:
                return;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        int count = 0;
        super.onActivityResult(requestCode, resultCode, data);
        AppItem contact;
        Cursor cursor;
        switch (requestCode) {
            case pickContactRequestCode:
                // -1 is Activity.RESULT_OK; a cancelled pick leaves the list and pendingPosition
                // untouched.
                if (resultCode == -1) {
                    contact = new AppItem();
                    cursor = null;
                    try {
                        Uri uri = data.getData();
                        cursor = this.getContentResolver().query(uri, this.contactProjection, null, null, null);
                        // The rows come from the phone data picked in the add listener. Column 2
                        // ("data1") holds the number, and its hash becomes order.
                        cursor.moveToFirst();
                        // The contact_id column goes into type.
                        contact.type = cursor.getInt(0);
                        contact.name = cursor.getString(1);
                        contact.phone = cursor.getString(2);
                        contact.iconUrl = cursor.getString(3);
                        contact.order = cursor.getString(2).hashCode();
                        if (this.pendingPosition != -1) {
                            // Counts entries before the first one with the same number.
                            for (int j = 0; j < this.selectedContacts.size() && !this.selectedContacts.get(j).phone.equals(contact.phone); ++j) {
                                count++;
                            }
                            // The slot is replaced and the list passed on only when count equals
                            // ctj.a; otherwise ctp.a is given the already-selected message.
                            if (count == ctj.a) {
                                this.selectedContacts.set(this.pendingPosition, contact);
                                this.contactAdapter.items = this.selectedContacts;
                                this.contactAdapter.notifyDataSetChanged();
                                this.saveSelection();
                            } else {
                                ctp.a(R.string.people_edge_contact_already_selected, this.context);
                            }
                            // Cleared whichever branch ran, so a later pick needs a new onAdd.
                            this.pendingPosition = -1;
                        }
                        // On success the cursor is closed here. On any exception, including a null
                        // data intent or an empty cursor, the catch closes it and passes the
                        // exception to ckm.a.
                        if (cursor != null) {
                            cursor.close();
                            return;
                        }
                    } catch (Exception exception) {
                        if (cursor != null) {
                            cursor.close();
                        }
                        ckm.a(exception);
                    }
                }
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstance) {

        super.onCreate(savedInstance);
        // Without extras peopleType stays 1; extras that lack the key give getInt's default of 0,
        // which falls to the default branches below.
        if (getIntent().getExtras() != null) peopleType = getIntent().getExtras().getInt("PEOPLE_TYPE");
        context = this;
        settings = ctp.b(context);
        setContentView(R.layout.activity_select_people_edge);
        // A toolbar setup failure goes to ckm.a and does not stop the rest of onCreate.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.people_edge));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception exception) {
            ckm.a(exception);
        }
        // Fills the two switches and the title text; this must run before their listeners are set
        // below.
        ButterKnife.bind(this);
        final DraggableItemAnimator itemAnimator = new DraggableItemAnimator();
        layoutManager = new StaggeredGridLayoutManager(2, 1);
        selectionHelper = new RecyclerViewDragDropManager();
        // Drags start only on long press, and a drop swaps the two items instead of shifting the
        // ones between them.
        selectionHelper.setInitiateOnLongPress(true);
        selectionHelper.setInitiateOnMove(false);
        selectionHelper.setInitiateOnTouch(false);
        selectionHelper.setItemMoveMode(RecyclerViewDragDropManager.ITEM_MOVE_MODE_SWAP);
        selectionHelper.setCheckCanDropEnabled(true);
        final SelectedAppsAdapter2.OnAddListener onAddListener = new SelectedAppsAdapter2.OnAddListener() {
            @Override
            public final void onAdd(int position) {
                // Stored before any permission check so the slot is known when the picker returns.
                pendingPosition = position;
                try {
                    // If READ_CONTACTS is missing, both permissions are requested and this tap
                    // ends there. Otherwise the picker lists phone rows, so the returned URI
                    // points at a phone data row that contactProjection can read.
                    if (ContextCompat.checkSelfPermission(context, "android.permission.READ_CONTACTS") != 0) {
                        ActivityCompat.requestPermissions((Activity) context, permissions, permissionRequestCode);
                        return;
                    }
                    ((Activity) context).startActivityForResult(new Intent("android.intent.action.PICK", ContactsContract.CommonDataKinds.Phone.CONTENT_URI), pickContactRequestCode);
                    return;
                } catch (Exception exception) {
                    ckm.a(exception);
                }
            }
        };
        final SelectedAppsAdapter2.OnRemoveListener onRemoveListener = new SelectedAppsAdapter2.OnRemoveListener() {
            @Override
            public final void onRemove(int position, AppItem removed) {
                // The removed slot keeps its place as an empty item whose order takes the removed
                // item's type; refreshPositions then runs before the adapter refresh and
                // saveSelection.
                AppItem emptyItem = new AppItem("", "", "");
                emptyItem.order = removed.type;
                selectedContacts.set(position, emptyItem);
                refreshPositions();
                contactAdapter.items = selectedContacts;
                contactAdapter.notifyDataSetChanged();
                saveSelection();
            }
        };
        this.recyclerView = ((RecyclerView) this.findViewById(R.id.recyclerView_sellected_app));
        selectedContacts = new ArrayList<>();
        final boolean oneLine;
        // Types 1 and 2 read their one-line flag, where 1 means on and the default is 0, and load
        // their list from ctp.f or ctp.g. Other types keep the empty list created above.
        switch (peopleType) {
            case 1:
                oneLine = ctk.a(settings, ctj.dc, 0) == 1;
                selectedContacts = ctp.f(this.settings);
                break;
            case 2:
                oneLine = ctk.a(settings, ctj.dd, 0) == 1;
                selectedContacts = ctp.g(this.settings);
                break;
            default:
                oneLine = false;
                break;
        }
        // One column when oneLine is set and two otherwise, both vertical.
        if (oneLine) {
            layoutManager = new StaggeredGridLayoutManager(1, 1);
        } else {
            layoutManager = new StaggeredGridLayoutManager(2, 1);
        }
        this.recyclerView.setLayoutManager(layoutManager);
        this.contactAdapter = new SelectedAppsAdapter2(this.selectedContacts, this.context, onAddListener, onRemoveListener, this.peopleType);
        // The RecyclerView gets the drag manager's wrapped adapter instead of contactAdapter
        // itself, and the manager is attached only after that.
        this.recyclerAdapter = this.selectionHelper.createWrappedAdapter(this.contactAdapter);
        this.recyclerView.setAdapter(this.recyclerAdapter);
        this.recyclerView.setItemAnimator(itemAnimator);
        this.selectionHelper.attachRecyclerView(this.recyclerView);
        // The direct-call flag uses ctj.aG whichever type is shown, so both types share it.
        final boolean directCall = ctk.a(settings, ctj.aG, 0) == 1;
        sw_enable_direct_call.setChecked(directCall);
        // Passes 1 or 0 under ctj.aG to ctk.b on each change.
        sw_enable_direct_call.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ctk.b(settings, ctj.aG, 1);
                } else {
                    ctk.b(settings, ctj.aG, 0);
                }
            }
        });
        sw_enable_one_line.setChecked(oneLine);
        // Swaps the layout manager at once and passes the new flag under the type's key. It then
        // calls ctp.d with a type-specific key; other types ignore the switch.
        sw_enable_one_line.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                switch (peopleType) {
                    case 1:
                        if (b) {
                            ctk.b(settings, ctj.dc, 1);
                            layoutManager = new StaggeredGridLayoutManager(1, 1);
                            recyclerView.setLayoutManager(layoutManager);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2, 1);
                            recyclerView.setLayoutManager(layoutManager);
                            ctk.b(settings, ctj.dc, 0);
                        }
                        ctp.d(ctj.de, context);
                        break;
                    case 2:
                        if (b) {
                            layoutManager = new StaggeredGridLayoutManager(1, 1);
                            recyclerView.setLayoutManager(layoutManager);
                            ctk.b(settings, ctj.dd, 1);
                        } else {
                            layoutManager = new StaggeredGridLayoutManager(2, 1);
                            recyclerView.setLayoutManager(layoutManager);
                            ctk.b(settings, ctj.dd, 0);
                        }
                        ctp.d(ctj.df, context);
                        break;
                    default:

                        break;
                }
            }
        });
        tv_change_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Type 1 passes 2 and type 2 passes 3 under ctj.cm to ActivityChangeTitle; a
                // missing activity is ignored.
                switch (peopleType) {
                    case 1:
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putInt(ctj.cm, 2);
                            Intent intent = new Intent(context, ActivityChangeTitle.class);
                            intent.putExtras(bundle);
                            intent.setFlags(872415232);
                            context.startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException notFound) {
                            return;
                        }
                    case 2:
                        try {
                            Bundle bundle = new Bundle();
                            bundle.putInt(ctj.cm, 3);
                            Intent intent = new Intent(context, ActivityChangeTitle.class);
                            intent.putExtras(bundle);
                            intent.setFlags(872415232);
                            context.startActivity(intent);
                            return;
                        } catch (ActivityNotFoundException notFound) {
                            return;
                        }
                    default:
                        return;
                }
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The drag manager is released before the RecyclerView drops its adapter, and
        // WrapperAdapterUtils.releaseAll then frees the wrapped adapter chain. Fields are nulled
        // so that views and adapters are not held after destroy, and the method ends by passing
        // false to ctp.a.
        if (this.selectionHelper != null) {
            this.selectionHelper.release();
            this.selectionHelper = null;
        }
        if (this.recyclerView != null) {
            this.recyclerView.setItemAnimator(null);
            this.recyclerView.setAdapter(null);
            this.recyclerView = null;
        }
        if (this.recyclerAdapter != null) {
            WrapperAdapterUtils.releaseAll(this.recyclerAdapter);
            this.recyclerAdapter = null;
        }
        this.contactAdapter = null;
        this.layoutManager = null;
        ctp.a(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            default:
                return super.onOptionsItemSelected(menuItem);
            // The toolbar's up arrow closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            default:


                return;
            case permissionRequestCode:

                // Below API 23, or with either permission still missing, the request counts as
                // denied; only a full grant reaches the three ctp.d calls. The picker is not
                // opened here, so the slot has to be tapped again.
                if (Build.VERSION.SDK_INT < 23 || hasMissingPermission()) {
                    permissionDenied = true;
                    return;
                }
                ctp.d(ctj.at, context);
                ctp.d(ctj.aw, context);
                ctp.d(ctj.aD, context);
                return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On API 23 and up, a resume with a permission missing asks again, unless the user has
        // already denied a request.
        if (Build.VERSION.SDK_INT < 23 || permissionDenied || !hasMissingPermission()) {
            return;
        }
        ActivityCompat.requestPermissions((Activity) context, permissions, permissionRequestCode);
    }
}
