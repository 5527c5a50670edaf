package com.tools.vietbm.peopledge.activity;

import android.app.Activity;

/**
 * Stand-in, only while the real activity/DialogActivityCustom.java is excluded from the build (it
 * comes in with the file-browser issue): the music panels start it to ask for storage access.
 * Delete this file when DialogActivityCustom's exclude line goes. It lies outside the package
 * folders on purpose, so that the pom's exclude does not drop it too.
 */
public class DialogActivityCustom extends Activity {
}
