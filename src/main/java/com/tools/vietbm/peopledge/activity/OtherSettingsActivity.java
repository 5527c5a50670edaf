/*
 * Shows a settings screen of switches and rows, plus a list where the user recolors edge panels.
 * onCreate sets each of the six switches from the value ctk.a returns for its ctj key before any
 * listener exists. The listeners then pass 0 or 1 to ctk.b and either call ctp.d or restart
 * RestartService after 150 ms. Edge panels arrive from a background EdgeLoader, and only then are
 * edges and edgeAdapter filled. A color row click records selectedPosition and selectedTarget and
 * opens a ColorPickerDialog. onColorSelected uses that pair, and onDialogDismissed clears it and
 * posts a SaveEdgesRunnable.
 */
package com.tools.vietbm.peopledge.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.dynamic.ckm;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.ChangeTitleClickListener;
import com.google.android.gms.dynamic.SaveEdgesRunnable;
import com.google.android.gms.dynamic.EdgeBackgroundAdapter;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.EdgePanel;
import com.google.android.gms.dynamic.du;
import com.google.android.gms.dynamic.yq;
import com.google.android.gms.dynamic.ys;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.service.RestartService;

import java.util.ArrayList;

/**
 * Implements ColorPickerDialogListener because the pickers are shown with this activity, so their
 * results come back to onColorSelected and onDialogDismissed.
 */
public class OtherSettingsActivity extends BaseActivity implements ColorPickerDialogListener {
    private LinearLayoutManager layoutManager;
    RecyclerView edgeRecyclerView;
    EdgeBackgroundAdapter edgeAdapter;
    /**
     * Both stay -1 until a color listener picks an edge. Target 1 is the background color field g
     * and target 2 is the text field h.
     */
    int selectedPosition = -1;
    int selectedTarget = -1;
    public Context context;
    public PrefStore prefs;
    /**
     * Starts null, becomes an empty list in onCreate and is then replaced by the list EdgeLoader
     * delivers. ResetColorsRunnable also assigns it.
     */
    public ArrayList<EdgePanel> edges;

    EdgeBackgroundAdapter.OnBackgroundColorClickListener textColorListener;
    EdgeBackgroundAdapter.OnTextColorClickListener backgroundColorListener;
    
    SwitchCompat removeSupportSwitch;
    SwitchCompat hideNavigationSwitch;

    AdView adView;
    ys adRequest;

    private RelativeLayout removeSupportLayout;
    private RelativeLayout hideNavigationLayout;
    private TextView resetDefaultText;
    private TextView edgeTitleText;
    private SwitchCompat fullScreenSwitch;
    private SwitchCompat landscapeSwitch;
    private SwitchCompat showInLockSwitch;
    private SwitchCompat removeAddSwitch;


    /**
     * Raw AsyncTask: doInBackground calls ctp.c(context, prefs) off the main thread, and
     * onPostExecute casts the result to ArrayList<EdgePanel> on the main thread and passes it to
     * deliver.
     */
    @SuppressLint("StaticFieldLeak")
    class EdgeLoader extends AsyncTask {
        private Context context;

        private EdgeLoader(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] objects) {
            return ctp.c(context, prefs);
        }

        @Override
        protected void onPostExecute(Object o) {
            deliver((ArrayList<EdgePanel>) o);
        }

