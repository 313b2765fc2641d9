/*
 * Holds a LinottieAnimationView inside a FrameLayout root, both fixed at construction. Loading,
 * playing and stopping the animation are done by callers through animationView.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Wraps one LottieAnimationView in a FrameLayout root. The binding only holds the view and starts
 * no animation itself.
 */
public final class ViewBrowserCleanAnimBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final LottieAnimationView animationView;

    public ViewBrowserCleanAnimBinding(@NonNull FrameLayout rootFrame, @NonNull LottieAnimationView animationView) {
        this.rootFrame = rootFrame;
        this.animationView = animationView;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns rootFrame typed as View, not the animation view.
        return this.rootFrame;
    }
}
