/*
 * A slide-in contact card that shows a contact's name, number and round avatar, and turns taps on
 * its six action labels into intents that call, text or open chat apps with that number. init
 * reads the slide side, registers a broadcast receiver, inflates and binds the layout, and leaves
 * the card GONE. showContact fills the card and animates it in only from GONE. hideWithAnimation
 * and fadeOut animate it out only from VISIBLE, and the receiver calls fadeOut for two of its
 * three actions. onClick reads the number back from tv_phone, so the labels do nothing until a
 * contact has been set.
 */
package selsalor.edgeview.peopleedge.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.CircleTransform;
import com.google.android.gms.dynamic.AppItem;
import com.google.android.gms.dynamic.pp;
import com.google.android.gms.dynamic.ColorMapper;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.tools.vietbm.peopledge.R;

import selsalor.edgeview.peopleedge.activity.PeopleEdgeActivity;

public class PeopleInfoView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.info_icon)
    AppCompatImageView icon_contact;
    @BindView(R.id.tv_info_call)
    TextView tv_call;
    @BindView(R.id.tv_line)
    TextView tv_line;
    @BindView(R.id.tv_info_message)
    TextView tv_msg;
    @BindView(R.id.tv_info_name)
    TextView tv_name;
    @BindView(R.id.tv_info_phone)
    TextView tv_phone;
    @BindView(R.id.tv_skype)
    TextView tv_skype;
    @BindView(R.id.tv_viber)
    TextView tv_viber;
    @BindView(R.id.tv_whats_app)
    TextView tv_whats_app;
    /**
     * The constructor's context, used for the receiver, for Glide in setContact and for every
     * intent started from onClick.
     */
    Context appContext;
    /**
     * Gives the background color for the letter avatar, keyed by the whole name rather than by its
     * first letter.
     */
    private ColorMapper nameHelper;
    private Animation inAnimation;
    /**
     * Reloaded on every hide, from hide_view in fadeOut or from a slide resource in
     * hideWithAnimation, so each run gets a new instance with its own listener.
     */
    private Animation outAnimation;
    private PrefStore settings;
    /**
     * When true the card enters with slide_in_left_info and leaves with slide_out_right; when
     * false it uses slide_in_right_info and slide_out_left. Set once in init.
     */
    private Boolean useRightSlide = true;
    /**
     * Handles the three actions registered in init: ctj.aC and ctj.cc both fade the card out, and
     * ctj.aH unregisters this receiver from appContext.
     */
    BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public final void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String action = intent.getAction();
                if (action != null) {
                    if (action.equals(ctj.aC)) {
                        fadeOut(appContext);
                    } else if (action.equals(ctj.aH)) {
                        // unregisterReceiver throws IllegalArgumentException when the receiver is
                        // no longer registered, for example on a second ctj.aH, and that exception
                        // is ignored.
                        try {
                            appContext.unregisterReceiver(this);
                        } catch (IllegalArgumentException iae) {
                        }
                    } else if (action.equals(ctj.cc)) {
                        fadeOut(appContext);
                    }
                }
            }
        }
    };

    public PeopleInfoView(Context context) {
        super(context);
        init(context);
    }

    public PeopleInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.appContext = context;
        this.settings = ctp.b(context);
        // True only when ctk.a returns exactly 1 for key ctj.bU; any other value selects the
        // opposite side.
        this.useRightSlide = ctk.a(settings, ctj.bU, 1) == 1;
        nameHelper = ColorMapper.MATERIAL;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ctj.aC);
        intentFilter.addAction(ctj.aH);
        intentFilter.addAction(ctj.cc);
        // Registered on appContext rather than through the view, so delivery does not depend on
        // whether the card is attached or visible.
        appContext.registerReceiver(actionReceiver, intentFilter);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.people_info_view, this);
        // Binding must follow inflate because each required field is looked up among the inflated
        // children and a missing one throws; the listener calls below need these fields.
        ButterKnife.bind(this);
        if (!useRightSlide) {
            inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right_info);
        } else {
            inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left_info);
        }
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.hide_view);

        tv_call.setOnClickListener(this);
        tv_msg.setOnClickListener(this);
        tv_line.setOnClickListener(this);
        tv_skype.setOnClickListener(this);
        tv_viber.setOnClickListener(this);
        tv_whats_app.setOnClickListener(this);

        // Starting GONE lets the first showContact run its entry animation, since that branch runs
        // only from GONE.
        this.setVisibility(View.GONE);
    }

    /**
     * Only from VISIBLE does this slide the card out toward the side chosen by useRightSlide. From
     * any other visibility it only calls ctp.d with ctj.cc.
     */
    public final void hideWithAnimation(Context context) {
        if (this.getVisibility() == View.VISIBLE) {
            if (!useRightSlide) {
                outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_left);
            } else {
                outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out_right);
            }
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationStart(Animation animation) {
                    // A hardware layer during the animation lets each frame reuse the rendered
                    // card instead of redrawing it; onAnimationEnd drops the layer to free that
                    // memory.
                    setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }
            });
            // Visibility becomes GONE before the animation is attached. The parent still draws a
            // child that carries an animation, so the slide plays and the card then stays hidden.
            this.setVisibility(View.GONE);
            this.setAnimation(outAnimation);
        } else {
            ctp.d(ctj.cc, context);
        }
    }

    /**
     * Fills in the name, number and avatar without touching visibility. When contact.iconUrl is null,
     * contact.name must be non-empty because its first character is read.
     */
    public final void setContact(final AppItem contact) {
        tv_phone.setText(contact.phone);
        tv_name.setText(contact.name);
        pp drawableRequestBuilder = null;
        // With no contact.iconUrl, a letter avatar is built from the first character of the name.
        // Otherwise drawableRequestBuilder stays null.
        if (contact.iconUrl == null) {
            char firstChar = contact.name.charAt(0);
            drawableRequestBuilder = pp
                    .a()
                    .c()
                    .a()
                    .b()
                    .d()
                    .a(String.valueOf(firstChar), nameHelper.getColor(contact.name));
        }
        // With a null iconUrl Glide has nothing to load and falls back to the placeholder, so the
        // letter avatar shows. With a URL the placeholder is null, and the loaded image is cropped
        // to a circle and cross-faded in over 50 ms.
        Glide
                .with(appContext)
                .load(contact.iconUrl)
                .placeholder(drawableRequestBuilder)
                .bitmapTransform(new Transformation[]{
                        new CircleTransform(appContext)
                })
                .crossFade(50)
                .into(icon_contact);
    }

    /**
     * Fills the card the same way as setContact, but binds Glide to the given context instead of
     * appContext. The card slides in only when it is GONE; if it is already visible, only its
     * contents change. A null iconUrl needs a non-empty contact.name.
     */
    public final void showContact(final AppItem contact, Context context) {
        tv_phone.setText(contact.phone);
        tv_name.setText(contact.name);
        pp drawableRequestBuilder = null;
        if (contact.iconUrl == null) {
            // Example: the name "Maria" gives the letter "M" on the color that nameHelper picks
            // for "Maria".
            char firstChar = contact.name.charAt(0);
            drawableRequestBuilder = pp
                    .a()
                    .c()
                    .a()
                    .b()
                    .d()
                    .a(String.valueOf(firstChar), nameHelper.getColor(contact.name));
        }
        Glide
                .with(context)
                .load(contact.iconUrl)
                .placeholder(drawableRequestBuilder)
                .bitmapTransform(new Transformation[]{
                        new CircleTransform(context)
                })
                .crossFade(50)
                .into(icon_contact);
        if (this.getVisibility() == View.GONE) {
            if (!useRightSlide) {
                inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_right_info);
            } else {
                inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in_left_info);
            }
            inAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationStart(Animation animation) {
                    setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }
            });
            // Made VISIBLE first; the slide-in attached next starts on the following frame.
            this.setVisibility(View.VISIBLE);
            this.setAnimation(inAnimation);
        }
    }

    /**
     * Unlike hideWithAnimation, this ignores useRightSlide, always uses hide_view, and does
     * nothing when the card is not VISIBLE.
     */
    public final void fadeOut(Context context) {
        if (this.getVisibility() == View.VISIBLE) {
            outAnimation = AnimationUtils.loadAnimation(context, R.anim.hide_view);
            outAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public final void onAnimationStart(Animation animation) {
                    setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }

                @Override
                public final void onAnimationEnd(Animation animation) {
                    setLayerType(View.LAYER_TYPE_NONE, null);
                }

                @Override
                public final void onAnimationRepeat(Animation animation) {
                }
            });
            this.setVisibility(View.GONE);
            this.setAnimation(outAnimation);
        }
    }

    @Override
    public void onClick(View v) {
        // The number comes from tv_phone, not from a stored contact. A whitespace-only value such
        // as " " trims to "", so every tap is ignored, as is a tap after the bindings are cleared
        // and tv_phone is null.
        if (tv_phone == null || tv_phone.getText().toString().trim().equals("")) {
            return;
        }
        String phone = tv_phone.getText().toString();
        // Runs before the switch, so it happens even if the chosen app then fails to start.
        ctp.d(ctj.cc, appContext);
        switch (v.getId()) {
            case R.id.tv_info_call: {
                try {
                    // With CALL_PHONE granted, the number is called directly through ACTION_CALL.
                    // Otherwise PeopleEdgeActivity opens instead and no call is placed.
                    if (ContextCompat.checkSelfPermission(appContext, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        intent.setData(Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        appContext.startActivity(intent);
                    } else {
                        try {
                            Intent dialtoggle = new Intent(appContext, PeopleEdgeActivity.class);
                            // NEW_TASK is required when starting an activity from a context that
                            // is not an Activity.
                            dialtoggle.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appContext.startActivity(dialtoggle);
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                } catch (Exception e) {
                }
            }
            break;
            case R.id.tv_info_message: {
                try {
                    Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                    sendIntent.addCategory(Intent.CATEGORY_DEFAULT);
                    sendIntent.setType("vnd.android-dir/mms-sms");
                    // Example: the phone "0123" becomes the URI sms:0123 for ACTION_SENDTO.
                    sendIntent.setData(Uri.parse("sms:" + phone));
                    sendIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    appContext.startActivity(sendIntent);
                } catch (Exception e) {
                }
            }
            break;
            case R.id.tv_line: {
                try {
                    Intent LaunchIntent2 = appContext.getPackageManager().getLaunchIntentForPackage("jp.naver.line.android");
                    // no launch intent when the app is not installed
                    if (LaunchIntent2 == null) {
                        throw new ActivityNotFoundException();
                    }
                    appContext.startActivity(LaunchIntent2);
                } catch (ActivityNotFoundException e) {
                    ctp.a("You must download Line first", appContext);
                    ctp.b(appContext, "jp.naver.line.android");
                }
            }
            break;
            // This and the next branch target one named component inside the app's package. If
            // that component is absent, startActivity throws ActivityNotFoundException, which is
            // handled like a missing app.
            case R.id.tv_skype: {
                try {
                    final Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setClassName("com.skype.raider", "com.skype4life.MainActivity");
                    intent.setData(Uri.parse("tel:" + phone));
                    appContext.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    ctp.a("You must download Skype first", appContext);
                    ctp.b(appContext, "com.skype.raider");
                }
            }
            break;
            case R.id.tv_viber: {
                try {
                    // Only this branch encodes the number: Uri.encode turns "+4412" into
                    // "%2B4412", while the other branches pass phone unchanged.
                    Uri uri = Uri.parse("tel:" + Uri.encode(phone));
                    Intent viber = new Intent(Intent.ACTION_VIEW);
                    viber.setClassName("com.viber.voip", "com.viber.voip.WelcomeActivity");
                    viber.setData(uri);
                    appContext.startActivity(viber);
                } catch (ActivityNotFoundException e) {
                    ctp.a("You must download Viber first", appContext);
                    ctp.b(appContext, "com.viber.voip");
                }
            }
            break;
            case R.id.tv_whats_app: {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // The number is appended to the URL without encoding, and any exception goes
                    // to ckm.a rather than to a download prompt.
                    intent.setData(Uri.parse("http://api.whatsapp.com/send?phone=" + phone));
                    appContext.startActivity(intent);
                } catch (Exception e) {
                    ckm.a(e);
                }
            }
            break;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