        /**
         * Only forwards to AsyncTask.onPostExecute; the instance built in onCreate overrides it to
         * consume the list after calling super.
         */
        protected void deliver(ArrayList<EdgePanel> edgePanels) {
            super.onPostExecute(edgePanels);
        }
    }

    @Override
    public final void onColorSelected(int requestId, int colorId) {
        // Drops a color that arrives while no row is selected, such as after onDialogDismissed has
        // reset both values to -1.
        if (selectedPosition == -1 || selectedTarget == -1)
            return;


        // Example: tapping a row at position 3 through backgroundColorListener sets selectedTarget
        // to 2, so the color goes to edges.get(3).h. A target other than 1 or 2 changes nothing,
        // but updateEdges still runs.
        switch (selectedTarget) {
            case 1:
                edges.get(selectedPosition).g = colorId;
                break;
            case 2:
                edges.get(selectedPosition).h = colorId;
                break;
        }
        // Refreshes the rows with the changed list; nothing here saves it, which happens when the
        // dialog is dismissed.
        edgeAdapter.updateEdges(edges);

    }

    @Override
    public void onDialogDismissed(int dialogId) {
        // Clears the selection first, so a color that comes in later without a new row click is
        // ignored by the guard in onColorSelected.
        selectedPosition = -1;
        selectedTarget = -1;
        // Handler() binds to the calling thread's looper, so SaveEdgesRunnable runs after this
        // dismiss callback returns rather than inside it.
        new Handler().post(new SaveEdgesRunnable(this));
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Set true only in the ad listener's a().
     */
    boolean adShown = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // All setup sits in one try, so any exception goes to ckm.a and skips the rest of
        // onCreate. The inner try lets a toolbar failure continue past it.
        try {
            super.onCreate(savedInstanceState);
            context = this;
            // prefs must be set before EdgeLoader starts, because doInBackground reads it.
            prefs = ctp.b(context);
            setContentView(R.layout.activity_other_settings);
            try {
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                toolbar.setTitle(getString(R.string.other_settings));
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } catch (Exception e) {
                ckm.a(e);
            }

            adView = (AdView) findViewById(R.id.adView);

            removeSupportLayout = (RelativeLayout) findViewById(R.id.remove_support_view);
            removeSupportSwitch = (SwitchCompat) findViewById(R.id.sw_remove_support_view);


            fullScreenSwitch = (SwitchCompat) findViewById(R.id.sw_full_screen_mode);
            landscapeSwitch = (SwitchCompat) findViewById(R.id.sw_landscape_mode);
            showInLockSwitch = (SwitchCompat) findViewById(R.id.sw_show_in_lock);
            removeAddSwitch = (SwitchCompat) findViewById(R.id.sw_remove_add_btn);

            // A value of 1 checks the switch; 0 or any other value unchecks it.
            int removeSupportViewValue = ctk.a(prefs, ctj.cV, 0);
            if (removeSupportViewValue == 1) {
                removeSupportSwitch.setChecked(true);

            } else {
                removeSupportSwitch.setChecked(false);
            }
            // The row click reads the value again instead of trusting the switch. For example, 1
            // leads to writing 0 and unchecking, while anything else leads to writing 1 and
            // checking. ctp.d(ctj.cW, context) is called afterwards in both cases.
            removeSupportLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int removeSupportViewValue = ctk.a(prefs, ctj.cV, 0);
                    if (removeSupportViewValue == 1) {
                        ctk.b(prefs, ctj.cV, 0);
                        removeSupportSwitch.setChecked(false);

                    } else {
                        ctk.b(prefs, ctj.cV, 1);
                        removeSupportSwitch.setChecked(true);

                    }
                    ctp.d(ctj.cW, context);
                }
            });

            hideNavigationLayout = (RelativeLayout) findViewById(R.id.hide_navigation_bar);
            resetDefaultText = (TextView) findViewById(R.id.reset_default);
            edgeTitleText = (TextView) findViewById(R.id.edit_edge_title);
            
            hideNavigationSwitch = (SwitchCompat) findViewById(R.id.sw_hide_navigation_bar);
            // Only shows or hides the row; the switch below is initialized and wired either way.
            if (ctp.a(getResources())) {
                //show
                hideNavigationLayout.setVisibility(View.VISIBLE);
            } else {
                //hide
                hideNavigationLayout.setVisibility(View.GONE);
            }
            // Unlike the other settings here, this passes 1 rather than 0 as the third argument to
            // ctk.a, both here and in the click handler.
            int hideNavigationBarValue = ctk.a(prefs, ctj.cX, 1);
            if (hideNavigationBarValue == 1) {
                hideNavigationSwitch.setChecked(true);

            } else {
                hideNavigationSwitch.setChecked(false);
            }
            
            hideNavigationLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int hideNavigationBarValue = ctk.a(prefs, ctj.cX, 1);
                    if (hideNavigationBarValue == 1) {
                        ctk.b(prefs, ctj.cX, 0);
                        hideNavigationSwitch.setChecked(false);

                    } else {
                        ctk.b(prefs, ctj.cX, 1);
                        hideNavigationSwitch.setChecked(true);

                    }
                    ctp.d(ctj.cZ, context);
                }
            });


            edgeRecyclerView = (RecyclerView) findViewById(R.id.recyclerView_edge);
            layoutManager = new LinearLayoutManager(context);
            edgeRecyclerView.setLayoutManager(layoutManager);

            // The recycler view has no adapter until deliver runs, so the list stays empty until
            // then.
            edges = new ArrayList<>();

            textColorListener = new EdgeBackgroundAdapter.OnBackgroundColorClickListener() {
                @Override
                public void onItemClick(int position, EdgePanel edge) {
                    // isEditable(edge.d) decides between opening the picker and showing the
                    // still_up_comming text through ctp.a with the recycler view.
                    if (isEditable(edge.d)) {
                        // The selection is stored before the picker opens, so onColorSelected knows
                        // which edge and which field to change.
                        selectedPosition = position;
                        selectedTarget = 1;

                        // The picker starts at edge.g and allows alpha, so the int passed to
                        // onColorSelected can carry any alpha value.
                        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                        builder.setColor(edge.g);
                        builder.setShowAlphaSlider(true);
                        builder.show(OtherSettingsActivity.this);
                    } else {
                        ctp.a(context.getString(R.string.still_up_comming), edgeRecyclerView);
                    }

                }
            };

            backgroundColorListener = new EdgeBackgroundAdapter.OnTextColorClickListener() {
                @Override
                public void onItemClick(int position, EdgePanel edge) {
                    if (isEditable(edge.d)) {
                        selectedPosition = position;
                        selectedTarget = 2;
                        ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                        // Same flow as the listener above, but the picker starts at edge.h and
                        // target 2 sends the chosen color to h.
                        builder.setColor(edge.h);
                        builder.setShowAlphaSlider(true);
                        builder.show(OtherSettingsActivity.this);
                    } else {
                        ctp.a(context.getString(R.string.still_up_comming), edgeRecyclerView);
                    }

                }
            };

            // Anonymous subclass: deliver calls super, replaces edges and then builds the adapter
            // with both color listeners. The listeners are passed only to this adapter, so color
            // clicks become possible only after this runs. THREAD_POOL_EXECUTOR runs the load on
            // the parallel pool instead of AsyncTask's serial default.
            new EdgeLoader(context) {
                @Override
                protected void onPostExecute(Object o) {
                    deliver((ArrayList<EdgePanel>) o);
                }

                protected void deliver(ArrayList<EdgePanel> edgePanels) {
                    super.deliver(edgePanels);
                    edges = edgePanels;
                    edgeAdapter = new EdgeBackgroundAdapter(edges, context, textColorListener, backgroundColorListener);
                    edgeRecyclerView.setAdapter(edgeAdapter);
                    du.a(edgeRecyclerView);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // ResetDefaultClickListener asks for confirmation before anything is reset.
            resetDefaultText.setOnClickListener(new ResetDefaultClickListener(this));


            // setChecked comes before setOnCheckedChangeListener so restoring the saved state does
            // not fire the listener and write the value again.
            boolean navigationFullScreenState = ctk.a(prefs, ctj.bb, 0) == 1;
            fullScreenSwitch.setChecked(navigationFullScreenState);
            fullScreenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checking writes 1 to bb and also 0 to aN. Unchecking writes only 0 to bb and
                    // leaves aN unchanged.
                    if (isChecked) {
                        ctk.b(prefs, ctj.bb, 1);
                        ctk.b(prefs, ctj.aN, 0);
                    } else {
                        ctk.b(prefs, ctj.bb, 0);
                    }
                    ctp.d(ctj.bc, context);
                }
            });

            // Writes 1 or 0 to cY to match the switch, then calls ctp.d(ctj.da, context).
            boolean landscapeModeHideState = ctk.a(prefs, ctj.cY, 0) == 1;
            landscapeSwitch.setChecked(landscapeModeHideState);
            landscapeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        ctk.b(prefs, ctj.cY, 1);
                    } else {
                        ctk.b(prefs, ctj.cY, 0);
                    }
                    ctp.d(ctj.da, context);
                }
            });
            // On Android 8.0 (API 26) and later the switch is hidden, though its state and
            // listener are still set below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                showInLockSwitch.setVisibility(View.GONE);
            }
            boolean showInLockScreenState = ctk.a(prefs, ctj.db, 0) == 1;
            showInLockSwitch.setChecked(showInLockScreenState);
            showInLockSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        ctk.b(prefs, ctj.db, 1);
                    } else {
                        ctk.b(prefs, ctj.db, 0);
                    }

                     // After a 150 ms delay, starts RestartService with action ctj.az; the switch
                     // below uses the same delayed restart.
                     new Handler().postDelayed(new Runnable() {
                         public void run() {
                             Intent serviceIntent = new Intent(OtherSettingsActivity.this, RestartService.class);
                             serviceIntent.setAction(ctj.az);
                             context.startService(serviceIntent);
                         }
                     }, 150);

                }
            });
            // Same pattern for ctj.E: 1 checks the switch, and each change writes 0 or 1 and then
            // restarts the service.
            boolean enableAddBtn = ctk.a(prefs,ctj.E,0)==1;
            removeAddSwitch.setChecked(enableAddBtn);
            removeAddSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked){
                        ctk.b(prefs,ctj.E,1);
                    }
                    else {
                        ctk.b(prefs,ctj.E,0);
                    }

                     new Handler().postDelayed(new Runnable() {
                         public void run() {
                             Intent serviceIntent = new Intent(OtherSettingsActivity.this, RestartService.class);
                             serviceIntent.setAction(ctj.az);
                             context.startService(serviceIntent);
                         }
                     }, 150);
                }
            });
            edgeTitleText.setOnClickListener(new ChangeTitleClickListener(this));

            // The a() override sets adShown and makes adView visible unless ctp.m(prefs) returns
            // true. a(int) only calls super.
            adView.setAdListener(new yq() {
                @Override
                public final void a() {
                    super.a();
                    adShown = true;

                    if (!ctp.m(prefs) && adView != null && adShown) {
                        adView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public final void a(int i) {
                    super.a(i);
                }
            });

            // The request is built and passed to adView.a last, after the listener is attached.
            adRequest = new ys.a().a();
            adView.a(adRequest);

        } catch (Exception e) {
            ckm.a(e);
        }
    }

    /**
     * Returns false only for the four keys ab, ae, af and X, and true for every other key. A null
     * key throws NullPointerException from equals.
     */
    public static boolean isEditable(String key) {
        if (key.equals(ctj.ab) || key.equals(ctj.ae)
                || key.equals(ctj.af) || key.equals(ctj.X)
                ) {
            return false;
        } else {
            return true;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow enabled by setDisplayHomeAsUpEnabled finishes the activity; any other
        // item goes to super.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
