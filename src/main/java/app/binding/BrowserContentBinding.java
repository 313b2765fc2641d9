/*
 * Stores twelve views of the page pane, all supplied by the caller; no view is inflated or looked
 * up here. getRoot hands back rootFrame as a plain View, while each field keeps its concrete type
 * for direct use.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.tb.local.player.widget.ItemRotationImageView;

/**
 * Binding for the page pane (browser_content) of fragment_custom_browser. getRoot returns
 * rootFrame.
 */
public final class BrowserContentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    /**
     * etContent is the pane's only editable view.
     */
    @NonNull
    public final EditText etContent;

    @NonNull
    public final FrameLayout flFabDownloadLoading;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final ImageView ivFabDownloadUn;

    /**
     * ItemRotationImageView is its own type, so it cannot be swapped with the plain ImageViews.
     */
    @NonNull
    public final ItemRotationImageView ivLoading;

    @NonNull
    public final ImageView ivReload;

    @NonNull
    public final LottieAnimationView lavFabDownload;

    /**
     * layoutNoNetwork is a ConstraintLayout inside the pane, not its root.
     */
    @NonNull
    public final ConstraintLayout layoutNoNetwork;

    @NonNull
    public final ProgressBar loadPb;

    @NonNull
    public final TextView tvRetry;

    /**
     * webviewContainer and rootFrame are both FrameLayout, and getRoot returns only rootFrame.
     */
    @NonNull
    public final FrameLayout webviewContainer;

    /**
     * Twelve arguments, including three ImageViews (ivClear, ivFabDownloadUn, ivReload) and
     * three FrameLayouts (rootFrame, flFabDownloadLoading, webviewContainer). Position alone decides which
     * view lands in which field, and nothing checks for null.
     */
    public BrowserContentBinding(@NonNull FrameLayout rootFrame, @NonNull EditText etContent, @NonNull FrameLayout flFabDownloadLoading, @NonNull ImageView ivClear, @NonNull ImageView ivFabDownloadUn, @NonNull ItemRotationImageView ivLoading, @NonNull ImageView ivReload, @NonNull LottieAnimationView lavFabDownload, @NonNull ConstraintLayout layoutNoNetwork, @NonNull ProgressBar loadPb, @NonNull TextView tvRetry, @NonNull FrameLayout webviewContainer) {
        // Plain assignments in parameter order, so each field holds exactly what arrived in its
        // position.
        this.rootFrame = rootFrame;
        this.etContent = etContent;
        this.flFabDownloadLoading = flFabDownloadLoading;
        this.ivClear = ivClear;
        this.ivFabDownloadUn = ivFabDownloadUn;
        this.ivLoading = ivLoading;
        this.ivReload = ivReload;
        this.lavFabDownload = lavFabDownload;
        this.layoutNoNetwork = layoutNoNetwork;
        this.loadPb = loadPb;
        this.tvRetry = tvRetry;
        this.webviewContainer = webviewContainer;
    }

    /**
     * The root is rootFrame, not layoutNoNetwork.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
