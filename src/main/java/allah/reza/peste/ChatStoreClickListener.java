/*
 * Swaps the chat menu for a store prompt. A click builds a yes/no dialog and then cancels the menu
 * dialog it was given. The prompt's yes goes to the shared DialogButtonClickListener with code 4
 * and this object, through which menu.activity is reachable.
 */
package allah.reza.peste;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DismissClickListener;
import ir.tapsell.plus.DialogButtonClickListener;

/**
 * Store entry of the chat menu: a yes/no prompt whose yes opens the store (DialogButtonClickListener 4). The menu dialog
 * closes after the prompt is shown.
 */
public final class ChatStoreClickListener implements View.OnClickListener {
    /**
     * The menu listener that created this one. Its activity is the prompt's context and the
     * toast's context.
     */
    public final ChatMenuClickListener menu;
    /**
     * The menu dialog passed in by ChatMenuClickListener. It is cancelled at the end of every
     * click.
     */
    public final Dialog dialog;

    public ChatStoreClickListener(ChatMenuClickListener menu, Dialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            Dialog prompt = new Dialog(menu.activity);
            prompt.setContentView(R.layout.dialog_yes_no);
            ((TextView) prompt.findViewById(R.id.tv1)).setText("فروشگاه");
            ((TextView) prompt.findViewById(R.id.tv2)).setText("بسته ها و امکانات چت را از «فروشگاه» تهیه نمایید.");
            Button b1 = prompt.findViewById(R.id.b1);
            Button b2 = prompt.findViewById(R.id.b2);
            b1.setText("فروشگاه");
            b2.setText("فعلا نه");
            b1.setBackgroundResource(R.drawable.z_green);
            b2.setBackgroundResource(R.drawable.z_red);
            b1.setOnClickListener(new DialogButtonClickListener(this, prompt, 4));
            // By the time this button can be pressed, the menu dialog has already been cancelled.
            b2.setOnClickListener(new DismissClickListener(prompt, 4));
            prompt.show();
        } catch (Exception e) {
            Toast.makeText(menu.activity, "chat_22", Toast.LENGTH_LONG).show();
        }
        // This sits outside the try, so the menu closes even when building the prompt failed and
        // only the toast appeared.
        dialog.cancel();
    }
}
