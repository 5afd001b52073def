package ir.tapsell.plus;

import allah.reza.peste.ChatAdapter;
import allah.reza.peste._02_chat;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Taps on the texts of a chat row. Mode 3 (the sender's link) opens it in the browser, adding
 * "http://" when it has no scheme; modes 0 (phone), 1 (user number), 2 (serial) and 4 (message)
 * copy the text, as the other message lists do.
 */
public final class ChatRowTextClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final TextView text;
    public final int mode;

    public ChatRowTextClickListener(ChatAdapter adapter, TextView text, int mode) {
        this.adapter = adapter;
        this.text = text;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        _02_chat chat = adapter.activity;
        String value = String.valueOf(text.getText()).trim();
        switch (mode) {
            case 3: {
                if (value.isEmpty()) {
                    return;
                }
                try {
                    Uri uri = Uri.parse(value.contains("://") ? value : "http://" + value);
                    chat.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (Exception e) {
                    Toast.makeText(chat, "لینک باز نشد", Toast.LENGTH_LONG).show();
                }
                return;
            }
            default: {
                ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(String.valueOf(text.getText()));
                Toast.makeText(chat.getBaseContext(), "کپی شد", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
