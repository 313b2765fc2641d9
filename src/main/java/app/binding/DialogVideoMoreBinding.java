/*
 * Holds a full video options dialog under a LinearLayout root: close, cover and like icons, frames
 * for delete, info, like, lock and rename, like and title texts, and a divider View. The
 * constructor stores all twelve views and checks none, and getRoot returns rootLayout widened to
 * View. Its fields include every field of DialogLikeMoreBinding and of
 * DialogDownloadVideoMoreBinding.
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
 * Binding for R.layout.dialog_video_more: three images, five frames, two texts and a divider, all under a LinearLayout root.
 * Every reference is final.
 */
public final class DialogVideoMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final ImageView ivLike;

    @NonNull
    public final FrameLayout layoutDelete;

    @NonNull
    public final FrameLayout layoutInfo;

    @NonNull
    public final FrameLayout layoutLike;

    @NonNull
    public final FrameLayout layoutLock;

    @NonNull
    public final FrameLayout layoutRename;

    @NonNull
    public final TextView tvLike;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * The five FrameLayout parameters come in alphabetical order: delete, info, like, lock,
     * rename. Any two swapped still compile, so callers must pass them in exactly that order.
     */
    public DialogVideoMoreBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivClose, @NonNull ImageView ivCover, @NonNull ImageView ivLike, @NonNull FrameLayout layoutDelete, @NonNull FrameLayout layoutInfo, @NonNull FrameLayout layoutLike, @NonNull FrameLayout layoutLock, @NonNull FrameLayout layoutRename, @NonNull TextView tvLike, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.ivLike = ivLike;
        this.layoutDelete = layoutDelete;
        this.layoutInfo = layoutInfo;
        this.layoutLike = layoutLike;
        this.layoutLock = layoutLock;
        this.layoutRename = layoutRename;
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
