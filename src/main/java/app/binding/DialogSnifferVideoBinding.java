/*
 * Wraps a dialog built from a FrameLayout root, two side frames and a cover image. The constructor
 * only stores the four views, and getRoot returns rootFrame widened to View.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Three of the four fields are FrameLayouts. Only rootFrame is returned by getRoot.
 */
public final class DialogSnifferVideoBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final FrameLayout rightFrame;

    /**
     * The parameter order is rootFrame, leftFrame, coverImage, rightFrame, so the image sits
     * between the two side frames.
     */
    public DialogSnifferVideoBinding(@NonNull FrameLayout rootFrame, @NonNull FrameLayout leftFrame, @NonNull ImageView coverImage, @NonNull FrameLayout rightFrame) {
        // rootFrame, leftFrame and rightFrame share a type. Passing them in another order compiles
        // but changes which frame getRoot returns.
        this.rootFrame = rootFrame;
        this.leftFrame = leftFrame;
        this.coverImage = coverImage;
        this.rightFrame = rightFrame;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
