/*
 * Keeps a root frame, a back image, a progress bar and a second frame, all supplied by the caller.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root with an image, a ProgressBar and a second frame.
 */
public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ProgressBar pb;

    /**
     * webviewContainer is a separate frame from rootView, and nothing here adds a view to it.
     */
    @NonNull
    public final FrameLayout webviewContainer;

    /**
     * rootView and webviewContainer share a type. Swapping them compiles, but getRoot would then return
     * the inner frame.
     */
    public ActivityWebviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivBack,
            @NonNull ProgressBar pb, @NonNull FrameLayout webviewContainer) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.pb = pb;
        this.webviewContainer = webviewContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
