/*
 * Keeps a FrameLayout root and the ItemRotationImageView inside it. Callers build it through the
 * constructor, since the class has no inflate or bind factory.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tb.local.player.widget.ItemRotationImageView;

/**
 * Binding for a FrameLayout root wrapping a single ItemRotationImageView. Both references are
 * final and required.
 */
public final class ItemLoadMoreBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ItemRotationImageView image;

    @NonNull
    public final FrameLayout element;

    public ItemLoadMoreBinding(@NonNull FrameLayout rootView,
            @NonNull ItemRotationImageView image) {
        this.rootView = rootView;
        this.image = image;
        // element is the same object as rootView, not another child, so a change made through
        // either field affects the one outer FrameLayout.
        this.element = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
