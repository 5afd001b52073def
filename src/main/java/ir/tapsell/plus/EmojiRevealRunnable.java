package ir.tapsell.plus;

import allah.reza.peste.ServerRequestTask;
import allah.reza.peste._0_random_emoji;

import com.bumptech.glide.Glide;

/**
 * Runs when the reveal animation of _0_random_emoji ends (2 s after a successful purchase):
 * shows the won emoji (its "s3" image), one star per rarity level and its key, and enables the
 * buy button again.
 */
public final class EmojiRevealRunnable implements Runnable {
    public final ServerRequestTask task;
    public final String imageUrl;
    public final String emojiKey;

    public EmojiRevealRunnable(ServerRequestTask task, String imageUrl, String emojiKey) {
        this.task = task;
        this.imageUrl = imageUrl;
        this.emojiKey = emojiKey;
    }

    @Override
    public final void run() {
        _0_random_emoji screen = this.task.screen;
        if (screen.isFinishing() || screen.isDestroyed()) {
            return;
        }
        Glide.with(screen).load(this.imageUrl).placeholder(android.R.drawable.ic_menu_gallery)
                .error(android.R.drawable.ic_menu_report_image).into(screen.emojiImage);
        String stars;
        if (screen.rarity.equals("2")) {
            stars = "⭐⭐";
        } else if (screen.rarity.equals("3")) {
            stars = "⭐⭐⭐";
        } else {
            stars = "⭐";
        }
        screen.resultView.setText("🎉 " + stars + "\n" + this.emojiKey);
        screen.spinButton.setEnabled(true);
    }
}
