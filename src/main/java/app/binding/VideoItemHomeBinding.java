/*
 * Binds one video item layout: a ConstraintLayout holding a mask view, more, play and thumbnail
 * images, and name and description texts. inflate inflates view_item_home_video and adds it to a
 * parent if asked. It then finds each child by id in a fixed order and either builds the binding
 * or throws with the resource name of the first missing id. Every view is exposed under two field
 * names, so either set can be used.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iplayer.video.mdisk.terabox.com.R;

public final class VideoItemHomeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View maskView;

    @NonNull
    public final ImageView moreButton;

    @NonNull
    public final ImageView playButton;

    @NonNull
    public final ImageView videoImage;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView nameText;

    /**
     * The iv- and tv-prefixed fields and element repeat references held by the descriptive fields.
     * tvDesc and tvInfo are both the same description TextView.
     */
    @NonNull
    public final View ivMask;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvInfo;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final ConstraintLayout element;

    /**
     * Parameter order differs from field order: the root comes last here.
     */
    public VideoItemHomeBinding(@NonNull View maskView,
            @NonNull ImageView moreButton, @NonNull ImageView playButton,
            @NonNull ImageView videoImage, @NonNull TextView descText,
            @NonNull TextView nameText, @NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        this.maskView = maskView;
        this.moreButton = moreButton;
        this.playButton = playButton;
        this.videoImage = videoImage;
        this.descText = descText;
        this.nameText = nameText;
        this.ivMask = maskView;
        this.ivMore = moreButton;
        this.ivPlay = playButton;
        this.ivVideo = videoImage;
        this.tvDesc = descText;
        this.tvInfo = descText;
        this.tvName = nameText;
        this.element = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoItemHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // Same as passing attachToParent false. The view gets layout params from parent but stays
        // detached, so attaching it is up to the caller.
        return inflate(inflater, parent, false);
    }

    @NonNull
    public static VideoItemHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed so the root's layout attributes are resolved against it, but attaching
        // is always done separately, after inflation.
        View root = inflater.inflate(R.layout.view_item_home_video, parent, false);
        // When attachToParent is true, parent must be non-null, since addView is called on it
        // directly. The view is added before its children are checked, so a missing id throws with
        // the view already attached.
        if (attachToParent) {
            parent.addView(root);
        }
        int id;
        // Same labeled-break scheme as the dialog binding: id is updated before each lookup, so a
        // break leaves it naming the view that was not found.
        missingId: {
            id = R.id.iv_mask;
            View maskView = ViewBindings.findChildViewById(root, R.id.iv_mask);
            if (maskView == null) {
                break missingId;
            }

            id = R.id.iv_more;
            ImageView moreButton = ViewBindings.findChildViewById(root, R.id.iv_more);
            if (moreButton == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView playButton = ViewBindings.findChildViewById(root, R.id.iv_play);
            if (playButton == null) {
                break missingId;
            }

            id = R.id.iv_video;
            ImageView videoImage = ViewBindings.findChildViewById(root, R.id.iv_video);
            if (videoImage == null) {
                break missingId;
            }

            id = R.id.tv_desc;
            TextView descText = ViewBindings.findChildViewById(root, R.id.tv_desc);
            if (descText == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView nameText = ViewBindings.findChildViewById(root, R.id.tv_name);
            if (nameText == null) {
                break missingId;
            }

            return new VideoItemHomeBinding(maskView, moreButton, playButton, videoImage, descText,
                    nameText, (ConstraintLayout) root);
        }
        // Example: if tv_desc is absent, the mask, more, play and video lookups succeed, id was
        // last set to R.id.tv_desc, and the message ends with that id's full resource name.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
