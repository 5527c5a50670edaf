/*
 * Binds five views of the backup settings screen into fields of a BackupSettingsActivity and
 * clears them again. The constructor looks up each view by id under the given root view and casts
 * it to the field's type. unbind must come after the constructor and may run only once.
 */
package com.tools.vietbm.peopledge.activity;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.jpardogo.android.googleprogressbar.library.GoogleProgressBar;
import com.tools.vietbm.peopledge.R;

public class BackupSettingsActivity_ViewBinding implements Unbinder {
  private BackupSettingsActivity target;

  /**
   * Every lookup is required, so a layout that lacks one of these ids, or holds a view of another
   * class under it, fails here rather than leaving a null field.
   */
  public BackupSettingsActivity_ViewBinding(BackupSettingsActivity target, View source) {
    this.target = target;

    target.backup_link = Utils.findRequiredViewAsType(source, R.id.backup_link, "field 'backup_link'", TextView.class);
    target.card_button_restore = Utils.findRequiredViewAsType(source, R.id.card_button_restore, "field 'card_button_restore'", CardView.class);
    target.card_button_backup = Utils.findRequiredViewAsType(source, R.id.card_button_backup, "field 'card_button_backup'", CardView.class);
    target.progress_loading_restore = Utils.findRequiredViewAsType(source, R.id.progress_loading_restore, "field 'progress_loading_restore'", GoogleProgressBar.class);
    target.progress_loading_backup = Utils.findRequiredViewAsType(source, R.id.progress_loading_backup, "field 'progress_loading_backup'", GoogleProgressBar.class);
  }

  @Override
  public void unbind() {
    BackupSettingsActivity target = this.target;
    // Because target is nulled before the fields are cleared, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backup_link = null;
    target.card_button_restore = null;
    target.card_button_backup = null;
    target.progress_loading_restore = null;
    target.progress_loading_backup = null;
  }
}
