package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root with no bound children. It has the same shape as FrameOnlyBinding
 * but is a separate type.
 */
public final class FrameRootBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public FrameRootBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final FrameLayout getRoot() {
        return rootView;
    }

}
