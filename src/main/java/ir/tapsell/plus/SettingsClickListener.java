package ir.tapsell.plus;

import allah.reza.peste.__01_settings;
import allah.reza.peste.poolaki.poolaki;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

/**
 * The clickable views of __01_settings. Each choice is written at once to the TABLE_ATAN cell
 * that onCreate read it from:
 * chat background (ID 17 s1, "bg1".."bg6"): 11..15 = iv1..iv5, 0 = iv6, 5 (tvdel) clears it;
 * message channel (ID 11 s2, "0" white, "5" blue, "3" green): 8 rbsefid, 2 rbabi, 3 rbsabz,
 * 4 (the group rg) saves the button that is checked;
 * screen size (ID 27 s6): 9 rbsmall "small", 10 rbbig "big".
 * 1 (tvpish) puts the font-size bar back to its default, 6 (tv) opens the store, where the blue
 * and green channels are bought, and 7 (bens) leaves without saving.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final __01_settings settings;
    public final int mode;

    public SettingsClickListener(__01_settings settings, int mode) {
        this.settings = settings;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        __01_settings settings = this.settings;
        switch (mode) {
            case 0:
                background(settings, "bg6", settings.l6);
                return;
            case 11:
                background(settings, "bg1", settings.l1);
                return;
            case 12:
                background(settings, "bg2", settings.l2);
                return;
            case 13:
                background(settings, "bg3", settings.l3);
                return;
            case 14:
                background(settings, "bg4", settings.l4);
                return;
            case 15:
                background(settings, "bg5", settings.l5);
                return;
            case 5:
                background(settings, "0", null);
                return;
            case 8:
                channel(settings, "0");
                return;
            case 2:
                channel(settings, "5");
                return;
            case 3:
                channel(settings, "3");
                return;
            case 4:
                channel(settings, settings.rb_abi.isChecked() ? "5" : settings.rb_sabz.isChecked() ? "3" : "0");
                return;
            case 9:
                size(settings, "small");
                return;
            case 10:
                size(settings, "big");
                return;
            case 1:
                // 16 is the default font size; FontSizeSeekBarListener shows it at once.
                settings.seekbar2.setProgress(16);
                return;
            case 6:
                settings.startActivity(new Intent(settings, poolaki.class));
                return;
            default:
                settings.finish();
                return;
        }
    }

    /** Stores the background and marks its row blue, the others white; row null marks none. */
    private static void background(__01_settings settings, String value, LinearLayout row) {
        if (!save(settings, "UPDATE TABLE_ATAN SET s1 = ? WHERE ID = '17'", value)) return;
        settings.background = value;
        for (LinearLayout l : new LinearLayout[] {settings.l1, settings.l2, settings.l3, settings.l4, settings.l5, settings.l6}) {
            l.setBackgroundColor(l == row ? Color.BLUE : Color.WHITE);
        }
    }

    /** Stores the message channel and checks its button alone. */
    private static void channel(__01_settings settings, String value) {
        if (!save(settings, "UPDATE TABLE_ATAN SET s2 = ? WHERE ID = '11'", value)) return;
        settings.changeSort = value;
        settings.rb_abi.setChecked(value.equals("5"));
        settings.rb_sabz.setChecked(value.equals("3"));
        settings.rb_sefid.setChecked(!value.equals("5") && !value.equals("3"));
    }

    /** Stores the screen size and checks its button alone. */
    private static void size(__01_settings settings, String value) {
        if (!save(settings, "UPDATE TABLE_ATAN SET s6 = ? WHERE ID = '27'", value)) return;
        settings.sizeScreen = value;
        settings.bigrb.setChecked(value.equals("big"));
        settings.smallrb.setChecked(!value.equals("big"));
    }

    private static boolean save(__01_settings settings, String sql, String value) {
        try {
            settings.database.execSQL(sql, new Object[] {value});
            return true;
        } catch (Exception e) {
            Toast.makeText(settings.getApplicationContext(), "try_save_setting", Toast.LENGTH_LONG).show();
            return false;
        }
    }
}
