/*
 * Wraps a loading dialog's FrameLayout root and nothing else. The constructor stores the view and
 * getRoot returns it unchanged, keeping the FrameLayout type for callers.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root with no bound children. It has the same shape as FrameOnlyBinding
 * but is a separate type.
 */
public final class DialogCommonLoadingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public DialogCommonLoadingBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final FrameLayout getRoot() {
        return rootView;
    }

}
