/*
 * Builds a settings screen where the user picks one of four background modes from a radio group
 * and tunes the controls tied to each mode: blur and opacity seek bars, a colour swatch that opens
 * a colour picker, two rows that launch image-choosing activities, and a dim switch. onCreate
 * restores each control from the PrefStore returned by ctp.b, then attaches listeners that pass
 * every change to ctk.b under a ctj key and follow it with a ctp.d call carrying another ctj key.
 * Mode index 0 to 3 doubles as the child index in the radio group, so the group's children must
 * stay in that order. onResume loads a banner that is shown only when ctp.m(settings) is false.
 */
package com.tools.vietbm.peopledge.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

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
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.imagedowload.DownloadImage;
import com.tools.vietbm.peopledge.imagedowload.SellectImageSDActivity;

/**
 * Implements ColorPickerDialogListener so the picker opened from selection_4 reports its choice
 * back through onColorSelected.
 */
public class BackgroundSettingsActivity extends BaseActivity implements ColorPickerDialogListener {
    Context context;
    @BindView(R.id.rdGroupChooseBackground)
    RadioGroup rdGroupChooseBackground;
    @BindView(R.id.selection_1)
    RelativeLayout selection_1;
    @BindView(R.id.selection_5)
    RelativeLayout selection_5;
    @BindView(R.id.selection_4)
    RelativeLayout selection_4;
    /**
     * Static, so every instance of this activity shares one reference; each onCreate replaces it
     * with the store from ctp.b before any listener can use it.
     */
    static PrefStore settings;
    /**
     * Current mode index 0 to 3: onCreate sets it from the saved mode, each accepted radio choice
     * updates it, and a rejected rd_4 choice uses it to re-check the previous button.
     */
    int backgroundMode = 1;
    @BindView(R.id.color_background)
    TextView color_background;
    /**
     * Bound to radio button rd_4, the fourth mode, whose label, colour and visibility onCreate
     * adjusts.
     */
    @BindView(R.id.rd_4)
    AppCompatRadioButton blurCheckBox;
    @BindView(R.id.seek_blur)
    EditableSeekBar seek_blur;
    @BindView(R.id.seek_opacity)
    EditableSeekBar seek_opacity;
    @BindView(R.id.sw_dim_background)
    SwitchCompat sw_dim_background;
    boolean adLoaded = false;
    AdView adView;
    /**
     * Label colours for rd_4: proTextColor when ctp.m(settings) is false, normalTextColor
     * otherwise.
     */
    private int proTextColor;
    private int normalTextColor;

    /**
     * Dismissal needs no action; the swatch changes only in onColorSelected.
     */
    @Override
    public void onDialogDismissed(int dialogId) {
    }

