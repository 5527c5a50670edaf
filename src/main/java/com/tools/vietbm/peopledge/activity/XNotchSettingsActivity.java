/*
 * Lets the user set up the rounded corner overlay: which of the four corners appear, a show flag,
 * an on/off switch, a radius, a width, a height and a color. onCreate reads each stored value
 * through ctk.a and sets the matching view first, then attaches the handlers. Each handler that
 * acts passes its ctj key and new value to ctk.b and then sends a broadcast. Most changes send the
 * bare ctj.cT broadcast, while the on/off row sends ctj.cU carrying 0 or 1. Color picks leave
 * through ColorPickerDialog and come back in onColorSelected, matched by dialog id, while onResume
 * separately wires up the banner ad.
 */
package com.tools.vietbm.peopledge.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.dynamic.ckm;
import com.jaredrummler.android.colorpicker.ColorPickerDialog;
import com.jaredrummler.android.colorpicker.ColorPickerDialogListener;
import com.google.android.gms.dynamic.BaseActivity;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.yq;
import com.google.android.gms.dynamic.ys;
import com.gregacucnik.EditableSeekBar;
import com.jaredrummler.android.colorpicker.ColorShape;
import com.tools.vietbm.peopledge.R;

/**
 * Settings screen for the rounded corners. Every change is written to prefs and followed by a
 * broadcast. Color picks come back through onColorSelected.
 */
