package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.dialog_like_more: three images, two side frames, two texts and a divider. All nine references are
 * final and are set once.
 */
public final class DialogLikeMoreBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView centerImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View divider;

    /**
     * leftImage, centerImage and rightImage share a type, and so do the two frames. A swapped
     * argument order still compiles but binds the wrong views. Nothing here rejects null.
     */
    public DialogLikeMoreBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView leftImage, @NonNull ImageView centerImage, @NonNull ImageView rightImage, @NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.centerImage = centerImage;
        this.rightImage = rightImage;
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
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
