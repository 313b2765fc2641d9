/*
 * Holds a root ConstraintLayout, back and setting icons, an empty-state layout and a RecyclerView,
 * all stored by the constructor. No view is looked up or changed here, so choosing between
 * layoutEmpty and recyclerView is left to callers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Vault content screen.
 */
public final class PrivacyInfoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final ConstraintLayout layoutEmpty;
    @NonNull
    public final RecyclerView recyclerView;

    /**
     * rootView and layoutEmpty are both ConstraintLayout, so passing them in swapped order still
     * compiles.
     */
    public PrivacyInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack, @NonNull ImageView ivSetting, @NonNull ConstraintLayout layoutEmpty, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivSetting = ivSetting;
        this.layoutEmpty = layoutEmpty;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The return type narrows to ConstraintLayout, so callers get constraint methods without a
        // cast.
        return rootView;
    }
}
