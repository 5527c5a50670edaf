/*
 * Binds a list of DisplayItem rows into list_item_weather_edge views through WeatherViewHolder,
 * drawing the icon text with the weather.ttf font loaded once in the constructor. When
 * EdgeView.edgeColors holds more than one colour for weatherEdgeId, the second colour is applied
 * to every text view except the icon, unless it equals EdgeConstants.defaultMaxOffset. setItems
 * swaps the list and redraws every row.
 */
package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tools.vietbm.peopledge.R;
import com.tools.vietbm.peopledge.view.EdgeView;

import java.util.List;

public final class WeatherEdgeAdapter extends RecyclerView.Adapter {
    private List<DisplayItem> items;
    private Typeface typeface;

    @SuppressLint("SimpleDateFormat")
    public WeatherEdgeAdapter(Context context, List<DisplayItem> items) {
        this.items = items;
        AssetManager assets = context.getAssets();
        this.typeface = Typeface.createFromAsset(assets, "fonts/weather.ttf");
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so onBindViewHolder is never asked for a row while no list
        // is set.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout parameters declared on the row's root, so
        // the RecyclerView supplies default ones from its layout manager.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_weather_edge, null);
        return new WeatherViewHolder(itemView, typeface);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeatherViewHolder weatherViewHolder = (WeatherViewHolder) holder;
        DisplayItem item = this.items.get(position);
        weatherViewHolder.dateView.setText(item.date);
        weatherViewHolder.temperatureView.setText(item.temperature);
        weatherViewHolder.descriptionView.setText(item.description);
        weatherViewHolder.iconView.setText(item.icon);
        weatherViewHolder.windView.setText(item.wind);
        weatherViewHolder.pressureView.setText(item.pressure);
        weatherViewHolder.humidityView.setText(item.humidity);
        // Once edgeColors exists, its entry for weatherEdgeId must be non-null, or reading length
        // throws NullPointerException. Because the colour is set only in this branch, a recycled
        // holder keeps whatever colour it was last given.
        if (EdgeView.edgeColors != null && EdgeView.edgeColors.get(EdgeConstants.weatherEdgeId).length > 1) {
            int color = EdgeView.edgeColors.get(EdgeConstants.weatherEdgeId)[1];
            if (color != EdgeConstants.defaultMaxOffset) {
                weatherViewHolder.temperatureView.setTextColor(color);
                weatherViewHolder.descriptionView.setTextColor(color);
                weatherViewHolder.windView.setTextColor(color);
                weatherViewHolder.pressureView.setTextColor(color);
                weatherViewHolder.humidityView.setTextColor(color);
                weatherViewHolder.dateView.setTextColor(color);
            }
        }
    }

    /**
     * Keeps the given list itself rather than a copy and redraws all rows; passing null empties
     * the adapter.
     */
    public final void setItems(List<DisplayItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}
