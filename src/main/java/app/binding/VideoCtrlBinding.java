/*
 * Binds the player's control panel: a seek bar, six icon buttons, four text views, a
 * CircleProgressView and a ViewGroup holding the buttons. bind looks up each child by id in a
 * fixed order, throws a NullPointerException for the first one it cannot find, then casts the root
 * to LinearLayout and passes every view to the constructor in field order. Once built, the fields
 * never change and getRoot returns the panel.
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
public final class VideoCtrlBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Typed as ViewGroup, so any container the layout uses under layout_btns satisfies it, but
     * callers get no type-specific methods without a cast.
     */
    @NonNull
    public final ViewGroup layoutBtns;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPlayPause;

    @NonNull
    public final ImageView ivNext;

    @NonNull
    public final ImageView ivRotate;

    @NonNull
    public final ImageView ivMenu;

    @NonNull
    public final ImageView ivDownload;

    @NonNull
    public final TextView tvMultiple;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeTotal;

    /**
     * The type is written fully qualified because it is not imported, and it must be a
     * CircleProgressView, not a plain View.
     */
    @NonNull
    public final com.tb.local.player.widget.CircleProgressView cpLoading;

    /**
     * Six ImageView and four TextView parameters share types, so a swap such as ivNext for ivBack
     * compiles. bind passes them in the same order as the fields are declared.
     */
    public VideoCtrlBinding(@NonNull LinearLayout rootView, @NonNull ViewGroup layoutBtns, @NonNull SeekBar seekBar, @NonNull ImageView ivBack, @NonNull ImageView ivPlayPause, @NonNull ImageView ivNext, @NonNull ImageView ivRotate, @NonNull ImageView ivMenu, @NonNull ImageView ivDownload, @NonNull TextView tvMultiple, @NonNull TextView tvTitle, @NonNull TextView tvTime, @NonNull TextView tvTimeTotal, @NonNull com.tb.local.player.widget.CircleProgressView cpLoading) {
        this.rootView = rootView;
        this.layoutBtns = layoutBtns;
        this.seekBar = seekBar;
        this.ivBack = ivBack;
        this.ivPlayPause = ivPlayPause;
        this.ivNext = ivNext;
        this.ivRotate = ivRotate;
        this.ivMenu = ivMenu;
        this.ivDownload = ivDownload;
        this.tvMultiple = tvMultiple;
        this.tvTitle = tvTitle;
        this.tvTime = tvTime;
        this.tvTimeTotal = tvTimeTotal;
        this.cpLoading = cpLoading;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * Lookups run top to bottom and stop at the first failure. If both seek_bar and iv_menu were
     * absent, only seek_bar would be reported.
     */
    @NonNull
    public static VideoCtrlBinding bind(@NonNull View rootView) {
        // findChildViewById infers its return type from the variable. An id placed on the wrong
        // kind of view would fail with ClassCastException at this assignment, not with the
        // NullPointerException below.
        ViewGroup layoutBtns = ViewBindings.findChildViewById(rootView, R.id.layout_btns);
        if (layoutBtns == null) {
            // getResourceName converts the id into its package:type/name form, so the message
            // shows which view is missing.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.layout_btns));
        }
        SeekBar seekBar = ViewBindings.findChildViewById(rootView, R.id.seek_bar);
        if (seekBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.seek_bar));
        }
        ImageView ivBack = ViewBindings.findChildViewById(rootView, R.id.iv_back);
        if (ivBack == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_back));
        }
        ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, R.id.iv_play_pause);
        if (ivPlayPause == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_play_pause));
        }
        ImageView ivNext = ViewBindings.findChildViewById(rootView, R.id.iv_next);
        if (ivNext == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_next));
        }
        ImageView ivRotate = ViewBindings.findChildViewById(rootView, R.id.iv_rotate);
        if (ivRotate == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_rotate));
        }
        ImageView ivMenu = ViewBindings.findChildViewById(rootView, R.id.iv_menu);
        if (ivMenu == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_menu));
        }
        ImageView ivDownload = ViewBindings.findChildViewById(rootView, R.id.iv_download);
        if (ivDownload == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_download));
        }
        TextView tvMultiple = ViewBindings.findChildViewById(rootView, R.id.tv_multiple);
        if (tvMultiple == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_multiple));
        }
        TextView tvTitle = ViewBindings.findChildViewById(rootView, R.id.tv_title);
        if (tvTitle == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_title));
        }
        // Because the search is limited to this root, this tv_time is the one inside the control
        // panel, separate from any tv_time in another panel.
        TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
        if (tvTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_time));
        }
        TextView tvTimeTotal = ViewBindings.findChildViewById(rootView, R.id.tv_time_total);
        if (tvTimeTotal == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_time_total));
        }
        // The same null check applies to the custom widget, so a layout without cp_loading cannot
        // produce a binding.
        com.tb.local.player.widget.CircleProgressView cpLoading = ViewBindings.findChildViewById(rootView, R.id.cp_loading);
        if (cpLoading == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cp_loading));
        }
        // The root cast comes after all thirteen lookups. The argument order mirrors the
        // constructor, so reordering either side alone mixes up same-typed views.
        return new VideoCtrlBinding((LinearLayout) rootView, layoutBtns, seekBar, ivBack, ivPlayPause, ivNext, ivRotate, ivMenu, ivDownload, tvMultiple, tvTitle, tvTime, tvTimeTotal, cpLoading);
    }
}
