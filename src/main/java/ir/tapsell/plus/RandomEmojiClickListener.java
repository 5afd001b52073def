package ir.tapsell.plus;

import allah.reza.peste.ServerRequestTask;
import allah.reza.peste._0_random_emoji;

import android.view.View;
import android.widget.Toast;

/**
 * Taps on _0_random_emoji. 2 (buy button): the button is disabled while ServerRequestTask buys
 * a random emoji; the task enables it again after an error, EmojiRevealRunnable after the reveal. 1 (revealed
 * emoji): clears it, back to the box. 0 (box): tells the user which button opens it.
 */
public final class RandomEmojiClickListener implements View.OnClickListener {
    public final _0_random_emoji screen;
    public final int mode;

    public RandomEmojiClickListener(_0_random_emoji screen, int mode) {
        this.screen = screen;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        _0_random_emoji screen = this.screen;
        switch (this.mode) {
            case 0:
                Toast.makeText(screen, "برای باز کردن جعبه شانس، دکمه خرید را بزنید", Toast.LENGTH_SHORT).show();
                return;
            case 1:
                screen.emojiImage.setImageDrawable(null);
                screen.resultView.setText("");
                return;
            default:
                screen.spinButton.setEnabled(false);
                screen.resultView.setText("در حال باز کردن جعبه...");
                new ServerRequestTask(screen).execute();
        }
    }
}
