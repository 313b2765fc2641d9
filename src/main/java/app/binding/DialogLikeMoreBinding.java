/*
 * Groups a like-options dialog's views under a LinearLayout root: close, cover and like images, a
 * like frame and a lock frame, like and title texts, and a divider View. The constructor stores
 * the nine views without any lookup, and getRoot returns rootLayout widened to View. Its fields
 * are those of DialogVideoMoreBinding without the delete, info and rename frames.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.dialog_like_more: three images, two side frames, two texts and a divider. All nine references are
 * final and are set once.
 */
public final class DialogLikeMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final FrameLayout layoutLike;

    @NonNull
    public final FrameLayout layoutLock;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * ivClose, ivCover and ivLike share a type, and so do the two frames. A swapped
     * argument order still compiles but binds the wrong views. Nothing here rejects null.
     */
    public DialogLikeMoreBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivClose, @NonNull ImageView ivCover, @NonNull ImageView ivLike, @NonNull FrameLayout layoutLike, @NonNull FrameLayout layoutLock, @NonNull TextView tvLike, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.ivLike = ivLike;
        this.layoutLike = layoutLike;
        this.layoutLock = layoutLock;
        this.tvLike = tvLike;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    /**
     * The root is rootLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        // Callers that need LinearLayout members read rootLayout rather than casting this result.
        return this.rootLayout;
    }
}
