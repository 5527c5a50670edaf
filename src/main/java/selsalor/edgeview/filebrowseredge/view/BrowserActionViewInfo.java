/*
 * Shows a sliding action panel for one file or folder path, with copy, move, delete, detail, share
 * and rename controls. show fills in the title and path and slides the panel in; each control
 * click fades the panel out before acting. Copy, move, delete and detail go out as broadcasts that
 * carry filePath, share goes to FileBrowserUtils.b, and rename starts DialogActivityCustom. A
 * receiver registered in init fades the panel on ctj.aC and unregisters itself on ctj.aH. The
 * slide direction is read once from preferences in init, and show, hide and dismiss pick their
 * animations from it.
 */
package selsalor.edgeview.filebrowseredge.view;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.FileBrowserUtils;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.activity.DialogActivityCustom;

import java.io.File;

public class BrowserActionViewInfo extends RelativeLayout implements View.OnClickListener {

    private View rootView;
    private TextView copyText;
    private TextView moveText;
    private TextView deleteText;
    private TextView detailText;
    private TextView shareText;
    private TextView renameText;
    private TextView folderNameText;
    /**
     * Set only by setFileInfo, and read by broadcastAction, openRenameDialog and share, so show or
     * setFileInfo must run before a click can act on a path.
     */
    private String filePath;

    private AppCompatImageView copyIcon;
    private AppCompatImageView moveIcon;
    private AppCompatImageView deleteIcon;
    private AppCompatImageView detailIcon;
    private AppCompatImageView shareIcon;
    private AppCompatImageView renameIcon;
    /**
     * The constructor's context, used to register the receiver, send broadcasts and start the
     * rename activity.
     */
    Context context;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private PrefStore prefs;
    /**
     * True when ctk.a, given prefs, ctj.bU and 1, returns 1. show then uses slide_in_left_info and
     * hide and dismiss use slide_out_right; false swaps in slide_in_right_info and slide_out_left.
     */
    private Boolean slideFromLeft = true;


    public BrowserActionViewInfo(Context context) {
        super(context);
        init(context);
    }

