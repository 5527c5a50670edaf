/*
 * Edits the settings of the edge handle: side, visibility, width, height, offset, colour, border,
 * vibration and show-on-touch, each through one widget bound by ButterKnife. onCreate reads each
 * current value with ctk.a from the PrefStore held in prefs and puts it into its widget. Only then
 * does it attach that widget's listener. Each listener passes the new value to ctk.b and then
 * sends a broadcast through sendAction naming a ctj action. The side choice instead starts
 * RestartService with ctj.az, and only when ctp.b(context, EdgeService.class) returns true. The
 * banner ad is requested last and is shown only after its listener reports a load.
 */
package com.tools.vietbm.peopledge.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.tools.vietbm.peopledge.service.EdgeService;
import com.tools.vietbm.peopledge.service.RestartService;

public class WaitingSettingsActivity extends BaseActivity implements ColorPickerDialogListener {
    /**
     * Obtained from ctp.b in onCreate; every read and write on this screen passes through it, so
     * it is null until onCreate has run.
     */
    PrefStore prefs;
    @BindView(R.id.rdGroupChooseWaitingSide)
    RadioGroup rdGroupChooseWaitingSide;
    @BindView(R.id.cb_visible_handle)
    SwitchCompat cb_visible_waiting_right;
    @BindView(R.id.seek_handle_width)
    EditableSeekBar seek_waiting_right_width;
    @BindView(R.id.seek_hande_height)
    EditableSeekBar seek_waiting_right_height;
    @BindView(R.id.rl_vibration_strength)
    RelativeLayout rl_vibration_strength;
    @BindView(R.id.tv_vibration_strength)
    TextView tv_vibration_strength;
    @BindView(R.id.seek_handle_offset)
    EditableSeekBar seek_waiting_right_position;
    @BindView(R.id.rl_sellect_color_handle)
    RelativeLayout rl_color_waiting_right_sellect;
    @BindView(R.id.color_waiting_right)
    TextView color_waiting_right;
    @BindView(R.id.sw_enable_border)
    SwitchCompat sw_enable_border;
    @BindView(R.id.sw_enable_vibrate)
    SwitchCompat sw_enable_vibrate;
    @BindView(R.id.sw_enable_show_when_touch)
    SwitchCompat sw_enable_show_when_touch;

    ys adRequest;
    @BindView(R.id.adView)
    AdView mBannerAd;

    /**
     * Shared by the vibration dialog's seek bar and its OK button: dragging changes it at once,
     * but only OK passes it to ctk.b. Example: stored 4, drag to 30, dismiss without OK: the row
     * label still reads 4 ms, this field holds 30, and the next dialog resets it from ctk.a.
     */
    int vibrationDuration;

    Context context;
    Vibrator vibrator;
    private int defaultSeekValue = 10;

    /**
     * Set only inside the ad listener's a() callback.
     */
    boolean adLoaded = false;

    /**
     * Handles only dialog id 2001, which the colour row's click listener sets; any other id is
     * ignored. The swatch background must be a GradientDrawable or the cast throws
     * ClassCastException.
     */
    @Override
    public final void onColorSelected(int dialogId, int colour) {
        Log.d("if_you_need_color", String.valueOf(colour));
        switch (dialogId) {
            case 2001:
                ctk.b(prefs, ctj.ca, colour);
                sendAction(ctj.cb);
                GradientDrawable gradientDrawable = (GradientDrawable) color_waiting_right.getBackground();
                gradientDrawable.setColor(colour);
                break;
        }
    }

    /**
     * The broadcast carries only the action string and no extras; the value itself has already
     * gone to ctk.b before each call.
     */
    public final void sendAction(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        sendBroadcast(intent);
    }

