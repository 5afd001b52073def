package allah.reza.peste;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

/**
 * Opens the chat room's menu. Each entry gets its own listener along with the menu dialog: the
 * online list in three places (PurchaseDialogListener, 2 and 3: zirabian when activity.status is
 * "1", else the store prompt), the store (ChatStoreClickListener), the report notice
 * (ShowNoticeHolder), the statistics (chart) and, for the owner, the room's music (ahang).
 */
public final class ChatMenuClickListener implements View.OnClickListener {
    public final _02_chat activity;

    public ChatMenuClickListener(_02_chat activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.dialog_menu_chat);
            Button online = dialog.findViewById(R.id.bonline);
            Button lastSeen = dialog.findViewById(R.id.bbazdid);
            Button present = dialog.findViewById(R.id.bhazer);
            Button store = dialog.findViewById(R.id.bforoshgah);
            Button report = dialog.findViewById(R.id.bgozaresh);
            Button stats = dialog.findViewById(R.id.bchart);
            Button music = dialog.findViewById(R.id.bahang);
            Typeface font = Typeface.createFromAsset(activity.getAssets(), "Fonts/f5.ttf");
            for (Button b : new Button[]{online, lastSeen, present, store, report, stats, music}) {
                b.setTypeface(font);
            }
            online.setOnClickListener(new PurchaseDialogListener(this, dialog));
            lastSeen.setOnClickListener(new PurchaseDialogListener2(this, dialog));
            present.setOnClickListener(new PurchaseDialogListener3(this, dialog));
            store.setOnClickListener(new ChatStoreClickListener(this, dialog));
            report.setOnClickListener(new ShowNoticeHolder(this, dialog));
            stats.setOnClickListener(v -> {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, chart.class));
            });
            // The room's music is the owner's (Malek/Ahang.php): only the owner sees its entry.
            music.setVisibility(activity.userId.equals(activity.ownerId) ? View.VISIBLE : View.GONE);
            music.setOnClickListener(v -> {
                dialog.dismiss();
                activity.startActivity(new Intent(activity, ahang.class));
            });
            dialog.show();
        } catch (Exception e) {
            Toast.makeText(activity, "chat_84", Toast.LENGTH_LONG).show();
        }
    }
}
