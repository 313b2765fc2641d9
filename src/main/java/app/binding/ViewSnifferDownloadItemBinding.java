/*
 * Gives one row of the sniffer download list its five views as final fields. Nothing is inflated
 * or looked up here, so the caller must pass views already found in the row, in the constructor's
 * order. getRoot returns the LinearLayout, which is the view a list or dialog adds as the row.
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
 * Binding for R.layout.view_sniffer_download_item: a cover image, a caption and two side frames, held under a LinearLayout root.
 */
public final class ViewSnifferDownloadItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout downloadOpsContainer;

    @NonNull
    public final FrameLayout flDownload;

    @NonNull
    public final ImageView ivContent;

    @NonNull
    public final TextView tvName;

    /**
     * downloadOpsContainer and flDownload have the same type, so only their position keeps them apart. The
     * constructor just stores the references.
     */
    public ViewSnifferDownloadItemBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout downloadOpsContainer, @NonNull FrameLayout flDownload, @NonNull ImageView ivContent, @NonNull TextView tvName) {
        // Plain assignments into final fields, so a binding always points at the views it was
        // built with.
        this.rootLayout = rootLayout;
        this.downloadOpsContainer = downloadOpsContainer;
        this.flDownload = flDownload;
        this.ivContent = ivContent;
        this.tvName = tvName;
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
