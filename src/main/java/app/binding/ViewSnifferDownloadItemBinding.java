package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.view_sniffer_download_item: a cover image, a caption and two side frames, held under a LinearLayout root.
 */
public final class ViewSnifferDownloadItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final TextView captionText;

    /**
     * leftFrame and rightFrame have the same type, so only their position keeps them apart. The
     * constructor just stores the references.
     */
    public ViewSnifferDownloadItemBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull ImageView coverImage, @NonNull TextView captionText) {
        this.rootLayout = rootLayout;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.coverImage = coverImage;
        this.captionText = captionText;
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
