package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tb.local.player.widget.CustomPointIndicator;

/**
 * Binding for a FrameLayout root with a text view, an image, a ViewPager2 and a
 * CustomPointIndicator.
 */
public final class FrameTextImagePagerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView text;

    @NonNull
    public final ImageView image;

    @NonNull
    public final CustomPointIndicator indicator;

    @NonNull
    public final ViewPager2 pager;

    /**
     * All parameter types differ, so misordered arguments fail to compile. Nulls still pass
     * unchecked.
     */
    public FrameTextImagePagerBinding(@NonNull FrameLayout rootView, @NonNull TextView text,
            @NonNull ImageView image, @NonNull CustomPointIndicator indicator,
            @NonNull ViewPager2 pager) {
        this.rootView = rootView;
        this.text = text;
        this.image = image;
        this.indicator = indicator;
        this.pager = pager;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
