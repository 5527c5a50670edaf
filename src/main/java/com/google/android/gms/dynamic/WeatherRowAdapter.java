/*
 * Binds the same way as WeatherEdgeAdapter, but into list_row_weather views and without any
 * recolouring; WeatherDayFragment builds one for each day's list. The weather.ttf font is loaded
 * from assets once per adapter and handed to every WeatherViewHolder for the icon text.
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

import java.util.List;

public final class WeatherRowAdapter extends RecyclerView.Adapter {
    private List<DisplayItem> items;
    private Typeface typeface;

    @SuppressLint("SimpleDateFormat")
    public WeatherRowAdapter(Context context, List<DisplayItem> items) {
        this.items = items;
        AssetManager assets = context.getAssets();
        this.typeface = Typeface.createFromAsset(assets, "fonts/weather.ttf");
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so no row is bound until a list is set.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_row_weather, null);
        return new WeatherViewHolder(itemView, typeface);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WeatherViewHolder weatherViewHolder = (WeatherViewHolder) holder;
        // Every text view is set on each bind, so a recycled holder never keeps another row's
        // text.
        DisplayItem item = this.items.get(position);
        weatherViewHolder.dateView.setText(item.date);
        weatherViewHolder.temperatureView.setText(item.temperature);
        weatherViewHolder.descriptionView.setText(item.description);
        weatherViewHolder.iconView.setText(item.icon);
        weatherViewHolder.windView.setText(item.wind);
        weatherViewHolder.pressureView.setText(item.pressure);
        weatherViewHolder.humidityView.setText(item.humidity);
    }
}
