/*
 * Combines the browser fragment's root FrameLayout with two nested bindings, one for the page pane
 * and one for the site and search pane. Callers reach a pane's views through the nested binding,
 * for example browserNav.etContent. getRoot returns the outer FrameLayout, not either pane's root.
 */
package app.binding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_custom_browser: the page pane (browser_content) and the site and search pane (browser_nav).
 */
public final class FragmentCustomBrowserBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BrowserContentBinding browserContent;

    @NonNull
    public final BrowserNavBinding browserNav;

    public FragmentCustomBrowserBinding(@NonNull FrameLayout rootView, @NonNull BrowserContentBinding browserContent, @NonNull BrowserNavBinding browserNav) {
        this.rootView = rootView;
        this.browserContent = browserContent;
        this.browserNav = browserNav;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
