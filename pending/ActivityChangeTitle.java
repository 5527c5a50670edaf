// Interim placeholder, not the app's ActivityChangeTitle: the real one (changetitle/**, issue 20)
// does not compile yet, while PeopleEdgeActivity already opens it by class. Delete this file when
// the real one is brought into the build.
package selsalor.edgeview.changetitle.activity;

import android.app.Activity;

public class ActivityChangeTitle extends Activity {
}
