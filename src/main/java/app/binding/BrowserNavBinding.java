/*
 * Holds the views of the site and search pane under one LinearLayout root, so callers reach each
 * child through a final field instead of looking it up by id. The constructor only stores what it
 * is given and finds or checks no views, so the caller must pass the right view for each slot.
 * getRoot hands back that same rootView object, which FragmentCustomBrowserBinding reaches as
 * browserNav.
 */
package app.binding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the site and search pane (browser_nav) of fragment_custom_browser.
 */
public final class BrowserNavBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final FrameLayout flSearch;

    @NonNull
    public final ImageView ivDuckduck;

    @NonNull
    public final ImageView ivInputClear;

    @NonNull
    public final ImageView ivInputQuery;

    @NonNull
    public final FrameLayout layoutInput;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Three ImageViews and two FrameLayouts sit side by side here. Swapping ivInputClear and
     * ivInputQuery, or flSearch and layoutInput, still compiles but binds the wrong views.
     */
    public BrowserNavBinding(@NonNull LinearLayout rootView, @NonNull EditText etContent, @NonNull FrameLayout flSearch, @NonNull ImageView ivDuckduck, @NonNull ImageView ivInputClear, @NonNull ImageView ivInputQuery, @NonNull FrameLayout layoutInput, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.flSearch = flSearch;
        this.ivDuckduck = ivDuckduck;
        this.ivInputClear = ivInputClear;
        this.ivInputQuery = ivInputQuery;
        this.layoutInput = layoutInput;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Keeps the LinearLayout return type, narrower than ViewBinding's View, so callers need no
        // cast.
        return rootView;
    }
}
