/*
 * Holds a folder screen's views: a back icon, a title, a RecyclerView for content and a layout for
 * the not-exist state, all under a LinearLayout root. The constructor stores them, and which of
 * rvContent and layoutNotExist is shown is up to callers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * A folder of a shared link.
 */
public final class ShareReceive2Binding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final LinearLayout layoutNotExist;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final TextView tvTitle;

    /**
     * rootView and layoutNotExist are both LinearLayout, so exchanging them still compiles.
     */
    public ShareReceive2Binding(@NonNull LinearLayout rootView, @NonNull ImageView ivBack, @NonNull LinearLayout layoutNotExist, @NonNull RecyclerView rvContent, @NonNull TextView tvTitle) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.layoutNotExist = layoutNotExist;
        this.rvContent = rvContent;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns LinearLayout rather than View, so no cast is needed.
        return rootView;
    }
}
