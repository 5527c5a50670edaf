// Interim placeholder, not the app's DialogActivityRequest: the real one (issue 5) does not
// compile yet, while the recent-apps panels already open it by class. Delete this file when the
// real one is brought into the build.
package com.tools.vietbm.peopledge.activity;

import android.app.Activity;

public class DialogActivityRequest extends Activity {
}
