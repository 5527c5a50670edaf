/*
 * Seek bar listener that keeps the number of shown swatches in step with
 * seekBar_num_color_incoming. Each of its two write callbacks resizes the swatch row through
 * EdgeLightingActivity.updateColorViews, stores the count in colors[0] and passes the whole array
 * to ctp.a. The editableSeekBar field holds the activity, whose colors array must already be
 * allocated.
 */
package com.tools.vietbm.peopledge.lightingEdge;

import android.widget.SeekBar;

import com.google.android.gms.dynamic.ctp;
import com.gregacucnik.EditableSeekBar;

public final class IncomingColorCountListener implements EditableSeekBar.a {
    final EdgeLightingActivity editableSeekBar;

    public IncomingColorCountListener(EdgeLightingActivity editableSeekBar) {
        this.editableSeekBar = editableSeekBar;
    }

    @Override
    public void a(int value) {
        EdgeLightingActivity.updateColorViews(value, editableSeekBar.color1, editableSeekBar.color2, editableSeekBar.color3, editableSeekBar.color4, editableSeekBar.color5, editableSeekBar.color6);
        // Slot 0 holds the count, and slots 1 to 6 keep their colors: moving to 3 leaves colors[4]
        // to colors[6] as they were, even though their swatches are hidden.
        editableSeekBar.colors[0] = value;

        ctp.a(editableSeekBar.settings, editableSeekBar.colors);
    }

    @Override
    public void a(SeekBar seekBar) {
    }

    @Override
    public void b(SeekBar seekBar) {
        // Reads the count back from the bound seek bar instead of taking a parameter, then
        // performs the same three steps.
        EdgeLightingActivity.updateColorViews(editableSeekBar.seekBar_num_color_incoming.getValue(), editableSeekBar.color1, editableSeekBar.color2, editableSeekBar.color3, editableSeekBar.color4, editableSeekBar.color5, editableSeekBar.color6);
        editableSeekBar.colors[0] = editableSeekBar.seekBar_num_color_incoming.getValue();

        ctp.a(editableSeekBar.settings, editableSeekBar.colors);
    }

}
