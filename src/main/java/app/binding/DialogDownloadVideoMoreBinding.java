/*
 * Bundles the views of a video options dialog under a LinearLayout root: close and cover images, a
 * delete row and a lock row as FrameLayouts, a title text and a divider View. Construction only
 * stores the seven views passed in. getRoot widens rootLayout to View, so callers that need
 * LinearLayout members read the field directly.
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
 * Holds the views of R.layout.dialog_download_video_more. Every field is final and is assigned once in the
 * constructor, so a binding never switches to a different view later.
 */
public final class DialogDownloadVideoMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivCover;

    @NonNull
    public final FrameLayout layoutDelete;

    @NonNull
    public final FrameLayout layoutLock;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final View viewLine;

    /**
     * ivClose and ivCover share a type, as do layoutDelete and layoutLock, so swapping either pair
     * still compiles. Nothing here checks for null.
     */
    public DialogDownloadVideoMoreBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView ivClose, @NonNull ImageView ivCover, @NonNull FrameLayout layoutDelete, @NonNull FrameLayout layoutLock, @NonNull TextView tvTitle, @NonNull View viewLine) {
        this.rootLayout = rootLayout;
        this.ivClose = ivClose;
        this.ivCover = ivCover;
        this.layoutDelete = layoutDelete;
        this.layoutLock = layoutLock;
        this.tvTitle = tvTitle;
        this.viewLine = viewLine;
    }

    /**
     * The LinearLayout given as rootLayout is the view returned as the root.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
