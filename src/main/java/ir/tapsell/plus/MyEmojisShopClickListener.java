package ir.tapsell.plus;

import allah.reza.peste.EmojiLotteryActivity;
import allah.reza.peste._0_buy_emoji;
import allah.reza.peste._0_my_emojis;
import allah.reza.peste._0_random_emoji;

import android.content.Intent;
import android.view.View;

/**
 * The "get more emojis" views of _0_my_emojis. Roles 0 and 2 (gift image, second button) open
 * the random box, 1 and 3 (first button, title) the emoji shop, 4 (button row) the emoji
 * lottery. Each starts with request code 100, so a screen that returns RESULT_OK makes the
 * collection reload.
 */
public final class MyEmojisShopClickListener implements View.OnClickListener {
    public final _0_my_emojis screen;
    public final int mode;

    public MyEmojisShopClickListener(_0_my_emojis screen, int mode) {
        this.screen = screen;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        _0_my_emojis screen = this.screen;
        switch (this.mode) {
            case 0:
            case 2:
                screen.startActivityForResult(new Intent(screen, _0_random_emoji.class), 100);
                return;
            case 1:
            case 3:
                screen.startActivityForResult(new Intent(screen, _0_buy_emoji.class), 100);
                return;
            default:
                screen.startActivityForResult(new Intent(screen, EmojiLotteryActivity.class), 100);
        }
    }
}
