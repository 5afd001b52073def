package ir.tapsell.plus;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Managers list: the crown (mode 0) and the rank (mode 1) of a row both copy that row's manager
 * name, held by the name view given here.
 */
public final class ManagerNameCopyClickListener implements View.OnClickListener {
    public final TextView nameView;
    public final int mode;

    public ManagerNameCopyClickListener(TextView nameView, int mode) {
        this.nameView = nameView;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            default: {
                Context context = nameView.getContext();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(String.valueOf(nameView.getText()));
                Toast.makeText(context, "کپی شد", Toast.LENGTH_SHORT).show();
                return;
            }
        }
    }
}
