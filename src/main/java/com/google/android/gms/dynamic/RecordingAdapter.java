package com.google.android.gms.dynamic;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tools.vietbm.peopledge.R;

import java.util.concurrent.TimeUnit;

import selsalor.edgeview.recorder.libs.FillSeekBar;

/**
 * Binds RecordingListModel entries to rows. The model is shared with each view holder to route
 * clicks.
 */
public final class RecordingAdapter extends RecyclerView.Adapter {
    private final RecordingListModel recordings;
    public Context context;

    public RecordingAdapter(final Context context, final RecordingListModel recordings) {
        this.context = context;
        this.recordings = recordings;
    }

    @Override
    public final int getItemCount() {
        return this.recordings.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View inflate = LayoutInflater.from(viewGroup.getContext())
            .inflate(R.layout.record_list_item, viewGroup, false);
        return new RecordingViewHolder(inflate, this.recordings);
    }

    @SuppressLint("DefaultLocale")
    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final RecordingViewHolder recordingViewHolder = (RecordingViewHolder) viewHolder;
        final Recording recording = this.recordings.getRecording(n);
        // length and progress are in milliseconds. Example: 125,500 ms shows 2 minutes and 5
        // seconds.
        final long length = recording.length;
        final long minutes = TimeUnit.MILLISECONDS.toMinutes(length);
        final long n2 = TimeUnit.MILLISECONDS.toSeconds(length) - TimeUnit.MINUTES.toSeconds(minutes);
        final long n3 = length / 1000L;
        // The seek bar maximum is rounded down to whole seconds: 125,500 becomes 125,000.
        recordingViewHolder.seekBar.setMaxVal(n3 * 1000L);
        recordingViewHolder.nameText.setText(recording.name);
        // play_time_format receives the minutes, then the remaining seconds.
        recordingViewHolder.lengthText.setText(String.format(this.context.getString(R.string.play_time_format), minutes, n2));
        recordingViewHolder.dateText.setText(DateUtils.formatDateTime(this.context, recording.time, 131093));
        recordingViewHolder.seekBar.setProgress(recording.progress);
        // Pause icon while playing, play icon otherwise.
        recordingViewHolder.icon.setImageResource(recording.playing ? R.drawable.ic_pause_grey : R.drawable.ic_play_arrow_grey);
        final long minutes2 = TimeUnit.MILLISECONDS.toMinutes(recording.progress);
        final long n4 = TimeUnit.MILLISECONDS.toSeconds(recording.progress) - TimeUnit.MINUTES.toSeconds(minutes2);
        // Minutes are not capped at 59, so 61 minutes shows 61:00.
        recordingViewHolder.progressText.setText(String.format("%02d:%02d", minutes2, n4));
    }

    public final static class RecordingViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView icon;
        TextView nameText;
        public TextView progressText;
        TextView lengthText;
        TextView dateText;
        public final RecordingListModel listener;
        public FillSeekBar seekBar;
        View rootView;

        /**
         * The listeners read the position at click time, not bind time, so they follow rows that
         * moved after binding.
         */
        RecordingViewHolder(final View itemView, final RecordingListModel listener) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.record_list_image);
            this.nameText = itemView.findViewById(R.id.file_name_text);
            this.progressText = itemView.findViewById(R.id.play_progress_text);
            this.lengthText = itemView.findViewById(R.id.file_length_text);
            this.dateText = itemView.findViewById(R.id.file_date_added_text);
            this.rootView = itemView.findViewById(R.id.record_item_root_view);
            this.seekBar = itemView.findViewById(R.id.attached_seek_bar);
            this.listener = listener;
            this.rootView.setOnClickListener(new ItemClickListener(this));
            this.rootView.setOnLongClickListener(new ItemLongClickListener(this));
        }
    }
}
