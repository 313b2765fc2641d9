/*
 * Groups an already inflated FrameLayout with one ImageView and one inner FrameLayout. The caller
 * looks these views up and passes them in, since nothing here inflates or searches the view tree.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root with an ImageView and an inner frame. PlayerBinding nests it as
 * adContainer.
 */
public final class FrameImageFrameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final ImageView ivClose;

    public FrameImageFrameBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
            @NonNull FrameLayout frame) {
        this.rootView = rootView;
        this.image = image;
        this.frame = frame;
        // layoutContainer and ivClose are second names for frame and image, not separate views, so
        // each pair always refers to the same object.
        this.layoutContainer = frame;
        this.ivClose = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
