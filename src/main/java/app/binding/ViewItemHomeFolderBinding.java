/*
 * Holds a FrameLayout root and two TextViews, each text reachable under two field names. The
 * constructor is the only place the fields are set.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root holding two TextViews, fixed at construction.
 */
public final class ViewItemHomeFolderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    /**
     * Both text parameters share a type, so the compiler cannot catch them being passed in swapped
     * order.
     */
    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    public ViewItemHomeFolderBinding(@NonNull FrameLayout rootView, @NonNull TextView textFirst,
            @NonNull TextView textSecond) {
        this.rootView = rootView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        // The first text argument becomes tvDesc and the second becomes tvName. A call with (root,
        // a, b) makes tvDesc == a and tvName == b, so setting tvName writes to textSecond.
        this.tvDesc = textFirst;
        this.tvName = textSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
