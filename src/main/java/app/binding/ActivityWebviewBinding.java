package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root with an image, a ProgressBar and a second frame.
 */
public final class ActivityWebviewBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final FrameLayout frameSecond;

    /**
     * rootView and frameSecond share a type. Swapping them compiles, but getRoot would then return
     * the inner frame.
     */
    public ActivityWebviewBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
            @NonNull ProgressBar progress, @NonNull FrameLayout frameSecond) {
        this.rootView = rootView;
        this.image = image;
        this.progress = progress;
        this.frameSecond = frameSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
