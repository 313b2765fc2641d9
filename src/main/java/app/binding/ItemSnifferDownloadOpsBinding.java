/*
 * Stores the views of a download-options row: three status images for the complete, downloading
 * and normal states, plus quality and size labels. Nothing here switches which image is visible.
 * Callers use the fields, and getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tb.local.player.widget.ItemRotationImageView;

/**
 * Binding for a FrameLayout root with two images, a rotation image and two text views.
 */
public final class ItemSnifferDownloadOpsBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivDtComplete;

    @NonNull
    public final ItemRotationImageView ivDtDownloading;

    @NonNull
    public final ImageView ivDtNormal;

    @NonNull
    public final TextView tvQuality;

    @NonNull
    public final TextView tvSize;

    /**
     * ivDtComplete and ivDtNormal share a type, as do tvQuality and tvSize. A swap within either
     * pair compiles silently.
     */
    public ItemSnifferDownloadOpsBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivDtComplete,
            @NonNull ItemRotationImageView ivDtDownloading, @NonNull ImageView ivDtNormal,
            @NonNull TextView tvQuality, @NonNull TextView tvSize) {
        this.rootView = rootView;
        this.ivDtComplete = ivDtComplete;
        // ivDtDownloading is the only ItemRotationImageView, so it cannot be swapped with the two
        // plain ImageViews without a compile error.
        this.ivDtDownloading = ivDtDownloading;
        this.ivDtNormal = ivDtNormal;
        this.tvQuality = tvQuality;
        this.tvSize = tvSize;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
