package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Same fields and constructor order as DialogDownloadVideoMoreBinding. Every reference is final and is
 * assigned exactly once.
 */
public final class DialogPriVideoMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View divider;

    public DialogPriVideoMoreBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView leftImage, @NonNull ImageView rightImage, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull TextView titleText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
        this.titleText = titleText;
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
