/*
 * Holds typed references to the views of the dialog_common_custom_delete layout: a FrameLayout
 * root with cancel, content and delete TextViews and a LexendTextView title. The static inflate
 * method inflates the layout without a parent and looks up each child by id in a fixed order. It
 * then either builds the binding or throws, naming the first id it could not find. getRoot hands
 * back the same root that inflate created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tb.local.player.widget.LexendTextView;

import iplayer.video.mdisk.terabox.com.R;

public final class DialogCommonCustomDeleteBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView deleteText;

    @NonNull
    public final LexendTextView titleText;

    public DialogCommonCustomDeleteBinding(@NonNull FrameLayout rootView,
            @NonNull TextView cancelText, @NonNull TextView contentText,
            @NonNull TextView deleteText, @NonNull LexendTextView titleText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.contentText = contentText;
        this.deleteText = deleteText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public final FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCommonCustomDeleteBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root is left detached and gets no layout
        // params from any container, so the caller decides where it goes.
        View root = inflater.inflate(R.layout.dialog_common_custom_delete, null, false);
        int id;
        // The labeled block lets any failed lookup jump past the return. id is set before each
        // lookup, so after a break it still holds the id of the view that was missing.
        missingId: {
            id = R.id.tv_cancel;
            TextView cancelText = ViewBindings.findChildViewById(root, R.id.tv_cancel);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView contentText = ViewBindings.findChildViewById(root, R.id.tv_content);
            if (contentText == null) {
                break missingId;
            }

            id = R.id.tv_delete;
            TextView deleteText = ViewBindings.findChildViewById(root, R.id.tv_delete);
            if (deleteText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            LexendTextView titleText = ViewBindings.findChildViewById(root, R.id.tv_title);
            if (titleText == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a FrameLayout; any other root type
            // would throw ClassCastException here.
            return new DialogCommonCustomDeleteBinding((FrameLayout) root, cancelText, contentText,
                    deleteText, titleText);
        }
        // Turns the numeric id into its full resource name. For example, a missing delete view is
        // reported by a name ending in id/tv_delete rather than by a bare integer.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
