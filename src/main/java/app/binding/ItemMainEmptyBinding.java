/*
 * Holds a FrameLayout root and four child views, and each child is reachable under two field names
 * that point to the same object. It is built only through its single constructor, and getRoot
 * returns the outer frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root with two inner frames, a linear row and a text view.
 */
public final class ItemMainEmptyBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final FrameLayout frameThird;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final TextView text;

    /**
     * rootView, frameSecond and frameThird all share the FrameLayout type. Passing them in the
     * wrong order compiles, and getRoot would then return the wrong frame.
     */
    @NonNull
    public final FrameLayout layoutContent;

    @NonNull
    public final FrameLayout layoutEmpty;

    @NonNull
    public final LinearLayout layoutNoPermission;

    @NonNull
    public final TextView tvAction;

    public ItemMainEmptyBinding(@NonNull FrameLayout rootView,
            @NonNull FrameLayout frameSecond, @NonNull FrameLayout frameThird,
            @NonNull LinearLayout linear, @NonNull TextView text) {
        this.rootView = rootView;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
        this.linear = linear;
        this.text = text;
        // Each second name aliases a constructor argument: layoutContent is frameSecond,
        // layoutEmpty is frameThird, layoutNoPermission is linear and tvAction is text. Hiding
        // layoutEmpty therefore also hides frameThird, because both fields refer to one view.
        this.layoutContent = frameSecond;
        this.layoutEmpty = frameThird;
        this.layoutNoPermission = linear;
        this.tvAction = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // rootView is the only field with no alias, so this frame is never the same object as any
        // of the four children.
        return rootView;
    }

}
