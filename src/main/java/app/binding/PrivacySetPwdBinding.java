/*
 * Groups the views of a pattern-entry screen: a GestureUnLockView, a back icon, three text views
 * and a LexendTextView step label. The constructor sets each reference once, and the class holds
 * no logic for drawing or checking the pattern.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.tb.local.player.widget.GestureUnLockView;
import com.tb.local.player.widget.LexendTextView;

/**
 * Vault pattern screen.
 */
public final class PrivacySetPwdBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final GestureUnLockView gesLock;
    @NonNull
    public final ImageView ivBack;
    @NonNull
    public final TextView tvAlertInfo;
    @NonNull
    public final TextView tvForgotPwd;
    @NonNull
    public final TextView tvFunDesc;
    @NonNull
    public final LexendTextView tvStp;

    /**
     * tvAlertInfo, tvForgotPwd and tvFunDesc share the TextView type, so only their order keeps
     * them apart. tvStp requires a LexendTextView, so a plain TextView is rejected there.
     */
    public PrivacySetPwdBinding(@NonNull ConstraintLayout rootView, @NonNull GestureUnLockView gesLock, @NonNull ImageView ivBack, @NonNull TextView tvAlertInfo, @NonNull TextView tvForgotPwd, @NonNull TextView tvFunDesc, @NonNull LexendTextView tvStp) {
        this.rootView = rootView;
        this.gesLock = gesLock;
        this.ivBack = ivBack;
        this.tvAlertInfo = tvAlertInfo;
        this.tvForgotPwd = tvForgotPwd;
        this.tvFunDesc = tvFunDesc;
        this.tvStp = tvStp;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout type itself, so callers need no cast.
        return rootView;
    }
}
