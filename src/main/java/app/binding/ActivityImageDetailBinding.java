/*
 * Holds final references to the image detail views, set once in the constructor; getRoot returns
 * the FrameLayout root.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import com.github.chrisbanes.photoview.PhotoView;
import com.tb.local.player.widget.CircleProgressView;

/**
 * Image detail screen: title bar with back and download, the image, the download progress.
 */
public final class ActivityImageDetailBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final CircleProgressView cpLoading;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivDownload;
    @NonNull
    public final PhotoView photoView;
    @NonNull
    public final TextView tvTitle;

    /**
     * Arguments bind by position, and ivBack and ivDownload share a type. Swapping them compiles
     * but wires each field to the other view, and nulls are not checked.
     */
    public ActivityImageDetailBinding(@NonNull FrameLayout rootView, @NonNull CircleProgressView cpLoading, @NonNull ImageView ivBack, @NonNull ImageView ivDownload, @NonNull PhotoView photoView, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.cpLoading = cpLoading;
        this.ivBack = ivBack;
        this.ivDownload = ivDownload;
        this.photoView = photoView;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
