package ir.tapsell.plus;

import allah.reza.peste.ChatSettingsCallback;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * The chat's decoration image (the settings reply's "shek") shown as the background of shekImage.
 * Mode 1 gets the image when the address has no "#" (the image then fills the view as its
 * background, while the view's own image is emptied); mode 0 gets an empty load when the address
 * has a "#" (the image then goes into the view itself), and only clears that background.
 */
public final class ChatDecorTarget extends CustomTarget<Drawable> {
    public final ChatSettingsCallback callback;
    public final int mode;

    public ChatDecorTarget(ChatSettingsCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public final void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
        callback.activity.shekImage.setBackground(mode == 1 ? resource : null);
    }

    @Override
    public final void onLoadFailed(Drawable errorDrawable) {
        callback.activity.shekImage.setBackground(null);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
        callback.activity.shekImage.setBackground(null);
    }
}
