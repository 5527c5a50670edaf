/*
 * Looks up a weather row's seven text views once, when the holder is created, so binding only sets
 * text. Only the icon view gets the typeface, so the icon string is drawn in that font while the
 * other fields keep the layout's font.
 */
package com.google.android.gms.dynamic;

import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

public final class WeatherViewHolder extends RecyclerView.ViewHolder {
    public TextView dateView;
    public TextView temperatureView;
    public TextView descriptionView;
    public TextView windView;
    public TextView pressureView;
    public TextView humidityView;
    public TextView iconView;

    public WeatherViewHolder(View itemView, Typeface typeface) {
        super(itemView);
        this.dateView = itemView.findViewById(R.id.itemDate);
        this.temperatureView = itemView.findViewById(R.id.itemTemperature);
        this.descriptionView = itemView.findViewById(R.id.itemDescription);
        this.windView = itemView.findViewById(R.id.itemWind);
        this.pressureView = itemView.findViewById(R.id.itemPressure);
        this.humidityView = itemView.findViewById(R.id.itemHumidity);
        this.iconView = itemView.findViewById(R.id.itemIcon);
        // The inflated layout must contain itemIcon, or this call throws NullPointerException; the
        // other six ids must be present before the first bind sets their text.
        this.iconView.setTypeface(typeface);
    }
}