    public BrowserActionViewInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BrowserActionViewInfo(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each instance registers this in init, and it is unregistered only when ctj.aH arrives. The
     * catch absorbs the IllegalArgumentException that unregisterReceiver throws for a receiver
     * that is no longer registered, for example on a second aH.
     */
    BroadcastReceiver receiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak") @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                // The filter admits only ctj.aC and ctj.aH, so action is one of those two strings
                // here.
                if (action.equals(ctj.aC)) {
                    fadeOut(BrowserActionViewInfo.this.context);
                } else if (action.equals(ctj.aH)) {
                    try {
                        BrowserActionViewInfo.this.context.unregisterReceiver(receiver);
                    } catch (IllegalArgumentException ignored) {
                    }
                }
            }
        }
    };

    /**
     * All three constructors call this. It reads the slide preference, registers the receiver,
     * inflates the layout into this view, wires all twelve text and icon views to onClick, and
     * ends hidden so that the first show passes its GONE check.
     */
    private void init(Context context) {
        this.context = context;
        prefs = ctp.b(context);
        slideFromLeft = (ctk.a(prefs, ctj.bU, 1) == 1);
        IntentFilter filter = new IntentFilter();
        filter.addAction(ctj.aC);
        filter.addAction(ctj.aH);

        this.context.registerReceiver(receiver, filter);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root, inflate attaches the layout's children to this RelativeLayout and
        // returns the root, so rootView is this view itself.
        rootView = inflater.inflate(R.layout.file_browser_info_view, this);

        copyText = (TextView) rootView.findViewById(R.id.tv_action_coppy);
        moveText = (TextView) rootView.findViewById(R.id.tv_action_move);
        deleteText = (TextView) rootView.findViewById(R.id.tv_action_delete);
        detailText = (TextView) rootView.findViewById(R.id.tv_action_detail);
        shareText = (TextView) rootView.findViewById(R.id.tv_action_share);
        renameText = (TextView) rootView.findViewById(R.id.tv_action_rename);
        folderNameText = (TextView) rootView.findViewById(R.id.tv_folder_name);

        copyIcon = (AppCompatImageView) rootView.findViewById(R.id.im_action_coppy);
        moveIcon = (AppCompatImageView) rootView.findViewById(R.id.im_action_move);
        deleteIcon = (AppCompatImageView) rootView.findViewById(R.id.im_action_delete);
        detailIcon = (AppCompatImageView) rootView.findViewById(R.id.im_action_detail);
        shareIcon = (AppCompatImageView) rootView.findViewById(R.id.im_action_share);
        renameIcon = (AppCompatImageView) rootView.findViewById(R.id.im_action_rename);
        // show, hide, dismiss and fadeOut each load and assign a new animation before attaching
        // it, so the two loaded here are replaced before either is shown.
        if (!slideFromLeft) {
            slideInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_in_right_info);
        } else {
            slideInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.slide_in_left_info);
        }

        slideOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.hide_view);

        // Puts the view on a hardware layer while the animation runs and drops the layer when it
        // ends. Every animation this class loads gets this same pair of calls.
        slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setLayerType(LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setLayerType(LAYER_TYPE_NONE, null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                setLayerType(LAYER_TYPE_HARDWARE, null);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setLayerType(LAYER_TYPE_NONE, null);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

        copyText.setOnClickListener(this);
        moveText.setOnClickListener(this);
        deleteText.setOnClickListener(this);
        detailText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        renameText.setOnClickListener(this);
        // onClick handles the icons' ids as well, so they take the same clicks.
        copyIcon.setOnClickListener(this);
        moveIcon.setOnClickListener(this);
        deleteIcon.setOnClickListener(this);
        detailIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);
        renameIcon.setOnClickListener(this);

        // Starting GONE is required because show acts only on a hidden panel.
        setVisibility(GONE);
    }

    /**
     * Does nothing while the panel is visible, so a second show with another path keeps the first
     * path and title. The context argument is used only to load the animation.
     */
    public void show(String path, Context context, String info) {
        if (this.getVisibility() == GONE) {
            setFileInfo(info, path);
            if (!slideFromLeft) {
                slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right_info);
            } else {
                slideInAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left_info);
            }
            slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setLayerType(LAYER_TYPE_HARDWARE, null);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setLayerType(LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
            // The view is made visible before the slide-in is attached; setAnimation runs it when
            // the now-visible view next draws.
            this.setVisibility(VISIBLE);
            this.setAnimation(slideInAnimation);
        }
    }

    /**
     * Calls ctp.d with ctj.cc, then starts DialogActivityCustom with the int 2 under ctj.cl, the
     * rename title under ctj.cj and filePath under ctj.ck. FLAG_ACTIVITY_NEW_TASK lets the start
     * succeed from a non-Activity context. Any exception, including a failed start, is dropped and
     * nothing is shown.
     */
    private void openRenameDialog(Context context) {
        try {
            ctp.d(ctj.cc,context);
            String title = context.getResources().getString(R.string.action_rename);
            Intent openDlgIntent = new Intent(context, DialogActivityCustom.class);
            Bundle bundle = new Bundle();
            bundle.putInt(ctj.cl, 2);
            bundle.putString(ctj.cj, title);
            bundle.putString(ctj.ck, filePath);
            openDlgIntent.putExtras(bundle);
            openDlgIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(openDlgIntent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Posts to a Handler on the calling thread's looper, so when called from onClick the broadcast
     * leaves after onClick returns and after fadeOut has begun. The action string is both the
     * intent action and the extra key for the path. An empty filePath sends nothing.
     */
    private void broadcastAction(final String action) {
        final Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!filePath.equals("")) {
                    Intent intent = new Intent();
                    intent.setAction(action);
                    intent.putExtra(action, filePath);
                    context.sendBroadcast(intent);
                }
            }
        });
    }

    /**
     * Acts only when visible. It sets GONE first and then attaches the exit animation, the reverse
     * of show's order, so the panel counts as hidden at once while the animation plays.
     */
    public void hide(Context context) {
        if (this.getVisibility() == VISIBLE) {
            if (!slideFromLeft) {
                slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
            } else {
                slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
            }
            slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setLayerType(LAYER_TYPE_HARDWARE, null);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setLayerType(LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
            this.setVisibility(GONE);
            this.setAnimation(slideOutAnimation);
        }
    }

    /**
     * Share appears only for a regular file. For a folder, or a path that does not exist,
     * File.isFile returns false and both share views are hidden. For example, a path ending in
     * a.txt that names an existing file shows share. A null path makes new File throw
     * NullPointerException.
     */
    public void setFileInfo(String title, String path) {
        folderNameText.setText(title);
        filePath = path;
        File file = new File(path);
        if (file.isFile()) {
            shareText.setVisibility(VISIBLE);
            shareIcon.setVisibility(VISIBLE);
        } else {
            shareText.setVisibility(GONE);
            shareIcon.setVisibility(GONE);
        }
    }

    /**
     * When visible, this leaves exactly as hide does. When already hidden, it instead calls ctp.d
     * with ctj.cc, the same call that openRenameDialog makes first.
     */
    public void dismiss(Context context) {
        if (this.getVisibility() == VISIBLE) {
            if (!slideFromLeft) {
                slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
            } else {
                slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
            }
            slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setLayerType(LAYER_TYPE_HARDWARE, null);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setLayerType(LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
            this.setVisibility(GONE);
            this.setAnimation(slideOutAnimation);
        } else {
            ctp.d(ctj.cc,context);
        }
    }

    /**
     * The exit used by every click and by the ctj.aC broadcast. It always uses hide_view, whatever
     * slideFromLeft holds, and leaves an already hidden panel alone.
     */
    public void fadeOut(Context context) {
        if (this.getVisibility() == VISIBLE) {
            slideOutAnimation = AnimationUtils.loadAnimation(context, R.anim.hide_view);
            slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    setLayerType(LAYER_TYPE_HARDWARE, null);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    setLayerType(LAYER_TYPE_NONE, null);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

            });
            this.setVisibility(GONE);
            this.setAnimation(slideOutAnimation);
        }
    }


    @Override
    public void onClick(View view) {
        // Fading comes before the switch, so every click hides the panel, including a click on an
        // id that no case matches.
        fadeOut(context);
        switch (view.getId()) {
            case R.id.tv_action_coppy:
            case R.id.im_action_coppy:
                broadcastAction(ctj.aP);
                break;
            case R.id.tv_action_move:
            case R.id.im_action_move:
                broadcastAction(ctj.aT);
                break;
            case R.id.tv_action_delete:
            case R.id.im_action_delete:
                broadcastAction(ctj.aR);
                break;
            case R.id.tv_action_detail:
            case R.id.im_action_detail:
                broadcastAction(ctj.aQ);
                break;
            case R.id.tv_action_share:
            case R.id.im_action_share:
                // Share receives the current filePath as a File. Any exception it throws is
                // discarded, and the panel has already faded.
                try {
                    FileBrowserUtils.b(context, new File(filePath));
                } catch (Exception ignored) {
                }
                break;
            case R.id.tv_action_rename:
            case R.id.im_action_rename:
                openRenameDialog(context);
                break;
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
