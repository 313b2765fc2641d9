/*
 * Exposes a list panel's views: a RecyclerView for the items, a TextView for the empty case and a
 * FrameLayout container, all under one LinearLayout. The binding adds no behaviour of its own.
 * Callers choose whether the list or the empty text shows, and they fill the container themselves.
 * getRoot returns the LinearLayout for attaching the panel.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Panel holding a RecyclerView, an emptyText TextView and a frameContainer under a LinearLayout
 * root.
 */
public final class ViewSrListHeadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView emptyText;

    /**
     * Only stores references. It sets no adapter, no layout manager and no visibility on any view.
     */
    public ViewSrListHeadBinding(@NonNull LinearLayout rootLayout, @NonNull FrameLayout frameContainer, @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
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
