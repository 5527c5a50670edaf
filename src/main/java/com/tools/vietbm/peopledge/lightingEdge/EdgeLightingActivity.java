/*
 * Settings screen for edge lighting. It binds its views, fills each control from the PrefStore
 * through ctk.a, and on each seek bar change writes the value back with ctk.b and then calls ctp.d
 * for that key and again for ctj.dV. The colors array is shared with IncomingColorCountListener
 * and onColorSelected: slot 0 holds how many swatches are shown, slots 1 to 6 hold the swatch
 * colors, and ctp.a receives the whole array. From API 23, onResume waits for READ_PHONE_STATE
 * before it syncs the service switch from ctp.h and loads the banner ad.
 */
package com.tools.vietbm.peopledge.lightingEdge;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.dynamic.ckm;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.google.android.gms.dynamic.cqs;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ColorSetupRunnable;
import com.google.android.gms.dynamic.LightingTypeListener;
import com.google.android.gms.dynamic.NotificationAccessListener;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import com.google.android.gms.dynamic.yq;
import com.google.android.gms.dynamic.ys;
import com.gregacucnik.EditableSeekBar;
import com.tools.vietbm.peopledge.R;

/**
 * Implements ColorPickerDialogListener, so the color picker reports each pick to onColorSelected
 * and its closing to onDialogDismissed.
 */
