package allah.reza.peste;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import ir.tapsell.plus.DialogClickListener;
import ir.tapsell.plus.DismissClickListener;

/**
 * bcopy of __14_Rang_Saz. Builds whose package contains "gilas" copy the colours as
 * "#c1-#c2-#c3" (the text the chat owner pastes into the PM colour builder) for the owner to
 * activate; the others ask for confirmation and then buy the colour with coins
 * (DialogClickListener 2 → sendColour(); the server decides).
 */
public final class CopyClickListener implements View.OnClickListener {
    public final __14_Rang_Saz activity;

    public CopyClickListener(__14_Rang_Saz activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        __14_Rang_Saz activity = this.activity;
        String colours = __14_Rang_Saz.getEditText1(activity).getText().toString().trim() + "-"
                + __14_Rang_Saz.getEditText2(activity).getText().toString().trim() + "-"
                + __14_Rang_Saz.getEditText3(activity).getText().toString().trim();
        if (activity.getPackageName().contains("gilas")) {
            ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setText(colours);
            Toast.makeText(activity, "کپی شد" + "   " + colours, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_yes_no);
            TextView title = dialog.findViewById(R.id.tv1);
            TextView message = dialog.findViewById(R.id.tv2);
            Button yes = dialog.findViewById(R.id.b1);
            Button no = dialog.findViewById(R.id.b2);
            title.setText("رنگ ساز");
            message.setText("آیا مطمئن هستید؟\n\n" + colours.replace("-", "\n"));
            yes.setText("بله");
            no.setText("انصراف");
            yes.setBackgroundResource(R.drawable.z_green);
            no.setBackgroundResource(R.drawable.z_red);
            yes.setOnClickListener(new DialogClickListener(this, dialog, 2));
            no.setOnClickListener(new DismissClickListener(dialog, 2));
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(activity, "chat_22", Toast.LENGTH_LONG).show();
        }
    }
}
