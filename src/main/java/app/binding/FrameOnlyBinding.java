/*
 * Wraps a single FrameLayout that has no bound children.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FrameOnlyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout element;

    public FrameOnlyBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
        // element is the root under a second name, so both fields always point to the same view.
        this.element = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
