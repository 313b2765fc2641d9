/*
 * Holds a video options dialog's views under a LinearLayout root: close and cover images, a delete
 * frame and an unlock frame, a title text and a divider View. The constructor stores the seven
 * views, and getRoot returns rootLayout as a View. It differs from DialogDownloadVideoMoreBinding
 * only in naming its second frame layoutUnlock.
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
 * Same field types and constructor order as DialogDownloadVideoMoreBinding. Every reference is final and is
 * assigned exactly once.
 */
public final class DialogPriVideoMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final FrameLayout layoutDelete;

    @NonNull
    public final FrameLayout layoutUnlock;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * layoutDelete and layoutUnlock are both FrameLayouts, so passing them reversed compiles and
     * leaves each name bound to the other row.
     */
    public DialogPriVideoMoreBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivClose, @NonNull ImageView ivCover, @NonNull FrameLayout layoutDelete, @NonNull FrameLayout layoutUnlock, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.layoutDelete = layoutDelete;
        this.layoutUnlock = layoutUnlock;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    /**
     * The root is rootLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
