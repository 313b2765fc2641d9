/*
 * Adapts Android GestureDetector callbacks onto a GestureCallbacks target. Down, single-tap-up,
 * fling, scroll, show-press and long-press go to the target, and only scroll passes its events and
 * distances. Double-tap calls go to the target only when it also implements OnDoubleTapListener.
 * The down, tap, fling and scroll handlers always return false, so they never report a gesture as
 * consumed.
 */
package app.clicklisteners;

import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.annotation.NonNull;

public final class GestureForwarder implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {
    public final GestureCallbacks target;

    public GestureDetector.OnDoubleTapListener doubleTapListener;

    public GestureForwarder(GestureCallbacks target) {
        this.target = target;
        // Double-tap support is detected once here, and the field stays null for other targets;
        // the field is public and not final, so callers may replace it afterwards.
        if (target instanceof GestureDetector.OnDoubleTapListener) {
            doubleTapListener = (GestureDetector.OnDoubleTapListener) target;
        }
    }

    @Override
    public  boolean onSingleTapUp(MotionEvent e) {
        if(e == null) {
            return false;
        }

        target.onSingleTapUp();
        return false;
    }

    @Override
    public  boolean onSingleTapConfirmed(@NonNull MotionEvent e) {
        // Without a double-tap listener, the confirmed tap is reported as not handled.
        return doubleTapListener != null ? doubleTapListener.onSingleTapConfirmed(e) : false;
    }

    @Override
    public  boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling missing either event is dropped before it reaches the target.
        if(e1 == null || e2 == null) {
            return false;
        }

        target.onFling();
        return false;
    }

    @Override
    public  void onLongPress(MotionEvent e) {
        target.onLongPress();
    }

    @Override
    public  boolean onDoubleTapEvent(@NonNull MotionEvent e) {
        return doubleTapListener != null ? doubleTapListener.onDoubleTapEvent(e) : false;
    }

    @Override
    public  boolean onDoubleTap(@NonNull  MotionEvent e) {
        return doubleTapListener != null ? doubleTapListener.onDoubleTap(e) : false;
    }

    @Override
    public  boolean onDown(MotionEvent e) {
        // A null down event is dropped without notifying the target, and returning false still
        // reports the event as not consumed.
        if(e == null) {
            return false;
        }

        target.onDown();
        return false;
    }

    @Override
    public  boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A scroll missing either event is dropped, so the target's onScroll always receives two
        // non-null events.
        if(e1 == null || e2 == null) {
            return false;
        }

        target.onScroll(e1, e2, distanceX, distanceY);
        return false;
    }

    @Override
    public  void onShowPress(MotionEvent e) {
        target.onShowPress();
    }
}
