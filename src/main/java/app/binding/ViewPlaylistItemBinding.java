/*
 * Holds the views of one playlist row as final fields, so callers reach them without repeated
 * lookups. The constructor only stores the four references, and getRoot hands back the
 * FrameLayout, which is the view that gets attached to a parent.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root with one image and two text views.
 */
public final class ViewPlaylistItemBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    /**
     * tvInfo and tvName share a type, so passing them in swapped order still compiles.
     */
    public ViewPlaylistItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivContent,
            @NonNull TextView tvInfo, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivContent = ivContent;
        this.tvInfo = tvInfo;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the same FrameLayout object that was passed to the constructor.
        return rootView;
    }

}
