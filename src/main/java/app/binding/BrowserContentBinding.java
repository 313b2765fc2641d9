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
 * Two container fields. getRoot returns rootFrame, while rootLayout, a ConstraintLayout, is held
 * as an ordinary field despite its name.
 */
public final class BrowserContentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final FrameLayout thumbnailFrame;

    @NonNull
    public final ImageView thumbnailImage;

    @NonNull
    public final ImageView coverImage;

    @NonNull
    public final ItemRotationImageView rotationImage;

    @NonNull
    public final ImageView playIcon;

    @NonNull
    public final LottieAnimationView animationView;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final FrameLayout overlayFrame;

    /**
     * Twelve arguments, including three ImageViews (thumbnailImage, coverImage, playIcon) and
     * three FrameLayouts (rootFrame, thumbnailFrame, overlayFrame). Position alone decides which
     * view lands in which field, and nothing checks for null.
     */
    public BrowserContentBinding(@NonNull FrameLayout rootFrame, @NonNull EditText searchInput, @NonNull FrameLayout thumbnailFrame, @NonNull ImageView thumbnailImage, @NonNull ImageView coverImage, @NonNull ItemRotationImageView rotationImage, @NonNull ImageView playIcon, @NonNull LottieAnimationView animationView, @NonNull ConstraintLayout rootLayout, @NonNull ProgressBar loadingBar, @NonNull TextView titleText, @NonNull FrameLayout overlayFrame) {
        this.rootFrame = rootFrame;
        this.searchInput = searchInput;
        this.thumbnailFrame = thumbnailFrame;
        this.thumbnailImage = thumbnailImage;
        this.coverImage = coverImage;
        this.rotationImage = rotationImage;
        this.playIcon = playIcon;
        this.animationView = animationView;
        this.rootLayout = rootLayout;
        this.loadingBar = loadingBar;
        this.titleText = titleText;
        this.overlayFrame = overlayFrame;
    }

    /**
     * The root is rootFrame, not rootLayout.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
