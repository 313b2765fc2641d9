/*
 * Holds the views of a passcode screen: an EditText for input, a back icon, confirm and error
 * texts, a label and four LexendTextViews named tvPwd1 to tvPwd4. The constructor stores each
 * reference once. Reading etContent and showing its characters in the four slots is left to
 * callers.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.tb.local.player.widget.LexendTextView;

/**
 * Vault security-password screen.
 */
public final class PrivacySetSecurityBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvConfirm;
    @NonNull
    public final TextView tvErrorHint;
    @NonNull
    public final LexendTextView tvLabel;
    @NonNull
    public final LexendTextView tvPwd1;
    @NonNull
    public final LexendTextView tvPwd2;
    @NonNull
    public final LexendTextView tvPwd3;
    @NonNull
    public final LexendTextView tvPwd4;

    /**
     * Five parameters share LexendTextView and two share TextView, so a swap within either group
     * compiles.
     */
    public PrivacySetSecurityBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etContent, @NonNull ImageView ivBack, @NonNull TextView tvConfirm, @NonNull TextView tvErrorHint, @NonNull LexendTextView tvLabel, @NonNull LexendTextView tvPwd1, @NonNull LexendTextView tvPwd2, @NonNull LexendTextView tvPwd3, @NonNull LexendTextView tvPwd4) {
        this.rootView = rootView;
        this.etContent = etContent;
        this.ivBack = ivBack;
        this.tvConfirm = tvConfirm;
        this.tvErrorHint = tvErrorHint;
        this.tvLabel = tvLabel;
        // tvPwd1 to tvPwd4 are separate fields rather than an array. Code that fills slot n from
        // character n must map each index to its field itself.
        this.tvPwd1 = tvPwd1;
        this.tvPwd2 = tvPwd2;
        this.tvPwd3 = tvPwd3;
        this.tvPwd4 = tvPwd4;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Narrowed to ConstraintLayout, so the root needs no cast.
        return rootView;
    }
}
