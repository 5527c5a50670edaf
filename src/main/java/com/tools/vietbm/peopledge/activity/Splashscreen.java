/*
 * Gates a block of preference setup on what ctk.a returns for ctj.bI. When that value is not 61,
 * onCreate runs the ctp setup calls, posts StatusUpdateTask, passes the waiting dimensions and the
 * language choice on, and finally passes ctj.bI and 61 to ctk.b. The hand-off to SplashRunnable is
 * scheduled on handler whether that work succeeds or throws, and onDestroy cancels it.
 */
package com.tools.vietbm.peopledge.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;

import com.google.android.gms.dynamic.cqs;
import com.google.android.gms.dynamic.crb;
import com.google.android.gms.dynamic.SplashRunnable;
import com.google.android.gms.dynamic.PrefStore;
import com.google.android.gms.dynamic.ctj;
import com.google.android.gms.dynamic.ctk;
import com.google.android.gms.dynamic.ctp;
import com.google.android.gms.dynamic.StatusUpdateTask;
import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.control.MyApplication;

import io.supercharge.shimmerlayout.ShimmerLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Runs one-time setup on first launch, then starts SplashRunnable after 3 s.
 */
public class Splashscreen extends Activity
{
    private Handler handler;
    private PrefStore settings;

    @Override
    protected void attachBaseContext(Context baseContext) {
        // The base context is replaced by whatever cqs.a returns for it, before the activity uses
        // it.
        super.attachBaseContext(cqs.a(baseContext));
    }

    @Override
    public void onAttachedToWindow()
    {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setFormat(PixelFormat.RGBA_8888);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try
        {
            setContentView(R.layout.activity_splashscreen);
            handler = new Handler();

            settings = ctp.b(Splashscreen.this);

            ShimmerLayout shimmerLayout = findViewById(R.id.shimmer_text);
            shimmerLayout.startShimmerAnimation();
            final MaterialProgressBar materialProgressBar = findViewById(R.id.progress_loading_logs);



            // The last argument is 0, and any result other than 61 enters the setup block.
            int lastLoadedValue = ctk.a(settings, ctj.bI, 0);
            if (lastLoadedValue != 61)
            {
                ctp.f(this, settings);
                ctp.a(settings, this);

                ctp.h(this, settings);

                final PrefStore prefStore = settings;

                try {
                    // Posted to the main thread's queue, so StatusUpdateTask runs after onCreate
                    // returns; a failure to post is ignored.
                    new Handler().post(new StatusUpdateTask(this, prefStore));
                } catch (Exception ignored) {

                }

                ctp.g(this, settings);

                int waitingWidth = getResources().getDimensionPixelSize(R.dimen.waiting_width);
                int waitingHeight = getResources().getDimensionPixelSize(R.dimen.waiting_height);
                // Each dimension is passed to ctk.b only if it is at most ctj.bM or ctj.bO
                // respectively and ctk.a for ctj.bW or ctj.bX returns 0.
                if (waitingWidth <= ctj.bM && ctk.a(settings, ctj.bW, 0) == 0)
                {
                    ctk.b(settings, ctj.bW, waitingWidth);
                }

                if (waitingHeight <= ctj.bO && ctk.a(settings, ctj.bX, 0) == 0)
                {
                    ctk.b(settings, ctj.bX, waitingHeight);
                }

                // Reached only after every setup call above has returned; if one of them throws,
                // the catch skips this call.
                ctk.b(settings, ctj.bI, 61);

                // English is the fallback argument here. Only when the result equals English is
                // the first supported locale passed to cqs.a and crb.a called.
                String local = ctk.b(settings, ctj.dH, "English");

                if (local.equals("English")) {
                    cqs.a(MyApplication.supportedLocales.get(0));
                    crb.a(Splashscreen.this, true);
                }
            }

            // Hidden at 2 s, one second before SplashRunnable runs.
            new Handler().postDelayed(() -> materialProgressBar.setVisibility(View.GONE), 2000);


            handler.postDelayed(new SplashRunnable(Splashscreen.this), 3000);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // handler is still null if setContentView threw before it was created, so one is made
            // to schedule the hand-off.
            if (handler == null) {
                handler = new Handler();
            }
            handler.postDelayed(new SplashRunnable(Splashscreen.this), 3000);
        }

    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Drops the pending SplashRunnable so it cannot run after the splash is destroyed.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

}
