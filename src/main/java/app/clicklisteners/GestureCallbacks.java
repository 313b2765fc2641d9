/*
 * Gesture events reduced to callbacks without arguments, except scroll, which keeps both events
 * and distances.
 */
package app.clicklisteners;

import android.view.MotionEvent;

public interface GestureCallbacks {
    void onDown();
    void onFling();
    void onScroll(MotionEvent e1, MotionEvent e2, float xDiff, float yDiff);
    void onShowPress();
    void onSingleTapUp();
    void onLongPress();
}
