/*
 * Keeps a ViewPager2 and a CustomPointIndicator under a LinearLayout root, stored once by the
 * constructor. Callers must connect pager scrolling to the indicator themselves.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tb.local.player.widget.CustomPointIndicator;

/**
 * Holds a ViewPager2 and a CustomPointIndicator side by side. This class does not link the
 * indicator to page changes.
 */
public final class ViewBroNavHowuseBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final CustomPointIndicator pageIndicator;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * Each parameter has a distinct type, so a misordered call fails to compile.
     */
    public ViewBroNavHowuseBinding(@NonNull LinearLayout rootLayout, @NonNull CustomPointIndicator pageIndicator, @NonNull ViewPager2 viewPager) {
        this.rootLayout = rootLayout;
        this.pageIndicator = pageIndicator;
        this.viewPager = viewPager;
    }

    @NonNull
    @Override
    public View getRoot() {
        // The LinearLayout is returned typed as View.
        return this.rootLayout;
    }
}
