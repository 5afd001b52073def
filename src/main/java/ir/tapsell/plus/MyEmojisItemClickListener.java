package ir.tapsell.plus;

import allah.reza.peste._0_my_emojis;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on an emoji of the collection returns it to the screen that asked for one (_04_pm and
 * the chat start _0_my_emojis for request 1001 and read these three extras), then closes.
 */
public final class MyEmojisItemClickListener implements AdapterView.OnItemClickListener {
    public final _0_my_emojis screen;

    public MyEmojisItemClickListener(_0_my_emojis screen) {
        this.screen = screen;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        _0_my_emojis screen = this.screen;
        EmojiItem item = (EmojiItem) screen.emojis.get(position);
        Intent data = new Intent();
        data.putExtra("SELECTED_EMOJI_ID", item.id);
        data.putExtra("SELECTED_EMOJI_URL", item.imageUrl);
        data.putExtra("SELECTED_EMOJI_KEY", item.emojiKey);
        screen.setResult(Activity.RESULT_OK, data);
        screen.finish();
    }
}