    /**
     * Called by the colour picker with the chosen colour; dialogId is ignored because only one
     * picker is ever opened. The colour goes to ctk.b under ctj.C, ctp.d is called with ctj.L, and
     * the swatch is repainted.
     */
    @Override
    public void onColorSelected(int dialogId, int color) {
        ctk.b(settings, ctj.C, color);
        ctp.d(ctj.L, context);
        // color_background's background must be a GradientDrawable, otherwise this cast throws
        // ClassCastException.
        GradientDrawable drawable = (GradientDrawable) color_background.getBackground();
        drawable.setColor(color);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // Assigned before setContentView and before every listener below, all of which read
        // settings.
        settings = ctp.b(context);
        setContentView(R.layout.activity_background_setting);
        // Any failure here, such as a missing toolbar view or a null action bar, is passed to
        // ckm.a and the rest of onCreate still runs, just without the up arrow.
        try {
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.layout_setting));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            ckm.a(e);
        }
        // Binding must follow setContentView, because it looks views up in the inflated layout,
        // and must precede any use of the bound fields below.
        ButterKnife.bind(this);
        // The mode comes from ctk.a for key ctj.y with 1 as its last argument; every mode change
        // below passes the same key ctj.y to ctk.b.
        final int saveBackgroundMode = ctk.a(settings, ctj.y, 1);
        backgroundMode = saveBackgroundMode;
        // The posted runnable runs after onCreate returns, once the layout and listeners are in
        // place; its per-mode visibility table matches the one in the change listener. A mode
        // outside 0 to 3 matches no case and leaves the rows as inflated.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                switch (saveBackgroundMode) {
                    case 0:
                        rdGroupChooseBackground.check(R.id.rd_1);
                        selection_1.setVisibility(View.GONE);
                        selection_5.setVisibility(View.GONE);
                        seek_blur.setVisibility(View.GONE);
                        seek_opacity.setVisibility(View.VISIBLE);
                        selection_4.setVisibility(View.VISIBLE);

                        break;
                    case 1:
                        rdGroupChooseBackground.check(R.id.rd_2);
                        selection_1.setVisibility(View.GONE);
                        selection_5.setVisibility(View.GONE);
                        seek_blur.setVisibility(View.VISIBLE);
                        seek_opacity.setVisibility(View.VISIBLE);
                        selection_4.setVisibility(View.GONE);
                        break;
                    case 2:
                        rdGroupChooseBackground.check(R.id.rd_3);
                        selection_1.setVisibility(View.VISIBLE);
                        selection_5.setVisibility(View.VISIBLE);
                        seek_blur.setVisibility(View.VISIBLE);
                        seek_opacity.setVisibility(View.VISIBLE);
                        selection_4.setVisibility(View.GONE);
                        break;
                    case 3:
                        rdGroupChooseBackground.check(R.id.rd_4);
                        selection_1.setVisibility(View.GONE);
                        selection_5.setVisibility(View.GONE);
                        seek_blur.setVisibility(View.VISIBLE);
                        seek_opacity.setVisibility(View.GONE);
                        selection_4.setVisibility(View.GONE);
                        break;
                }
            }
        });
        normalTextColor = context.getResources().getColor(R.color.darkTheme_colorBackground);
        proTextColor = context.getResources().getColor(R.color.color_red);
        ((AppCompatRadioButton) rdGroupChooseBackground.getChildAt(saveBackgroundMode)).setChecked(true);
        // ctp.m(settings) decides the rd_4 label: true gives the plain background_4 text in
        // normalTextColor, false appends " (PRO)" in proTextColor; any exception is ignored.
        try {
            if (ctp.m(settings)) {
                blurCheckBox.setTextColor(normalTextColor);
                blurCheckBox.setText(context.getString(R.string.background_4));
            } else {
                blurCheckBox.setTextColor(proTextColor);
                blurCheckBox.setText(context.getString(R.string.background_4) + " (PRO)");
            }
        } catch (Exception e) {

        }
        // Each accepted choice sets row visibility, records the mode in backgroundMode, passes it
        // to ctk.b under ctj.y and calls ctp.d with ctj.H. Visibility per mode: 0 shows opacity
        // and the colour row, 1 shows blur and opacity, 2 adds both image rows, and 3 shows blur
        // only.
        rdGroupChooseBackground.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rd_1:
                        selection_1.setVisibility(View.GONE);
                        selection_5.setVisibility(View.GONE);
                        seek_blur.setVisibility(View.GONE);
                        seek_opacity.setVisibility(View.VISIBLE);
                        selection_4.setVisibility(View.VISIBLE);
                        backgroundMode = 0;
                        ctk.b(settings, ctj.y, backgroundMode);
                        ctp.d(ctj.H, context);
                        break;
                    case R.id.rd_2:
                        selection_1.setVisibility(View.GONE);
                        selection_5.setVisibility(View.GONE);
                        seek_blur.setVisibility(View.VISIBLE);
                        seek_opacity.setVisibility(View.VISIBLE);
                        selection_4.setVisibility(View.GONE);
                        backgroundMode = 1;
                        ctk.b(settings, ctj.y, backgroundMode);
                        ctp.d(ctj.H, context);
                        break;
                    case R.id.rd_3:
                        selection_1.setVisibility(View.VISIBLE);
                        selection_5.setVisibility(View.VISIBLE);
                        seek_blur.setVisibility(View.VISIBLE);
                        seek_opacity.setVisibility(View.VISIBLE);
                        selection_4.setVisibility(View.GONE);
                        backgroundMode = 2;
                        ctk.b(settings, ctj.y, backgroundMode);
                        ctp.d(ctj.H, context);
                        break;
                    // When ctp.m(settings) is false, child backgroundMode (the previous button) is
                    // re-checked so the mode stays unchanged, and ctp.a receives the
                    // upgrade_support text and the group. Re-checking goes through the group,
                    // which calls this listener again for the old button and reapplies that mode.
                    case R.id.rd_4:
                        // this option is only available in the PRO version
                        if (ctp.m(settings)) {
                            selection_1.setVisibility(View.GONE);
                            selection_5.setVisibility(View.GONE);
                            seek_blur.setVisibility(View.VISIBLE);
                            seek_opacity.setVisibility(View.GONE);
                            selection_4.setVisibility(View.GONE);
                            backgroundMode = 3;
                            ctk.b(settings, ctj.y, backgroundMode);
                            ctp.d(ctj.H, context);
                        } else {
                            ((AppCompatRadioButton) group.getChildAt(backgroundMode)).setChecked(true);
                            ctp.a(context.getString(R.string.upgrade_support), group);
                        }
                        break;
                }
            }
        });
        // Below API 21 the rd_4 button is hidden, so mode 3 cannot be picked there.
        if (Build.VERSION.SDK_INT < 21) {
            blurCheckBox.setVisibility(View.GONE);
        }
        // Blur runs from 0 to 50. The raw value goes to ctk.b under ctj.z, and a scaled copy,
        // progress times 0.02, goes to ctk.a under ctj.B, so 25 gives 0.5 and the maximum 50 gives
        // 1.0.
        seek_blur.setMaxValue(50);
        int currentBlurValue = ctk.a(settings, ctj.z, 0);
        seek_blur.setValue(currentBlurValue);
        // Callbacks a(int) and b(SeekBar) pass identical values and then call ctp.d with ctj.I, so
        // either path gives the same result; a(SeekBar) does nothing.
        seek_blur.setOnEditableSeekBarChangeListener(new EditableSeekBar.a() {
            @Override
            public void a(int progress) {
                ctk.b(settings, ctj.z, progress);
                ctk.a(settings, ctj.B, (float) progress * 0.02f);
                ctp.d(ctj.I, context);
            }

            @Override
            public void a(SeekBar bar) {

            }

            @Override
            public void b(SeekBar bar) {
                ctk.b(settings, ctj.z, bar.getProgress());
                ctk.a(settings, ctj.B, (float) bar.getProgress() * 0.02f);
                ctp.d(ctj.I, context);
            }
        });
        // Opacity runs from 0 to 255 and starts from ctk.a under ctj.A with 255 as its last
        // argument. It uses the same two callbacks as blur, without scaling, and calls ctp.d with
        // ctj.J.
        seek_opacity.setMaxValue(255);
        int currentOpacityValue = ctk.a(settings, ctj.A, 255);
        seek_opacity.setValue(currentOpacityValue);
        seek_opacity.setOnEditableSeekBarChangeListener(new EditableSeekBar.a() {
            @Override
            public void a(int progress) {
                ctk.b(settings, ctj.A, progress);
                ctp.d(ctj.J, context);
            }

            @Override
            public void a(SeekBar bar) {

            }

            @Override
            public void b(SeekBar bar) {
                ctk.b(settings, ctj.A, bar.getProgress());
                ctp.d(ctj.J, context);
            }
        });
        // Opens DownloadImage in a new task and clears any activities above an existing instance
        // of it; a failure to start is swallowed silently.
        selection_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent downloadImage = new Intent(context, DownloadImage.class);
                    downloadImage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(downloadImage);
                } catch (Exception e) {
                }
            }
        });
        // The swatch starts from ctk.a under ctj.C with ctj.bS as its last argument. The picker
        // below repeats this lookup on every click instead of reusing this value.
        int color = ctk.a(settings, ctj.C, ctj.bS);
        GradientDrawable drawable = (GradientDrawable) color_background.getBackground();
        drawable.setColor(color);
        selection_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int color1 = ctk.a(settings, ctj.C, ctj.bS);
                ColorPickerDialog.Builder builder = ColorPickerDialog.newBuilder();
                builder.setColor(color1);
                // The alpha slider is on, so the returned colour can carry transparency as well as
                // RGB.
                builder.setShowAlphaSlider(true);
                builder.show(BackgroundSettingsActivity.this);
            }
        });
        // Works like selection_1 but opens SellectImageSDActivity, and SINGLE_TOP reuses an
        // instance that is already on top.
        selection_5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent downloadImage = new Intent(context, SellectImageSDActivity.class);
                    downloadImage.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(downloadImage);
                } catch (Exception e) {
                }
            }
        });

        //tat bat o day
        boolean dim = ctk.a(settings, ctj.D, 0) == 1;
        // setChecked runs before the listener is attached, so restoring the switch makes no ctk.b
        // call. Afterwards, checked maps to 1 and unchecked to 0 under ctj.D, followed by ctp.d
        // with ctj.bk.
        sw_dim_background.setChecked(dim);
        sw_dim_background.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ctk.b(settings, ctj.D, 1);
                } else {
                    ctk.b(settings, ctj.D, 0);
                }
                ctp.d(ctj.bk, context);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The toolbar's up arrow closes this screen; every other item goes to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Posts the ad setup so it runs after resume completes; any exception, such as a missing
     * adView, goes to ckm.a. Each resume attaches a fresh yq and hands adView.a a new ys built
     * through ys.a.
     */
    @Override
    protected void onResume() {
        super.onResume();
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                try {
                    adView = (AdView) findViewById(R.id.adView);
                    adView.setAdListener(new yq() {
                        @Override
                        public void a() {
                            super.a();
                            adLoaded = true;
                            if (!ctp.m(settings) && adView != null && adLoaded) {
                                adView.setVisibility(View.VISIBLE);
                            }
                        }

                        @Override
                        public void a(int i) {
                            super.a(i);
                        }
                    });
                    ys adRequest = new ys.a().a();
                    adView.a(adRequest);
                } catch (Exception e) {
                    ckm.a(e);
                }
            }
        });

    }

}