public class EdgeLightingActivity extends AppCompatActivity implements ColorPickerDialogListener {
    @BindView(R.id.seekBar_edge_lighting_corner)
    EditableSeekBar seekBar_edge_lighting_corner;
    @BindView(R.id.seekBar_edge_lighting_duration)
    EditableSeekBar seekBar_edge_lighting_duration;
    @BindView(R.id.seekBar_edge_lighting_size)
    EditableSeekBar seekBar_edge_lighting_size;
    @BindView(R.id.seekBar_edge_lighting_style)
    EditableSeekBar seekBar_edge_lighting_style;
    @BindView(R.id.seekBar_edge_lighting_time)
    EditableSeekBar seekBar_edge_lighting_time;
    @BindView(R.id.change_color_lighting)
    TextView change_color_lighting;
    @BindView(R.id.sw_enable_lighting_service)
    SwitchCompat sw_enable_lighting_service;
    @BindView(R.id.radio_group_type)
    RadioGroup radio_group_type;
    //Number color show color incoming
    @BindView(R.id.seekBar_num_color_incoming)
    public EditableSeekBar seekBar_num_color_incoming;
    @BindView(R.id.color1)
    public TextView color1;
    @BindView(R.id.color2)
    public TextView color2;
    @BindView(R.id.color3)
    public TextView color3;
    @BindView(R.id.color4)
    public TextView color4;
    @BindView(R.id.color5)
    public TextView color5;
    @BindView(R.id.color6)
    public TextView color6;
    /**
     * Public, like context, so helper listeners such as IncomingColorCountListener can reach the
     * store; it is assigned in onCreate before any listener is attached.
     */
    public PrefStore settings;
    public Context context;
    AdView adView;
    /**
     * Passed whole to requestPermissions in onResume; keep it in step with the single permission
     * that lacksPhoneStatePermission checks.
     */
    private String[] permissions = {
            Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Must stay a compile-time constant because onRequestPermissionsResult uses it as a case
     * label; results with any other code are not handled.
     */
    private final int permissionRequestCode = 20247;
    // Set once the user has denied READ_PHONE_STATE, so it is not requested again on resume
    private boolean phoneStateDenied = false;
    //Number of Color incoming call
    public int[] colors;
    public int colorCount = 6;
    /**
     * Index of the swatch being edited, 1 to 6, matching color1 to color6 and the same slot in
     * colors; -1 means no swatch is chosen, so picks are dropped.
     */
    public int selectedColorIndex = -1;
    // Set once the banner ad has loaded
    boolean adLoaded = false;

    /**
     * Static so IncomingColorCountListener can call it with the activity's six swatch views.
     */
    public static void updateColorViews(int newColorCount, TextView color1, TextView color2, TextView color3, TextView color4, TextView color5, TextView color6) {
        // Shows the first newColorCount swatches and sets the rest to GONE, so hidden ones take no
        // layout space; for example, 4 leaves color1 to color4 visible and hides color5 and
        // color6. Counts outside 2 to 6 match no case and leave visibility unchanged.
        switch (newColorCount) {
            case 2:
                color1.setVisibility(View.VISIBLE);
                color2.setVisibility(View.VISIBLE);
                color3.setVisibility(View.GONE);
                color4.setVisibility(View.GONE);
                color5.setVisibility(View.GONE);
                color6.setVisibility(View.GONE);
                break;
            case 3:
                color1.setVisibility(View.VISIBLE);
                color2.setVisibility(View.VISIBLE);
                color3.setVisibility(View.VISIBLE);
                color4.setVisibility(View.GONE);
                color5.setVisibility(View.GONE);
                color6.setVisibility(View.GONE);
                break;
            case 4:
                color1.setVisibility(View.VISIBLE);
                color2.setVisibility(View.VISIBLE);
                color3.setVisibility(View.VISIBLE);
                color4.setVisibility(View.VISIBLE);
                color5.setVisibility(View.GONE);
                color6.setVisibility(View.GONE);
                break;
            case 5:
                color1.setVisibility(View.VISIBLE);
                color2.setVisibility(View.VISIBLE);
                color3.setVisibility(View.VISIBLE);
                color4.setVisibility(View.VISIBLE);
                color5.setVisibility(View.VISIBLE);
                color6.setVisibility(View.GONE);
                break;
            case 6:
                color1.setVisibility(View.VISIBLE);
                color2.setVisibility(View.VISIBLE);
                color3.setVisibility(View.VISIBLE);
                color4.setVisibility(View.VISIBLE);
                color5.setVisibility(View.VISIBLE);
                color6.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Queries the live grant state on each call, so it reflects changes the user made in system
     * settings while the activity was paused.
     */
    private boolean lacksPhoneStatePermission() {
        return ActivityCompat.checkSelfPermission(EdgeLightingActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
    }

    // Color pick Listen
    @Override
    public final void onColorSelected(int dialogId, int color) {
        // A value of -1 means no swatch was chosen, so the pick is ignored; dialogId is never
        // consulted.
        if (selectedColorIndex != -1) {
            // Slot number equals swatch number: picking a color while selectedColorIndex is 3
            // stores it in colors[3] and tints color3, leaving slot 0 for the count.
            colors[selectedColorIndex] = color;
            // Each swatch background must be a GradientDrawable, or the cast throws
            // ClassCastException.
            switch (selectedColorIndex) {
                case 1:
                    ((GradientDrawable) color1.getBackground()).setColor(color);
                    break;
                case 2:
                    ((GradientDrawable) color2.getBackground()).setColor(color);
                    break;
                case 3:
                    ((GradientDrawable) color3.getBackground()).setColor(color);
                    break;
                case 4:
                    ((GradientDrawable) color4.getBackground()).setColor(color);
                    break;
                case 5:
                    ((GradientDrawable) color5.getBackground()).setColor(color);
                    break;
                case 6:
                    ((GradientDrawable) color6.getBackground()).setColor(color);
                    break;
            }
        }
    }

    @Override
    public final void onDialogDismissed(int dialogId) {
        // Hands the whole array, count slot included, to ctp.a once the picker closes, not on each
        // pick.
        ctp.a(settings, colors);
        // Reset so a later color event with no swatch chosen is ignored by onColorSelected.
        selectedColorIndex = -1;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Whatever cqs.a returns for newBase becomes this activity's base context, so later
        // resource lookups go through it.
        super.attachBaseContext(cqs.a(newBase));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getAttributes().windowAnimations = R.style.custom_animation_ac;

        context = this;
        // Every control and listener below reads settings, so it is loaded before any view is
        // filled.
        settings = ctp.b(context);

        setContentView(R.layout.activity_test);

        // Toolbar failures, such as a missing toolbar view or a null action bar, are passed to
        // ckm.a, and the rest of onCreate still runs.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle("" + getString(R.string.edge_lighting));
            setSupportActionBar(toolbar);

            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception ex) {
            ckm.a(ex);
        }
        // Fills every @BindView field through EdgeLightingActivity_ViewBinding. It must follow
        // setContentView, and it throws if any bound id is absent from activity_test.
        ButterKnife.bind(this);

        // The Handler is created on the main thread, so ColorSetupRunnable runs on the main looper
        // only after onCreate returns, by which time views and settings are set.
        new Handler().post(new ColorSetupRunnable(this));

        // Store Type show edge_lighting
        int type = ctk.a(settings, ctj.dS, 0);
        ((RadioButton) radio_group_type.getChildAt(type)).setChecked(true);
        // The stored type is used directly as a child index of the group, so it must lie between 0
        // and the child count minus one. The listener is attached only after the initial check, so
        // that check does not reach LightingTypeListener.
        radio_group_type.setOnCheckedChangeListener(new LightingTypeListener(this));
        // Corner
        int corner = ctk.a(settings, ctj.dN, 69);
        // The start value is what ctk.a returns for ctj.dN, with 69 passed as its last argument.
        seekBar_edge_lighting_corner.setValue(corner);
        // a(int) stores the value it is handed, while b(SeekBar) re-reads getValue() from the
        // bound seek bar; both then make the same two ctp.d calls, and a(SeekBar) does nothing.
        seekBar_edge_lighting_corner.setOnEditableSeekBarChangeListener(new EditableSeekBar.a() {
            @Override
            public void a(SeekBar seekBar) {

            }

            @Override
            public void a(int value) {
                ctk.b(settings, ctj.dN, value);
                // The order is the same in every seek bar listener: the changed key's own ctp.d
                // call comes first, then the call for ctj.dV.
                ctp.d(ctj.dN, context);
                ctp.d(ctj.dV, context);
            }

            @Override
            public void b(SeekBar seekbar) {
                ctk.b(settings, ctj.dN, seekBar_edge_lighting_corner.getValue());
                ctp.d(ctj.dN, context);
                ctp.d(ctj.dV, context);
            }
        });

        // Duration
        int duration = ctk.a(settings, ctj.dO, 50);
        seekBar_edge_lighting_duration.setValue(duration);
        // Same pattern as the corner bar, with key ctj.dO and 50 as the last argument to ctk.a.
        seekBar_edge_lighting_duration.setOnEditableSeekBarChangeListener(new EditableSeekBar.a() {
            @Override
            public void a(SeekBar seekBar) {

            }

            @Override
            public void a(int value) {
                ctk.b(settings, ctj.dO, value);
                ctp.d(ctj.dO, context);
                ctp.d(ctj.dV, context);
            }

            @Override
            public void b(SeekBar seekbar) {
                ctk.b(settings, ctj.dO, seekBar_edge_lighting_duration.getValue());
                ctp.d(ctj.dO, context);
                ctp.d(ctj.dV, context);
            }
        });
        // Size show alert
        int size = ctk.a(settings, ctj.dP, 30);
        seekBar_edge_lighting_size.setValue(size);
        // Same pattern with key ctj.dP and 30 passed to ctk.a; declaring b before a(int) changes
        // nothing.
        seekBar_edge_lighting_size.setOnEditableSeekBarChangeListener(new EditableSeekBar.a() {
            @Override
            public void a(SeekBar seekBar) {

            }

            @Override
            public void b(SeekBar seekBar) {
                ctk.b(settings, ctj.dP, seekBar_edge_lighting_size.getValue());
                ctp.d(ctj.dP, context);
                ctp.d(ctj.dV, context);
            }

            @Override
            public void a(int value) {
                ctk.b(settings, ctj.dP, value);
                ctp.d(ctj.dP, context);
                ctp.d(ctj.dV, context);
            }
        });
        // Style alert incoming
        int style = ctk.a(settings, ctj.dQ, 1);
        seekBar_edge_lighting_style.setValue(style);
        // Same pattern with key ctj.dQ and 1 passed to ctk.a.
        seekBar_edge_lighting_style.setOnEditableSeekBarChangeListener(new EditableSeekBar.a() {
            @Override
            public void a(SeekBar seekBar) {

            }

            @Override
            public void a(int value) {
                ctk.b(settings, ctj.dQ, value);
                ctp.d(ctj.dQ, context);
                ctp.d(ctj.dV, context);
            }

            @Override
            public void b(SeekBar seekBar) {
                ctk.b(settings, ctj.dQ, seekBar_edge_lighting_style.getValue());
                ctp.d(ctj.dQ, context);
                ctp.d(ctj.dV, context);

            }
        });
        // Time
        int time = ctk.a(settings, ctj.dR, 30);
        seekBar_edge_lighting_time.setValue(time);
        // Same pattern with key ctj.dR and 30 passed to ctk.a.
        seekBar_edge_lighting_time.setOnEditableSeekBarChangeListener(new EditableSeekBar.a() {
            @Override
            public void a(SeekBar seekBar) {

            }

            @Override
            public void a(int value) {
                ctk.b(settings, ctj.dR, value);
                ctp.d(ctj.dR, context);
                ctp.d(ctj.dV, context);
            }

            @Override
            public void b(SeekBar seekbar) {
                ctk.b(settings, ctj.dR, seekBar_edge_lighting_time.getValue());
                ctp.d(ctj.dR, context);
                ctp.d(ctj.dV, context);
            }
        });
        //go change color
        change_color_lighting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent_search = new Intent(context, ColorLightingActivity.class);
                    // CLEAR_TOP combined with SINGLE_TOP brings an existing ColorLightingActivity
                    // in the task to the front and delivers the intent to it, rather than stacking
                    // another instance.
                    intent_search.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP |
                            Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent_search);
                } catch (ActivityNotFoundException ex) {
                    // If no activity handles the intent, the click does nothing.
                    return;
                }
            }
        });
        // service permistion
        sw_enable_lighting_service.setOnCheckedChangeListener(new NotificationAccessListener(EdgeLightingActivity.this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ctp.a(false);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home is the up arrow enabled in onCreate; it finishes this activity instead of
            // navigating to a declared parent.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // If READ_PHONE_STATE is still denied it is not requested again; the switch and ads
            // are set up only in onResume once it is granted.
            case permissionRequestCode:
                // Runtime permissions exist only from API 23, so a result is acted on only there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // grantResults is not read and the permission is queried again, so a cancelled
                    // request with empty results counts as a denial.
                    if (lacksPhoneStatePermission()) {
                        phoneStateDenied = true;
                    }
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // From API 23 the permission gates the rest. If it is missing and not yet denied, it is
        // requested, and the setup below waits for the onResume that follows the dialog. If it is
        // missing and was denied, nothing is set up. Below API 23 permissions are granted at
        // install, so setup always runs.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (lacksPhoneStatePermission()) {
                if (!phoneStateDenied)
                    ActivityCompat.requestPermissions(EdgeLightingActivity.this, permissions, permissionRequestCode);
            } else {
                // The listener is cleared first so that the setChecked calls below, which mirror
                // ctp.h, do not open the settings screen.
                sw_enable_lighting_service.setOnCheckedChangeListener(null);

                if (!ctp.h(context))
                    sw_enable_lighting_service.setChecked(false);
                else
                    sw_enable_lighting_service.setChecked(true);
                // Any user toggle, on or off, opens the notification listener settings, where
                // access is actually granted or revoked. isChecked is ignored, and the switch is
                // synced again from ctp.h on the next onResume.
                sw_enable_lighting_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // If the settings screen cannot be started, the failure is swallowed and
                        // the switch keeps the state the user gave it.
                        try {
                            Intent intent = new Intent(
                                    Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                            context.startActivity(intent);
                        } catch (Exception ex) {
                        }
                    }
                });
                // Post Load ads

                new Handler().post(new Runnable() {
                    // Posted so the ad lookup and request run after onResume returns. Any
                    // exception, such as a null adView when the layout lacks R.id.adView, goes to
                    // ckm.a.
                    public final void run() {
                        try {
                            adView = findViewById(R.id.adView);
                            adView.setAdListener(new yq() {
                                // The no-argument callback sets adLoaded and shows the banner only
                                // when ctp.m(settings) is false; otherwise the banner keeps the
                                // visibility it had.
                                public final void a() {
                                    super.a();
                                    adLoaded = true;
                                    if (!ctp.m(settings))
                                        if (adView != null && adLoaded) {
                                            adView.setVisibility(View.VISIBLE);
                                        }
                                }

                                // Only defers to the superclass, so after a failure the banner
                                // stays as it was.
                                public final void a(int onAdFailedToLoad) {
                                    super.a(onAdFailedToLoad);
                                }
                            });
                            // A fresh request is built and loaded on each onResume that reaches
                            // this point, and setAdListener replaces the previous listener each
                            // time.
                            ys adRequest = new ys.a().a();
                            adView.a(adRequest);


                        } catch (Exception ex) {
                            ckm.a(ex);
                        }
                    }
                });
            }
        } else {
            // Below API 23 there is no permission check; the switch syncing and ad loading match
            // the granted branch above.
            sw_enable_lighting_service.setOnCheckedChangeListener(null);

            if (!ctp.h(context))
                sw_enable_lighting_service.setChecked(false);
            else
                sw_enable_lighting_service.setChecked(true);
            sw_enable_lighting_service.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    try {
                        Intent intent = new Intent(
                                Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                        context.startActivity(intent);
                    } catch (Exception ex) {
                    }
                }
            });
            // Load Ads
            new Handler().post(new Runnable() {
                public final void run() {
                    try {
                        adView = findViewById(R.id.adView);
                        adView.setAdListener(new yq() {
                            public final void a() {
                                super.a();
                                adLoaded = true;
                                // As above, the banner is shown only when ctp.m(settings) is
                                // false.
                                if (!ctp.m(settings))
                                    if (adView != null && adLoaded) {
                                        adView.setVisibility(View.VISIBLE);
                                    }
                            }

                            public final void a(int onAdFailedToLoad) {
                                super.a(onAdFailedToLoad);
                            }
                        });

                        ys adRequest = new ys.a().a();
                        adView.a(adRequest);

                    } catch (Exception ex) {
                        ckm.a(ex);
                    }
                }
            });
        }
    }
}
