/*
 * Serves two unrelated taps, chosen by mode: copying a row's evidence text in the chat owner's
 * list, or opening a yes/no dialog that confirms buying one emoji. The BuyEmojiAdapter constructor
 * always sets mode 0 and leaves view null. The MahromAdapter constructor leaves item null, so it
 * must be given mode 1, or the default branch's cast to BuyEmojiAdapter fails.
 */
package ir.tapsell.plus;

import allah.reza.peste.BuyEmojiAdapter;
import allah.reza.peste.MahromAdapter;
import allah.reza.peste.R;
import allah.reza.peste._0_buy_emoji;
import allah.reza.peste._06_mahrom;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Two click roles. mode 1 (MahromAdapter, row position, evidence view): copies the evidence
 * shown to the chat owner. mode 0 (BuyEmojiAdapter, item, grid position): asks to confirm the
 * purchase of one emoji at its price; yes starts BuyEmojiTask, which closes the dialog and marks
 * the item owned when the server agrees.
 */
public final class ListItemActionClickListener implements View.OnClickListener {
    /**
     * Held as Object because two adapter types share this class, and onClick casts it back
     * according to mode.
     */
    public final Object adapter;
    public final int position;
    public final TextView view;
    public final EmojiItem item;
    public final int mode;

    public ListItemActionClickListener(MahromAdapter adapter, int position, TextView view, int mode) {
        this.adapter = adapter;
        this.position = position;
        this.view = view;
        this.item = null;
        this.mode = mode;
    }

    public ListItemActionClickListener(BuyEmojiAdapter adapter, EmojiItem item, int position) {
        this.adapter = adapter;
        this.position = position;
        this.view = null;
        this.item = item;
        this.mode = 0;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 1: {
                _06_mahrom activity = ((MahromAdapter) adapter).activity;
                // An empty evidence text is not copied and gives no toast.
                String text = String.valueOf(view.getText());
                if (text.equals("")) {
                    return;
                }
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(text);
                Toast.makeText(activity.getBaseContext(), "کپی شد", Toast.LENGTH_SHORT).show();
                return;
            }
            default: {
                final _0_buy_emoji screen = ((BuyEmojiAdapter) adapter).screen;
                try {
                    // A fresh dialog is built on each tap and handed to BuyEmojiTask, together
                    // with the grid position, so the task closes this dialog and updates the right
                    // item.
                    final Dialog dialog = new Dialog(screen);
                    dialog.setContentView(R.layout.dialog_yes_no);
                    TextView t1 = dialog.findViewById(R.id.tv1);
                    TextView t2 = dialog.findViewById(R.id.tv2);
                    Button b1 = dialog.findViewById(R.id.b1);
                    Button b2 = dialog.findViewById(R.id.b2);
                    t1.setText("خرید شکلک");
                    t2.setText("این شکلک به قیمت " + _0_buy_emoji.formatNumber(screen, item.price) + " تومان خریداری شود؟");
                    b1.setText("بله");
                    b2.setText("خیر");
                    b1.setBackgroundResource(R.drawable.z_green);
                    b2.setBackgroundResource(R.drawable.z_red);
                    b1.setOnClickListener(view1 -> {
                        // One purchase per confirmation: the button is off until the dialog closes.
                        view1.setEnabled(false);
                        new BuyEmojiTask(screen, item.id, dialog, position).execute();
                    });
                    // No only closes the dialog, and no request is sent.
                    b2.setOnClickListener(new DismissClickListener(dialog, 0));
                    dialog.show();
                } catch (Exception e) {
                    Toast.makeText(screen, "chat_22", Toast.LENGTH_LONG).show();
                }
                return;
            }
        }
    }
}
