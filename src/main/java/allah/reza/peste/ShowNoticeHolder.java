/*
 * Shows an explanatory notice from the chat menu's report entry, then closes the menu dialog it
 * came from. The notice uses the yes/no layout. Both of its buttons are numbered 20: OK is a
 * DialogButtonClickListener that carries this holder, and close is a DismissClickListener.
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
 * Report entry of the chat menu: explains how offences are reported; its button (DialogButtonClickListener 20) answers
 * that the managers remove offenders. Nothing is sent. The menu dialog closes after the notice is
 * shown.
 */
public final class ShowNoticeHolder implements View.OnClickListener {
    /**
     * The menu supplies the activity for the notice and the toast.
     */
    public final ChatMenuClickListener menu;
    /**
     * The menu dialog that is closed once the tap has been handled.
     */
    public final Dialog dialog;

    public ShowNoticeHolder(ChatMenuClickListener menu, Dialog dialog) {
        this.menu = menu;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        try {
            Dialog notice = new Dialog(menu.activity);
            notice.setContentView(R.layout.dialog_yes_no);
            ((TextView) notice.findViewById(R.id.tv1)).setText("گزارش تخلف");
            ((TextView) notice.findViewById(R.id.tv2)).setText("برای گزارش تخلف یک کاربر، روی «گزارش» پیام او بزنید.");
            Button b1 = notice.findViewById(R.id.b1);
            Button b2 = notice.findViewById(R.id.b2);
            b1.setText("باشه");
            b2.setText("بستن");
            b1.setBackgroundResource(R.drawable.z_green);
            b2.setBackgroundResource(R.drawable.z_red);
            // This holder and the notice go to case 20, so the handler gets both.
            b1.setOnClickListener(new DialogButtonClickListener(this, notice, 20));
            b2.setOnClickListener(new DismissClickListener(notice, 20));
            notice.show();
        } catch (Exception e) {
            Toast.makeText(menu.activity, "chat_22", Toast.LENGTH_LONG).show();
        }
        // The cancel sits outside the try, so the menu closes even when building the notice failed
        // and only the "chat_22" toast appeared.
        dialog.cancel();
    }
}