    /**
     * Lets the activity finish first, then passes ctj.aZ and the context to ctp.d.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ctp.d(ctj.aZ, context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        prefs = ctp.b(context);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        // The layout must be set before ButterKnife.bind below, which looks up every bound view in
        // it and throws if one is missing.
        setContentView(R.layout.activity_waiting_settings);
        // A toolbar failure is handed to ckm.a and setup continues, so the screen can open without
        // the custom title or the up arrow.
        try {
            Toolbar toolbar = findViewById(R.id.toolbar);
            toolbar.setTitle(getString(R.string.watting_settings));
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            ckm.a(e);
        }

        ButterKnife.bind(this);

        final int colorValue;
        final boolean visibleValue;


        // Only a stored 1, which is also the fallback argument, selects the right side; any other
        // value selects the left.
        boolean isWaitingRightEnabled = ctk.a(prefs, ctj.bU, 1) == 1;
        if (isWaitingRightEnabled) {
            rdGroupChooseWaitingSide.check(R.id.rd_right);
        } else {
            rdGroupChooseWaitingSide.check(R.id.rd_left);
        }
        // Each widget gets its stored state before its listener is attached, so filling in the
        // screen neither calls ctk.b nor sends broadcasts.
        rdGroupChooseWaitingSide.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The choice is always saved; the restart is sent only while ctp.b(context,
                // EdgeService.class) is true.
                switch (checkedId) {
                    case R.id.rd_left:
                        ctk.b(prefs, ctj.bU, 0);
                        break;
                    case R.id.rd_right:
                        ctk.b(prefs, ctj.bU, 1);
                        break;
                }
                if (ctp.b(context, EdgeService.class)) {
                    // Posted to a Handler on the current thread, so the service starts after this
                    // change callback has returned.
                    new Handler().post(new Runnable() {
                        public void run() {
                            Intent intent = new Intent(WaitingSettingsActivity.this, RestartService.class);
                            intent.setAction(ctj.az);
                            context.startService(intent);
                        }
                    });
                }
            }
        });


        visibleValue = ctk.a(prefs, ctj.bV, 1) == 1;
        cb_visible_waiting_right.setChecked(visibleValue);
        cb_visible_waiting_right.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ctk.b(prefs, ctj.bV, 1);
                } else {
                    // Hiding the handle also writes 0 for ctj.ce and unchecks the border switch.
                    // If that switch was on, its own listener fires, writes 0 to ctj.ce again and
                    // sends ctj.ci, all before ctj.cb is sent below; if it was already off,
                    // setChecked(false) fires nothing.
                    ctk.b(prefs, ctj.bV, 0);
                    ctk.b(prefs, ctj.ce, 0);
                    sw_enable_border.setChecked(false);
                }

                sendAction(ctj.cb);
            }
        });

        // seekbar width
        seek_waiting_right_width.setMaxValue(ctj.bM);
        int iWidth = ctk.a(prefs, ctj.bW, ctj.bN);
        seek_waiting_right_width.setValue(iWidth);
        // For width, a(int) and b(SeekBar) write and broadcast; a(SeekBar) does nothing.
        seek_waiting_right_width.setOnEditableSeekBarChangeListener(new EditableSeekBar.a() {
            @Override
            public void a(SeekBar ESB) {

            }

            @Override
            public void a(int iValueNow) {
                ctk.b(prefs, ctj.bW, iValueNow);
                sendAction(ctj.cb);
            }

            @Override
            public void b(SeekBar ESB) {
                ctk.b(prefs, ctj.bW, ESB.getProgress());
                sendAction(ctj.cb);
            }

        });

        //seekbar height
        seek_waiting_right_height.setMaxValue(ctj.bO);
        int iHeight = ctk.a(prefs, ctj.bX, ctj.bP);
        seek_waiting_right_height.setValue(iHeight);
        // For height, the writing callbacks are a(SeekBar) and a(int); b(SeekBar) does nothing.
        seek_waiting_right_height.setOnEditableSeekBarChangeListener(new EditableSeekBar.a() {
            @Override
            public void a(SeekBar ESB) {
                ctk.b(prefs, ctj.bX, ESB.getProgress());
                sendAction(ctj.cb);
            }

            @Override
            public void a(int iValueNow) {
                ctk.b(prefs, ctj.bX, iValueNow);
                sendAction(ctj.cb);
            }

            @Override
            public void b(SeekBar ESB) {

            }

        });

        //seekbar position
        seek_waiting_right_position.setMaxValue(ctj.bR);
        // The offset range is symmetric around zero: if ctj.bR were 100, the range would run from
        // -100 to 100.
        seek_waiting_right_position.setMinValue(-ctj.bR);

        int iPosition = ctk.a(prefs, ctj.bY, ctj.bQ);
        seek_waiting_right_position.setValue(iPosition);
        seek_waiting_right_position.setOnEditableSeekBarChangeListener(new EditableSeekBar.a() {
            @Override
            public void a(SeekBar ESB) {

            }

            @Override
            public void a(int iValueNow) {
                // Both writing callbacks read getValue() from the widget rather than the callback
                // arguments, so each stores the same signed offset.
                ctk.b(prefs, ctj.bY, seek_waiting_right_position.getValue());
                sendAction(ctj.cb);
            }

            @Override
            public void b(SeekBar ESB) {
                ctk.b(prefs, ctj.bY, seek_waiting_right_position.getValue());
                sendAction(ctj.cb);
            }

        });

        // Read once: the picker below always opens at this colour, even after onColorSelected has
        // changed the swatch during the same visit.
        colorValue = ctk.a(prefs, ctj.ca, ctj.bS);
        GradientDrawable gradientDrawable = (GradientDrawable) color_waiting_right.getBackground();
        gradientDrawable.setColor(colorValue);
        rl_color_waiting_right_sellect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ColorPickerDialog.Builder d = ColorPickerDialog.newBuilder();

                d.setColor(colorValue);
                d.setShowAlphaSlider(true);
                // 2001 is the request id handled in onColorSelected
                d.setDialogId(2001);
                d.show(WaitingSettingsActivity.this);
            }
        });

        vibrationDuration = ctk.a(prefs, ctj.aI, 4);
        tv_vibration_strength.setText(vibrationDuration + " ms");
        rl_vibration_strength.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final LayoutInflater li = LayoutInflater.from(context);

                // A fresh dialog view is inflated on each click, with no parent.
                final View promptsView = li.inflate(R.layout.include_layout_change_vibrate, null);

                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setView(promptsView);
                alertDialogBuilder.setTitle(getResources().getString(R.string.vibrate));

                final SeekBar seekBar = promptsView.findViewById(R.id.seekBar);
                final TextView vibrate = promptsView.findViewById(R.id.vibrate_strength);
                // Reloads the stored duration each time the dialog opens, which discards any
                // unconfirmed drag from an earlier dialog.
                int p = ctk.a(prefs, ctj.aI, 4);
                vibrationDuration = p;
                // The duration runs from 0 to 100; the labels only append the ms unit.
                seekBar.setMax(100);
                seekBar.setProgress(p);
                vibrate.setText(p + " ms");
                seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        vibrationDuration = progress;
                        vibrate.setText(String.valueOf(progress) + " ms");
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                        // Runs once per drag, when the finger lifts, and hands ctp.a the vibrator
                        // and the value just chosen.
                        ctp.a(vibrator, vibrationDuration);
                    }
                });

                alertDialogBuilder
                        .setPositiveButton(getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Only here does the dialog's value reach ctk.b; the row label is
                                // then updated and ctj.aJ is broadcast.
                                ctk.b(prefs, ctj.aI, vibrationDuration);
                                tv_vibration_strength.setText(vibrationDuration + " ms");
                                sendAction(ctj.aJ);
                            }
                        });
                alertDialogBuilder.show();
            }
        });

        final boolean showBorder = ctk.a(prefs, ctj.ce, 1) == 1;
        sw_enable_border.setChecked(showBorder);
        sw_enable_border.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ctk.b(prefs, ctj.ce, 1);
                } else {
                    ctk.b(prefs, ctj.ce, 0);
                }
                sendAction(ctj.ci);
            }
        });

        // The vibration switch uses 0 as its fallback argument, while the other switches use 1.
        final boolean vibrationValue = ctk.a(prefs, ctj.cf, 0) == 1;
        sw_enable_vibrate.setChecked(vibrationValue);
        sw_enable_vibrate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ctk.b(prefs, ctj.cf, 1);
                } else {
                    ctk.b(prefs, ctj.cf, 0);
                }
                // The vibration and show-on-touch switches both send the same action, ctj.ch.
                sendAction(ctj.ch);
            }
        });
        final boolean swValue = ctk.a(prefs, ctj.cg, 1) == 1;
        sw_enable_show_when_touch.setChecked(swValue);
        sw_enable_show_when_touch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    ctk.b(prefs, ctj.cg, 1);
                } else {
                    ctk.b(prefs, ctj.cg, 0);
                }
                sendAction(ctj.ch);
            }
        });

        // Any exception while wiring or requesting the ad goes to ckm.a, and the settings stay
        // usable.
        try {
            mBannerAd.setAdListener(new yq() {
                @Override
                public void a(int errorCode) {
                    super.a(errorCode);
                }

                @Override
                public void a() {

                    // The banner becomes visible only from this callback, and only when
                    // ctp.m(prefs) returns false.
                    super.a();
                    adLoaded = true;
                    if (!ctp.m(prefs) && mBannerAd != null && adLoaded) {
                        mBannerAd.setVisibility(View.VISIBLE);
                    }

                }


            });
            adRequest = new ys.a().a();
            mBannerAd.a(adRequest);
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the activity and consumes the event; other items go to the
        // superclass.
        switch (item.getItemId()) {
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

    /**
     * Required by ColorPickerDialogListener; dismissing the picker needs no action here.
     */
    @Override
    public final void onDialogDismissed(int dialogId) {

    }
}
