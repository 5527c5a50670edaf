/*
 * Returns the display's real width or height in pixels for the current orientation, taken from a
 * static cache keyed by rotation parity. The first call at a parity stores the real size. Later
 * calls return that stored size and make sure the other parity's entry is at least the swapped
 * size. Both methods run the same cache logic and differ only in which coordinate they return.
 */
package com.google.android.gms.dynamic;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import java.util.HashMap;

public class ScreenSizeUtil {
    private static final String logTag = ScreenSizeUtil.class.getSimpleName();
    public static HashMap<Integer, Point> pointCache = new HashMap<>();

    public static int getScreenHeight(Context context) {
        WindowManager localWindowManager = (WindowManager) context.getSystemService("window");
        Display display = localWindowManager.getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        // Rotations 0 and 2 map to key 0, and rotations 1 and 3 to key 1, so opposite orientations
        // share an entry.
        int rotation = display.getRotation() % 2;
        // Once an entry exists, the freshly read realSize is ignored for that key.
        if (pointCache.get(rotation) == null) {
            pointCache.put(rotation, realSize);
        } else {
            int otherRotation = 1 - rotation;
            Point point = pointCache.get(rotation);
            Point otherPoint = pointCache.get(otherRotation);
            // For example, cache 0 = (1080, 2340) with no cache 1 gives cache 1 = (2340, 1080).
            if (otherPoint == null) {
                otherPoint = new Point();
                otherPoint.x = point.y;
                otherPoint.y = point.x;
            } else {
                // An existing entry only grows: cache 1 = (2000, 1000) checked against cache 0 =
                // (1080, 2340) becomes (2340, 1080).
                if (otherPoint.x < point.y) {
                    otherPoint.x = point.y;
                }
                if (otherPoint.y < point.x) {
                    otherPoint.y = point.x;
                }
            }
            pointCache.put(otherRotation, otherPoint);
        }
        Log.d(logTag, "getScreenHeight: " + pointCache.get(rotation).y);
        return pointCache.get(rotation).y;
    }

    public static int getScreenWidth(Context context) {
        WindowManager localWindowManager = (WindowManager) context.getSystemService("window");
        Display display = localWindowManager.getDefaultDisplay();
        Point realSize = new Point();
        display.getRealSize(realSize);
        int rotation = display.getRotation() % 2;
        if (pointCache.get(rotation) == null) {
            pointCache.put(rotation, realSize);
        } else {
            int otherRotation = 1 - rotation;
            Point point = pointCache.get(rotation);
            Point otherPoint = pointCache.get(otherRotation);
            if (otherPoint == null) {
                otherPoint = new Point();
                otherPoint.x = point.y;
                otherPoint.y = point.x;
            } else {
                if (otherPoint.x < point.y) {
                    otherPoint.x = point.y;
                }
                if (otherPoint.y < point.x) {
                    otherPoint.y = point.x;
                }
            }
            pointCache.put(otherRotation, otherPoint);
        }
        Log.d(logTag, "getScreenWidth: " + pointCache.get(rotation).x);
        return pointCache.get(rotation).x;
    }
}
