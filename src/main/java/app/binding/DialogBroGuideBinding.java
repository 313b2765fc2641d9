/*
 * Binds a guide dialog laid out as a FrameLayout holding a button text, a close image, a page
 * indicator and a ViewPager2. The static inflate is the checked entry point: it inflates the
 * layout with no parent, looks up the four children by id, and builds the binding only when all
 * four are found. The constructor just stores its arguments, so building a binding directly skips
 * that check. getRoot returns the FrameLayout root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.tb.local.player.widget.CustomPointIndicator;

import iplayer.video.mdisk.terabox.com.R;

/**
 * Binding for a FrameLayout root with a text view, an image, a ViewPager2 and a
 * CustomPointIndicator.
 */
public final class DialogBroGuideBinding implements ViewBinding {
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
    public DialogBroGuideBinding(@NonNull FrameLayout rootView, @NonNull TextView text,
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
    public final FrameLayout getRoot() {
        return rootView;
    }

    /** Inflates R.layout.dialog_bro_guide: common_btn, iv_close, view_indicator and viewpager. */
    @NonNull
    public static DialogBroGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the tree comes back detached, so the caller
        // must attach root itself, for example as a dialog's content.
        View root = inflater.inflate(R.layout.dialog_bro_guide, null, false);
        // ViewBindings.findChildViewById returns null when no child has that id, and the check
        // below turns any such null into a single failure.
        TextView text = ViewBindings.findChildViewById(root, R.id.common_btn);
        ImageView image = ViewBindings.findChildViewById(root, R.id.iv_close);
        CustomPointIndicator indicator = ViewBindings.findChildViewById(root, R.id.view_indicator);
        ViewPager2 pager = ViewBindings.findChildViewById(root, R.id.viewpager);
        // The four lookups are tested together, so the exception message does not say which id was
        // absent.
        if (text == null || image == null || indicator == null || pager == null) {
            throw new NullPointerException("Missing required view in dialog_bro_guide");
        }
        // The cast throws ClassCastException if the layout's root view is not a FrameLayout.
        return new DialogBroGuideBinding((FrameLayout) root, text, image, indicator, pager);
    }

}