public class XNotchSettingsActivity extends BaseActivity
        implements CompoundButton.OnCheckedChangeListener, ColorPickerDialogListener {

    private AppCompatCheckBox cbShowXnotch;
    /**
     * Corner boxes show the stored value inverted: checked means 0 was stored, unchecked means 1.
     */
    private AppCompatCheckBox cbTopLeft;
    private AppCompatCheckBox cbTopRight;
    private AppCompatCheckBox cbBottomLeft;
    private AppCompatCheckBox cbBottomRight;
    private EditableSeekBar radiusSeekBar;
    private EditableSeekBar widthSeekBar;
    private EditableSeekBar heightSeekBar;
    private RelativeLayout enableXnotchLayout;
    private RelativeLayout colorPanel;
    private RelativeLayout colorLayout;

    /**
     * Set from ctp.b in onCreate, so every handler below relies on onCreate having run first.
     */
    PrefStore prefs;
    private Context context;

    /**
     * The same ctj.cU constant is both the Intent action and the extra key, so a receiver reads
     * the 0 or 1 under the action name; only the enable row calls this.
     */
    public final void broadcastSetting(final int value) {
        Intent localBroadcastIntent = new Intent(ctj.cU);
        localBroadcastIntent.putExtra(ctj.cU, value);
        sendBroadcast(localBroadcastIntent);
    }

    /**
     * Carries no extras, so receivers learn only that something changed and get the values
     * elsewhere.
     */
    public final void broadcastUpdate() {
        Intent localBroadcastIntent = new Intent(ctj.cT);
        sendBroadcast(localBroadcastIntent);
    }

    /**
     * Keys per box: top left cL, top right cM, bottom right cK, bottom left cJ, show cS; an id not
     * listed still reaches broadcastUpdate.
     */
    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // corner boxes store 0 when checked, the show box stores 1
        switch (buttonView.getId()) {
            case R.id.cb_tl:
                if (isChecked) {
                    // Example: unchecking top left passes 1, so the next onCreate gets 1 back for
                    // cL and leaves the box unchecked.
                    ctk.b(prefs, ctj.cL, 0);
                } else {
                    ctk.b(prefs, ctj.cL, 1);
                }
                break;
            case R.id.cb_tr:
                if (isChecked) {
                    ctk.b(prefs, ctj.cM, 0);
                } else {
                    ctk.b(prefs, ctj.cM, 1);
                }
                break;
            case R.id.cb_br:
                if (isChecked) {
                    ctk.b(prefs, ctj.cK, 0);
                } else {
                    ctk.b(prefs, ctj.cK, 1);
                }
                break;
            case R.id.cb_bl:
                if (isChecked) {
                    ctk.b(prefs, ctj.cJ, 0);
                } else {
                    ctk.b(prefs, ctj.cJ, 1);
                }
                break;
            // Polarity is the reverse of the corners, so with 0 stored for every key the corners
            // start checked and the show box unchecked.
            case R.id.cb_showxnotch:
                if (isChecked) {
                    ctk.b(prefs, ctj.cS, 1);
                } else {
                    ctk.b(prefs, ctj.cS, 0);
                }
                break;
        }
        broadcastUpdate();
    }

    AdView adView;
    boolean adLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            context = this;
            prefs = ctp.b(context);
            setContentView(R.layout.activity_xnotch_settings);
            // Toolbar setup has its own catch so a failure there still lets the checkboxes and
            // seek bars be bound.
            try {
                Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
                toolbar.setTitle(getString(R.string.rounded_corner));
                setSupportActionBar(toolbar);
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            } catch (Exception e) {
                ckm.a(e);
            }
            invalidateOptionsMenu();
            cbBottomLeft = (AppCompatCheckBox) findViewById(R.id.cb_bl);
            cbBottomRight = (AppCompatCheckBox) findViewById(R.id.cb_br);
            cbShowXnotch = (AppCompatCheckBox) findViewById(R.id.cb_showxnotch);
            cbTopLeft = (AppCompatCheckBox) findViewById(R.id.cb_tl);
            cbTopRight = (AppCompatCheckBox) findViewById(R.id.cb_tr);
            // init first value
            int val = ctk.a(prefs, ctj.cJ, 0);
            // Each corner key is read with 0 as the last argument to ctk.a, and a returned 0
            // checks the box.
            if (val == 0) {
                cbBottomLeft.setChecked(true);
            } else {
                cbBottomLeft.setChecked(false);
            }
            val = ctk.a(prefs, ctj.cK, 0);
            if (val == 0) {
                cbBottomRight.setChecked(true);
            } else {
                cbBottomRight.setChecked(false);
            }
            val = ctk.a(prefs, ctj.cS, 0);
            if (val == 1) {
                cbShowXnotch.setChecked(true);
            } else {
                cbShowXnotch.setChecked(false);
            }
            val = ctk.a(prefs, ctj.cL, 0);
            if (val == 0) {
                cbTopLeft.setChecked(true);
            } else {
                cbTopLeft.setChecked(false);
            }
            val = ctk.a(prefs, ctj.cM, 0);
            if (val == 0) {
                cbTopRight.setChecked(true);
            } else {
                cbTopRight.setChecked(false);
            }

            // Listeners are attached only after the boxes are restored, so the setChecked calls
            // above don't run onCheckedChanged and don't re-store or broadcast.
            cbBottomLeft.setOnCheckedChangeListener(this);
            cbBottomRight.setOnCheckedChangeListener(this);
            cbShowXnotch.setOnCheckedChangeListener(this);
            cbTopLeft.setOnCheckedChangeListener(this);
            cbTopRight.setOnCheckedChangeListener(this);

            // radius
            val = ctk.a(prefs, ctj.cO, 60);
            radiusSeekBar = (EditableSeekBar) findViewById(R.id.seekBar_radius_change);
            // The radius is read with 60 as the last argument, and its maximum of 200 is set
            // further down, after this value.
            radiusSeekBar.setValue(val);

            // color
            int colorSeekbar = ctk.a(prefs, ctj.cP, -16777216);
            colorPanel = (RelativeLayout) findViewById(R.id.colorPanel);
            colorLayout = (RelativeLayout) findViewById(R.id.rela_xnoth_color);
            // The stored color tints the panel background through SRC_ATOP; -16777216 is
            // 0xFF000000, opaque black as an ARGB int.
            colorPanel.getBackground().setColorFilter(colorSeekbar, PorterDuff.Mode.SRC_ATOP);
            colorLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                    builder.setDialogType(ColorPickerDialog.TYPE_PRESETS);
                    // 11123 must match the case in onColorSelected, or the picked color is dropped.
                    builder.setDialogId(11123);
                    builder.setColorShape(ColorShape.CIRCLE);
                    // Re-read on every click, so the dialog starts from the latest pick rather
                    // than the value seen in onCreate.
                    builder.setColor(ctk.a(prefs, ctj.cP, -16777216));
                    // With the alpha slider shown, the returned color may be translucent and is
                    // stored and applied with its alpha as is.
                    builder.setShowAlphaSlider(true);
                    builder.show(XNotchSettingsActivity.this);
                }
            });
            // End color

            radiusSeekBar.setMaxValue(200);
            radiusSeekBar
                    .setOnEditableSeekBarChangeListener(new EditableSeekBar.a() {

                        @Override
                        public void a(int newValue) {
                            // This override stores the int it is given, while b below stores the
                            // bar's own progress; both then broadcast.
                            ctk.b(prefs, ctj.cO, newValue);
                            broadcastUpdate();

                        }

                        @Override
                        public void a(SeekBar seekBar) {

                        }

                        @Override
                        public void b(SeekBar seekBar) {
                            ctk
                                    .b(prefs, ctj.cO, seekBar.getProgress());
                            broadcastUpdate();

                        }
                    });

            // enable
            enableXnotchLayout = (RelativeLayout) findViewById(R.id.enable_xnotch);
            // The on/off switch is checked only when ctk.a returns exactly 1 for cQ.
            val = ctk.a(prefs, ctj.cQ, 0);
            enableSwitch = (SwitchCompat) findViewById(R.id.sw_enable_xnotch);
            if (val == 1) {
                enableSwitch.setChecked(true);
            } else {
                enableSwitch.setChecked(false);
            }

            enableXnotchLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles from the stored value rather than the switch's checked state; e.g.
                    // stored 1 gives store 0, switch unchecked, broadcastSetting(0). The switch
                    // has no listener here, so only row clicks change it.
                    int tmp = ctk.a(prefs, ctj.cQ, 0);
                    if (tmp == 1) {
                        ctk
                                .b(prefs, ctj.cQ, 0);
                        enableSwitch.setChecked(false);
                        broadcastSetting(0);
                    } else {
                        ctk
                                .b(prefs, ctj.cQ, 1);
                        enableSwitch.setChecked(true);
                        broadcastSetting(1);
                    }
                }
            });
            // end enable

            val = ctk.a(prefs, ctj.cN, 60);
            widthSeekBar = (EditableSeekBar) findViewById(R.id.seekbar_xnotch_width);
            widthSeekBar.setValue(val);
            // Width allows up to 300 and is read with 60 as the last argument; height below allows
            // 200 and is read with 0.
            widthSeekBar.setMaxValue(300);
            widthSeekBar.setOnEditableSeekBarChangeListener(new EditableSeekBar.a() {
                @Override
                public void a(final int newValue) {
                    ctk.b(prefs, ctj.cN, newValue);
                    broadcastUpdate();
                }

                @Override
                public void a(final SeekBar seekBar) {

                }

                @Override
                public void b(final SeekBar seekBar) {
                    ctk.b(prefs, ctj.cN, seekBar.getProgress());
                    broadcastUpdate();
                }
            });

            val = ctk.a(prefs, ctj.cR, 0);
            heightSeekBar = (EditableSeekBar) findViewById(R.id.seekbar_xnotch_height);
            heightSeekBar.setValue(val);
            heightSeekBar.setMaxValue(200);
            heightSeekBar.setOnEditableSeekBarChangeListener(new EditableSeekBar.a() {
                @Override
                public void a(final int newValue) {
                    ctk.b(prefs, ctj.cR, newValue);
                    broadcastUpdate();
                }

                @Override
                public void a(final SeekBar seekBar) {

                }

                @Override
                public void b(final SeekBar seekBar) {
                    ctk.b(prefs, ctj.cR, seekBar.getProgress());
                    broadcastUpdate();
                }
            });
        } catch (Exception e) {
            // Any exception here skips the rest of setup, so views bound later stay null and their
            // handlers are never attached.
            ckm.a(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Posting defers the ad setup until after onResume returns; it runs on every resume, so
        // each return to the screen sets a new listener and calls adView.a again.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    adView = (AdView) findViewById(R.id.adView);
                    adView.setAdListener(new yq() {
                        @Override
                        public void a() {
                            super.a();
                            adLoaded = true;
                            // The view is shown only when ctp.m(prefs) returns false.
                            if (!ctp.m(prefs) && adView != null && adLoaded) {
                                adView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void a(int errorCode) {
                            super.a(errorCode);
                        }
                    });
                    // The request is built from ys.a's chained calls and handed to adView.a; any
                    // exception goes to ckm.a so the screen still works without the ad.
                    ys adRequest = new ys.a().a();
                    adView.a(adRequest);
                } catch (Exception e) {
                    ckm.a(e);
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem) {
        int id = menuItem.getItemId();
        switch (id) {
            // The toolbar's up arrow closes this screen; other items go to the base class.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onColorSelected(final int dialogId, final int color) {
        switch (dialogId) {
            // Must match the id given to the builder; picks from any other dialog id are ignored.
            // The panel is tinted before storing, so the preview updates even though the value
            // only reaches receivers through the broadcast.
            case 11123:
                colorPanel.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
                ctk.b(prefs, ctj.cP, color);
                broadcastUpdate();
                break;
        }
    }

    @Override
    public final void onDialogDismissed(int dialogId) {

    }

    /**
     * Bound in onCreate and set only by the enable row's click handler.
     */
    SwitchCompat enableSwitch;
}
