/*
 * Binds an already inflated view. bind finds the icon and the value text by id under the given
 * root, throws NullPointerException naming the first id it cannot find, then casts the root to
 * LinearLayout. The constructor only stores the three views.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iplayer.video.mdisk.terabox.com.R;

/**
 * Binding for a panel of the player screen (R.layout.activity_video_play); PlayerBinding binds it.
 */
public final class PlaytimeBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvValue;

    public PlaytimeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivIcon, @NonNull TextView tvValue) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvValue = tvValue;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlaytimeBinding bind(@NonNull View rootView) {
        // findChildViewById searches only below rootView and returns null when the id is absent,
        // which the next check turns into an exception.
        ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
        if (ivIcon == null) {
            // getResourceName turns the numeric id into its package:type/name form, so the message
            // names the missing view.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_icon));
        }
        TextView tvValue = ViewBindings.findChildViewById(rootView, R.id.tv_value);
        if (tvValue == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_value));
        }
        // The cast runs after both lookups succeed, so a root that is not a LinearLayout fails
        // here with ClassCastException rather than a NullPointerException.
        return new PlaytimeBinding((LinearLayout) rootView, ivIcon, tvValue);
    }
}
