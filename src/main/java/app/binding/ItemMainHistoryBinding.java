package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root with an image, a ProgressBar and two text views.
 */
public final class ItemMainHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    /**
     * textFirst and textSecond share a type, so only argument order keeps them apart. A swap
     * compiles silently.
     */
    public ItemMainHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView image, @NonNull ProgressBar progress,
            @NonNull TextView textFirst, @NonNull TextView textSecond) {
        this.rootView = rootView;
        this.image = image;
        this.progress = progress;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
