/*
 * Assembles a header from a LinearLayout root, an image, three FrameLayouts and two nested section
 * bindings. The nested bindings are stored as given, so callers must build both before calling the
 * constructor. Nothing here sets content or listeners.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root that nests two other bindings alongside an image and three
 * frames.
 */
public final class ViewMainHeadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivFolderEle;

    /**
     * layoutChannel and layoutHistory are bindings of different types. Their views are reached through
     * each binding's own fields.
     */
    @NonNull
    public final ChannelSectionBinding layoutChannel;

    @NonNull
    public final FrameLayout layoutFolder;

    /**
     * Held as a binding rather than a view, so code that needs its views goes through
     * layoutHistory's own fields.
     */
    @NonNull
    public final HistorySectionBinding layoutHistory;

    @NonNull
    public final FrameLayout layoutVideoFile;

    @NonNull
    public final FrameLayout menuContainer;

    /**
     * layoutFolder, layoutVideoFile and menuContainer are all FrameLayouts, so argument order alone keeps them
     * apart.
     */
    public ViewMainHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFolderEle,
            @NonNull ChannelSectionBinding layoutChannel, @NonNull FrameLayout layoutFolder,
            @NonNull HistorySectionBinding layoutHistory, @NonNull FrameLayout layoutVideoFile,
            @NonNull FrameLayout menuContainer) {
        this.rootView = rootView;
        this.ivFolderEle = ivFolderEle;
        this.layoutChannel = layoutChannel;
        this.layoutFolder = layoutFolder;
        this.layoutHistory = layoutHistory;
        this.layoutVideoFile = layoutVideoFile;
        this.menuContainer = menuContainer;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // Returns the outer LinearLayout, not either nested binding.
        return rootView;
    }

}
