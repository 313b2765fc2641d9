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
    public final ImageView iconImage;

    @NonNull
    public final ImageView actionImage;

    @NonNull
    public final ImageView expandImage;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout centerFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final FrameLayout bottomLeftFrame;

    @NonNull
    public final FrameLayout bottomRightFrame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View divider;

    public DialogVideoMoreBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage, @NonNull ImageView actionImage, @NonNull ImageView expandImage, @NonNull FrameLayout leftFrame, @NonNull FrameLayout centerFrame, @NonNull FrameLayout rightFrame, @NonNull FrameLayout bottomLeftFrame, @NonNull FrameLayout bottomRightFrame, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.actionImage = actionImage;
        this.expandImage = expandImage;
        this.leftFrame = leftFrame;
        this.centerFrame = centerFrame;
        this.rightFrame = rightFrame;
        this.bottomLeftFrame = bottomLeftFrame;
        this.bottomRightFrame = bottomRightFrame;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.divider = divider;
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
