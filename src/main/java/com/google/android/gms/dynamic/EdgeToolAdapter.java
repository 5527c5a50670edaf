/*
 * Binds a list of shortcut tools to tiles in a RecyclerView, tinting each icon by its title and
 * dimming any tile whose controlled device setting is off. The constructor registers a broadcast
 * receiver and posts a Runnable that fetches the system services and then rebinds everything, so
 * applyToolStyle has to cope with null managers on the first bind. A tap on a tile goes to
 * OnToolClickListener after a 500 ms debounce, a click on the drag handle sends a removal action,
 * and drag steps swap list entries through onItemMove. In locked mode, blank-titled slots are
 * stripped from every list passed in.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.location.LocationManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.service.EdgeService;
import com.tools.vietbm.peopledge.view.EdgeView;

import java.util.ArrayList;
import java.util.Collections;

public class EdgeToolAdapter extends RecyclerView.Adapter
        implements ItemTouchAdapter<EdgeToolAdapter.ToolViewHolder> {
    /**
     * Backing list; in locked mode it is the same list object that was passed in, after its blank
     * entries were removed in place.
     */
    private ArrayList<ShortcutItem2> tools;
    Context context;
    OnToolClickListener listener;
    /**
     * Time of the last accepted tile click, from SystemClock.elapsedRealtime. It is shared by
     * every tile, so a click on any tile within 500 ms of the previous accepted one is ignored.
     */
    long lastClickTime = 0;
    /**
     * Duration in ms of the press scale animation; the constructor replaces it with the
     * action_scale_time resource.
     */
    int actionScaleTime = 150;
    private ColorMapper colorMapper;
    private AudioManager audioManager;
    private WifiManager wifiManager;
    private LocationManager locationManager;
    private BluetoothAdapter bluetoothAdapter;
    private ConnectivityManager connectivityManager;
    /**
     * Read only by applyToolStyle, for one key, where it keeps that tile fully opaque while
     * editing.
     */
    private boolean editing = false;
    /**
     * Taken once from EdgeService.lockedMode at construction; later changes to that flag do not
     * affect this adapter.
     */
    private boolean filterEmpty = false;
    private WifiHelper wifiStateHelper;

    public EdgeToolAdapter(ArrayList<ShortcutItem2> tools, Context context,
                           OnToolClickListener listener) {
        filterEmpty = EdgeService.lockedMode;
        if (filterEmpty)
            this.tools = removeEmptyTools(tools);
        else
            this.tools = tools;
        this.context = context;
        this.listener = listener;
        this.colorMapper = ColorMapper.DEFAULT;
        // Stable ids come from ShortcutItem2.id, which lets RecyclerView match tiles across
        // notifyDataSetChanged calls; ids should be unique within the list.
        setHasStableIds(true);
        actionScaleTime = context.getResources().getInteger(R.integer.action_scale_time);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Constants.actionUnregisterAllCustomView);
        intentFilter.addAction(Constants.actionUpdateIfNeeded);
        // The receiver stays registered until an actionUnregisterAllCustomView broadcast arrives;
        // an actionUpdateIfNeeded broadcast rebinds all tiles.
        this.context.registerReceiver(screenReceiver, intentFilter);
        // The Handler uses the constructing thread's Looper, so the service lookups run on a later
        // pass of that loop rather than inside the constructor.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                // getDefaultAdapter returns null on a device without Bluetooth; applyToolStyle
                // checks for that.
                bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                WifiManager wifiMng = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                wifiStateHelper = WifiHelper.create(wifiMng);
                // Tiles bound before the services were set are drawn again with their state.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Walks the list by index and steps i back after each removal, so the element that shifts into
     * slot i is also checked. For titles [A, "", "", B], both blanks are removed and [A, B] is
     * returned. The argument itself is modified and returned.
     */
    private static ArrayList<ShortcutItem2> removeEmptyTools(ArrayList<ShortcutItem2> tools) {
        for (int i = 0; i < tools.size(); i++) {
            if (tools.get(i).title.equals("")) {
                tools.remove(i);
                i--;
            }
        }
        return tools;
    }

    /**
     * Replaces the whole list and rebinds every tile, applying the same blank filter as the
     * constructor.
     */
    public void setTools(ArrayList<ShortcutItem2> tools) {
        if (filterEmpty)
            this.tools = removeEmptyTools(tools);
        else
            this.tools = tools;
        notifyDataSetChanged();
    }

    BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @SuppressLint("StaticFieldLeak")
        @Override
        public final void onReceive(Context p1, Intent p2) {
            if (p2 != null) {
                String action = p2.getAction();
                if (action.equals(Constants.actionUnregisterAllCustomView)) {
                    // Unregistering a receiver that is no longer registered throws
                    // IllegalArgumentException. Swallowing it makes a repeated unregister
                    // broadcast harmless.
                    try {
                        context.unregisterReceiver(screenReceiver);
                    } catch (IllegalArgumentException e) {
                    }
                } else if (action.equals(Constants.actionUpdateIfNeeded)) {
                    // Rebinds all tiles so that applyToolStyle reads the current device state
                    // again.
                    notifyDataSetChanged();
                }
            }
        }


    };

    @Override
    public int getItemCount() {
        return tools.size();
    }

    @Override
    public long getItemId(int position) {
        return tools.get(position).id;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View item = inflater.inflate(R.layout.item_list_tool_edge, parent, false);
        return new ToolViewHolder(item);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder p1, @SuppressLint("RecyclerView") int position) {
        // The cast holds because onCreateViewHolder only creates ToolViewHolder.
        ToolViewHolder holder = (ToolViewHolder) p1;
        final ShortcutItem2 tool = tools.get(position);
        // A blank title marks an empty slot, which gets no icon, the add-shortcut drawable as
        // background and no colour tint.
        if (!tool.title.equals("")) {
            holder.title.setText(tool.title);
            holder.icon.setImageResource(tool.iconRes);
            // The background is reset to rounded_icon and then mutated before tinting. Because of
            // the mutate, the colour chosen from the title applies to this tile only and not to
            // other users of the same drawable resource.
            holder.iconBackground.setBackgroundResource(R.drawable.rounded_icon);
            ((GradientDrawable) holder.iconBackground.getBackground().mutate()).setColor(colorMapper.getColor(tool.title));
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.title.setText("");
            holder.icon.setVisibility(View.GONE);
            holder.iconBackground.setBackgroundResource(R.drawable.ic_add_shortcut);
        }
        // When EdgeView.edgeColors is set, index 1 of its toolEdgeTab entry supplies the text
        // colour; otherwise white is used. For an inactive tile, applyToolStyle may then replace
        // that colour with text_light_20.
        if (EdgeView.edgeColors != null) {
            holder.title.setTextColor(EdgeView.edgeColors.get(Constants.toolEdgeTab)[1]);
            applyToolStyle(tool, holder.iconBackground, holder.title, EdgeView.edgeColors.get(Constants.toolEdgeTab)[1]);
        } else {
            applyToolStyle(tool, holder.iconBackground, holder.title, Color.WHITE);
        }
        // The touch listener only animates a 1.2x press scale and returns false, so the click
        // listener still receives the tap. ACTION_UP and ACTION_CANCEL both restore scale 1.
        holder.iconBackground.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.animate().scaleX(1.2f).scaleY(1.2f).setDuration(actionScaleTime);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(actionScaleTime);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.animate().scaleX(1f).scaleY(1f).setDuration(actionScaleTime);
                        break;
                }
                return false;
            }
        });

        holder.iconBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View p1) {
                // Debounce example: after an accepted click at 10000 ms, a tap at 10300 ms returns
                // early, while a tap at 10500 ms is accepted.
                if (SystemClock.elapsedRealtime() - lastClickTime < 500)
                    return;
                lastClickTime = SystemClock.elapsedRealtime();
                listener.onToolClick(tool);
            }
        });
        // A click on the drag handle does not start a drag here; it passes actionRemoveEdgeView
        // and the context to ctp.d.
        holder.dragHandle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ctp.d(Constants.actionRemoveEdgeView, context);
            }
        });
    }

    /**
     * Rebinds every tile so that applyToolStyle re-evaluates the one key whose style depends on
     * editing.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
        notifyDataSetChanged();
    }


    /**
     * Shows the tool as active (opaque, given text colour) or inactive (dimmed),
     * depending on the current state of what it controls. Keys are matched by DeviceActions.toolCase.
     */
    private void applyToolStyle(final ShortcutItem2 tool, final LinearLayout iconBackground,
                                final TextView title, final int textColor) {
        // A tool without a key gets no state styling and keeps the text colour set in
        // onBindViewHolder.
        if (tool.key == null) return;
        // Keys are compared with the ctj keys, so a new key needs a case label in toolCase.
        // Active means alpha 255 and the given text colour; inactive means alpha 80 (about 31%
        // opacity) and text_light_20.
        switch (DeviceActions.toolCase(tool.key)) {
            case -1738923100:
                iconBackground.getBackground().setAlpha(255);
                title.setTextColor(textColor);
                break;
            case -1687821503:
                if (editing) {
                    iconBackground.getBackground().setAlpha(255);
                    title.setTextColor(textColor);
                } else {
                    iconBackground.getBackground().setAlpha(80);
                    title.setTextColor(ContextCompat.getColor(context, R.color.text_light_20));
                }
                break;
            case -1678476202:
                iconBackground.getBackground().setAlpha(255);
                title.setTextColor(textColor);
                break;
            case -1658479233:
                // A null adapter, either because the device has no Bluetooth or because the
                // services are not loaded yet, shows the tile as inactive.
                if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
                    iconBackground.getBackground().setAlpha(255);
                    title.setTextColor(textColor);
                } else {
                    iconBackground.getBackground().setAlpha(80);
                    title.setTextColor(ContextCompat.getColor(context, R.color.text_light_20));
                }
                break;
            case -1318135652:
                // Auto-rotate on (ACCELEROMETER_ROTATION equal to 1) marks the tile active; if the
                // setting is missing it defaults to 0, which means inactive.
                if (Settings.System.getInt(context.getApplicationContext().getContentResolver(),
                        Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                    iconBackground.getBackground().setAlpha(255);
                    title.setTextColor(textColor);
                } else {
                    iconBackground.getBackground().setAlpha(80);
                    title.setTextColor(ContextCompat.getColor(context, R.color.text_light_20));
                }
                break;
            case -915341856:
                // Until the posted Runnable has run, wifiStateHelper is null and this tile is left
                // unstyled; the Runnable's notifyDataSetChanged styles it afterwards.
                if (wifiStateHelper != null) {
                    if (wifiStateHelper.isEnabled()) {
                        iconBackground.getBackground().setAlpha(255);
                        title.setTextColor(textColor);
                    } else {
                        iconBackground.getBackground().setAlpha(80);
                        title.setTextColor(ContextCompat.getColor(context, R.color.text_light_20));
                    }
                }
                break;
            case -538140568:
                // The tile is active only when the active network is mobile; Wi-Fi, another
                // network type or no network at all dims it.
                if (connectivityManager == null) break;
                NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
                if (activeNetwork != null) {
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                        iconBackground.getBackground().setAlpha(255);
                        title.setTextColor(textColor);
                    } else {
                        iconBackground.getBackground().setAlpha(80);
                        title.setTextColor(ContextCompat.getColor(context, R.color.text_light_20));
                    }
                } else {
                    iconBackground.getBackground().setAlpha(80);
                    title.setTextColor(ContextCompat.getColor(context, R.color.text_light_20));
                }
                break;
            case -451167885:
                // The GPS provider's status decides the tile; a null manager leaves it unstyled
                // until the services are loaded.
                if (locationManager == null) break;
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    iconBackground.getBackground().setAlpha(255);
                    title.setTextColor(textColor);
                } else {
                    iconBackground.getBackground().setAlpha(80);
                    title.setTextColor(ContextCompat.getColor(context, R.color.text_light_20));
                }
                break;
            case -445727478:
                iconBackground.getBackground().setAlpha(255);
                title.setTextColor(textColor);
                break;
            case -413136124:
                // Only vibrate ringer mode counts as active; normal and silent modes both dim the
                // tile.
                if (audioManager != null)
                    if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_VIBRATE) {
                        iconBackground.getBackground().setAlpha(255);
                        title.setTextColor(textColor);
                    } else {
                        iconBackground.getBackground().setAlpha(80);
                        title.setTextColor(ContextCompat.getColor(context, R.color.text_light_20));
                    }
                break;
            case -122942931:
                iconBackground.getBackground().setAlpha(255);
                title.setTextColor(textColor);
                break;
            case 222519126:
                iconBackground.getBackground().setAlpha(255);
                title.setTextColor(textColor);
                break;
            case 222711630:
                iconBackground.getBackground().setAlpha(255);
                title.setTextColor(textColor);
                break;
            case 222830490:
                iconBackground.getBackground().setAlpha(255);
                title.setTextColor(textColor);
                break;
            case 223152516:
                // Like the other service-backed cases, a null manager skips styling until the
                // posted Runnable rebinds.
                if (wifiManager == null) break;
                if (wifiManager.isWifiEnabled()) {
                    iconBackground.getBackground().setAlpha(255);
                    title.setTextColor(textColor);
                } else {
                    iconBackground.getBackground().setAlpha(80);
                    title.setTextColor(ContextCompat.getColor(context, R.color.text_light_20));
                }
                break;
            case 1098622144:
                iconBackground.getBackground().setAlpha(255);
                title.setTextColor(textColor);
                break;
            case 1265744144:
                // AIRPLANE_MODE_ON is read with a default of 0, so a missing value shows the tile
                // as off.
                boolean enabled = Settings.System.getInt(context.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) == 1;
                if (enabled) {
                    iconBackground.getBackground().setAlpha(255);
                    title.setTextColor(textColor);
                } else {
                    iconBackground.getBackground().setAlpha(80);
                    title.setTextColor(ContextCompat.getColor(context, R.color.text_light_20));
                }
                break;
            case 1525715136:
                iconBackground.getBackground().setAlpha(255);
                title.setTextColor(textColor);
                break;
            case 1648727826:
                // This case is inverted relative to the other toggles: automatic brightness mode
                // dims the tile, and manual mode shows it as active.
                if (Settings.System.getInt(context.getApplicationContext().getContentResolver(),
                        Settings.System.SCREEN_BRIGHTNESS_MODE, 0) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                    iconBackground.getBackground().setAlpha(80);
                    title.setTextColor(ContextCompat.getColor(context, R.color.text_light_20));
                } else {
                    iconBackground.getBackground().setAlpha(255);
                    title.setTextColor(textColor);
                }
                break;

        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Each drag step swaps the two entries and rebinds the whole list at once, which leaves
        // onMoveFinished nothing to do.
        if (fromPosition != toPosition) {
            Collections.swap(tools, toPosition, fromPosition);
            notifyDataSetChanged();
        }
    }

    @Override
    public void onMoveFinished() {
    }

    /**
     * Holds the four child views of item_list_tool_edge; onBindViewHolder casts to this type.
     */
    final class ToolViewHolder extends BaseViewHolder {
        TextView title;
        AppCompatImageView icon;
        LinearLayout iconBackground;
        ConstraintLayout dragHandle;

        public ToolViewHolder(View item) {
            super(item);
            dragHandle = (ConstraintLayout) item.findViewById(R.id.drag_handle);
            icon = (AppCompatImageView) item.findViewById(R.id.icon_soft_key);
            title = (TextView) item.findViewById(R.id.tv_soft_key_title);
            iconBackground = (LinearLayout) item.findViewById(R.id.icon_bg);
        }
    }

    /**
     * Receives the tapped ShortcutItem2 once it has passed the debounce in onBindViewHolder.
     */
    public interface OnToolClickListener {

        public void onToolClick(ShortcutItem2 tool);
    }
}
