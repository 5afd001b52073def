package ir.tapsell.plus;

import allah.reza.peste.ChatAdapter;
import allah.reza.peste.R;
import allah.reza.peste.SpinnerSelectionListener2;
import allah.reza.peste._02_chat;
import allah.reza.peste._04_pm;
import allah.reza.peste._10_find;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Taps on the sender of chat row `position`. Mode 0 (the shoot button) opens the kick dialog for
 * that sender: a reason spinner (SpinnerSelectionListener2), a free-text reason shown only for
 * "سایر", the send button (DialogButtonClickListener 8, which calls _02_chat.updateChat) and cancel (ChatClickListener 10).
 * Mode 1 (the avatar) opens the sender's profile in _10_find; mode 2 (the name) opens a private
 * conversation with the sender in _04_pm, key_name as _04_pm reads it.
 */
public final class ChatSenderClickListener implements View.OnClickListener {
    public final ChatAdapter adapter;
    public final int position;
    public final int mode;

    public ChatSenderClickListener(ChatAdapter adapter, int position, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        _02_chat chat = adapter.activity;
        String number = _02_chat.getIds(chat)[position];
        switch (mode) {
            case 0: {
                try {
                    // What the kick sends (DialogButtonClickListener 8, then ChatRoomRequest mode 2): the target, its name for the
                    // reply toast and the "ugly name" evidence, its signature for the "bad status
                    // text" evidence. The reason starts at the spinner's first entry.
                    chat.targetId = number;
                    chat.chatName = chat.names[position];
                    chat.userName = chat.links[position];
                    chat.evidenceText = "";
                    chat.kickReason = chat.reasons[0];
                    chat.dialog = new Dialog(chat);
                    chat.dialogView = chat.getLayoutInflater().inflate(R.layout.dialog_shot_pm, null);
                    chat.dialog.setContentView(chat.dialogView);
                    chat.dialog.setTitle(chat.chatName);
                    EditText reason = chat.dialogView.findViewById(R.id.detelat);
                    reason.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
                    ((TextView) chat.dialogView.findViewById(R.id.dtvaya)).setText("در پیام زیر 👇 چه تخلفی صورت گرفته؟");
                    ((TextView) chat.dialogView.findViewById(R.id.dtvnam)).setText(chat.chatName);
                    ((TextView) chat.dialogView.findViewById(R.id.dtvbio)).setText(chat.userName);
                    ((TextView) chat.dialogView.findViewById(R.id.dtvmatn)).setText(chat.messages[position]);
                    Spinner spinner = chat.dialogView.findViewById(R.id.dspinner);
                    ArrayAdapter<String> reasons = new ArrayAdapter<>(chat, android.R.layout.simple_dropdown_item_1line, chat.reasons);
                    reasons.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinner.setAdapter(reasons);
                    spinner.setOnItemSelectedListener(new SpinnerSelectionListener2(chat));
                    Button send = chat.dialogView.findViewById(R.id.dshot);
                    Button cancel = chat.dialogView.findViewById(R.id.dbcancel);
                    send.setText("شوت");
                    cancel.setText("انصراف");
                    send.setOnClickListener(new DialogButtonClickListener(chat, reason, 8));
                    cancel.setOnClickListener(new ChatClickListener(chat, 10));
                    chat.dialog.show();
                } catch (Exception e) {
                    Toast.makeText(chat, "chat_A", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 1: {
                Intent intent = new Intent(chat, _10_find.class);
                intent.putExtra("key_name", new String[]{number});
                chat.startActivity(intent);
                return;
            }
            default: {
                Intent intent = new Intent(chat, _04_pm.class);
                intent.putExtra("key_name", new String[]{number, chat.names[position], "0", number});
                chat.startActivity(intent);
            }
        }
    }
}
