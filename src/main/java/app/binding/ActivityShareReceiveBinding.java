/*
 * Holds final references to the share landing views, assigned once by the constructor, with the
 * ConstraintLayout as root. No view lookup happens here, so the caller must already have every
 * view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Landing page of a shared link: the sharer, subscribe toggle and the files.
 */
public final class ActivityShareReceiveBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivAvatar;
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LinearLayout layoutNotExist;
    @NonNull
    public final FrameLayout layoutSubscribe;
    @NonNull
    public final FrameLayout layoutTop;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvSubscribe;

    /**
     * Position alone assigns each view. ivAvatar and ivClose are both ImageView, layoutSubscribe
     * and layoutTop are both FrameLayout, and tvName and tvSubscribe are both TextView, so a
     * swapped pair compiles yet binds the wrong view. Nothing checks for null.
     */
    public ActivityShareReceiveBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivClose, @NonNull LinearLayout layoutNotExist, @NonNull FrameLayout layoutSubscribe, @NonNull FrameLayout layoutTop, @NonNull RecyclerView rvContent, @NonNull TextView tvName, @NonNull TextView tvSubscribe) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.layoutNotExist = layoutNotExist;
        this.layoutSubscribe = layoutSubscribe;
        this.layoutTop = layoutTop;
        this.rvContent = rvContent;
        this.tvName = tvName;
        this.tvSubscribe = tvSubscribe;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
