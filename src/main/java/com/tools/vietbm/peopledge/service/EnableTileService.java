/*
 * Quick Settings tile that shows and toggles EdgeService, treating ctp.b(context,
 * EdgeService.class) as whether the service runs. onStartListening sets the icon, label and state
 * each time the tile starts listening, and onClick starts or stops the service and flips the
 * state. Without overlay permission the tile is unavailable and a click opens this app's overlay
 * permission screen instead.
 */
package com.tools.vietbm.peopledge.service;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.google.android.gms.dynamic.ckm;
import com.google.android.gms.dynamic.ctp;
import com.tools.vietbm.peopledge.R;

@TargetApi(Build.VERSION_CODES.N)
public class EnableTileService extends TileService {
    @Override
    public void onTileAdded() {
        super.onTileAdded();
    }

    @Override
    public void onTileRemoved() {
        super.onTileRemoved();
    }

    @Override
    public void onStartListening() {
        try {
            Tile tile = getQsTile();
            tile.setIcon(Icon.createWithResource(this, R.drawable.ic_main_edge_notificarion));
            tile.setLabel(getString(R.string.app_name));
            // canDrawOverlays exists from API 23, which the tile's API 24 target covers.
            if (Settings.canDrawOverlays(getApplicationContext())) {
                int state = ctp.b(getApplicationContext(), EdgeService.class) ? Tile.STATE_ACTIVE : Tile.STATE_INACTIVE;
                tile.setState(state);
            } else {
                tile.setState(Tile.STATE_UNAVAILABLE);
            }
            tile.updateTile();
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    @Override
    public void onStopListening() {
        super.onStopListening();
    }

    @Override
    public void onClick() {
        try {
            boolean isServiceRunning = ctp.b(getApplicationContext(), EdgeService.class);
            if (Settings.canDrawOverlays(getApplicationContext())) {
                if (isServiceRunning) {
                    Handler handler = new Handler();
                    // Stopping is delayed by 500 ms on the main thread, while starting happens at
                    // once.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopService(new Intent(getApplicationContext(), EdgeService.class));
                        }
                    }, 500);
                } else {
                    startService(new Intent(getApplicationContext(), EdgeService.class));
                }
                Tile tile = getQsTile();
                // The state is the opposite of the value read before the click, set right away
                // rather than after the service actually changes.
                tile.setState(isServiceRunning? Tile.STATE_INACTIVE : Tile.STATE_ACTIVE);
                tile.updateTile();
            } else {
                try {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    // The package: URI opens the permission page for this app directly.
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (ActivityNotFoundException exception) {
                    ctp.a("Activity not found, kindly report to developer", this);
                }
            }
        } catch (Exception e) {
            ckm.a(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


}
