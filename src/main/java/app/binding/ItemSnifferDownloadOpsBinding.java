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
    public final ImageView image;

    @NonNull
    public final ItemRotationImageView rotation;

    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    /**
     * image and imageSecond share a type, as do textFirst and textSecond. A swap within either
     * pair compiles silently.
     */
    public ItemSnifferDownloadOpsBinding(@NonNull FrameLayout rootView, @NonNull ImageView image,
            @NonNull ItemRotationImageView rotation, @NonNull ImageView imageSecond,
            @NonNull TextView textFirst, @NonNull TextView textSecond) {
        this.rootView = rootView;
        this.image = image;
        this.rotation = rotation;
        this.imageSecond = imageSecond;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
