/*
 * Saves four on/off settings from the settings screen. Each mode maps the switch state to one of
 * two text values and stores it in a field of the __01_settings activity. It then writes that
 * value with an UPDATE into one column of one TABLE_ATAN row through the activity's SQLCipher
 * database. If the write throws, the exception is caught and a long toast is shown, but the field
 * keeps its new value. Memory and database can then disagree until the next successful write.
 */
package ir.tapsell.plus;

import allah.reza.peste.__01_settings;

import net.sqlcipher.database.SQLiteDatabase;
import android.widget.CompoundButton;
import android.widget.Toast;

public final class SettingsCheckListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Picks the setting to change. Modes 0, 1 and 2 select specific ones, and any other value goes
     * to the default branch.
     */
    public final int mode;
    public final __01_settings settings;

    public SettingsCheckListener(__01_settings settings, int mode) {
        this.mode = mode;
        this.settings = settings;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0:
                final __01_settings settings = this.settings;
                String timerValue;
                if (isChecked) {
                    timerValue = "timer500";
                } else {
                    timerValue = "timer1000";
                }
                // The field is set before the write because the SQL text reads it back. For
                // example, a checked switch stores "timer500" and runs UPDATE TABLE_ATAN SET s5 =
                // 'timer500' WHERE ID = '10'.
                settings.cdTimerTick = timerValue;
                try {
                    final SQLiteDatabase database = settings.database;
                    final StringBuilder sb = new StringBuilder();
                    sb.append("UPDATE TABLE_ATAN SET s5 = '");
                    sb.append(settings.cdTimerTick);
                    sb.append("' WHERE ID = '10'");
                    database.execSQL(sb.toString());
                }
                catch (Exception ex) {
                    Toast.makeText(settings.getApplicationContext(), "try_modiriat", Toast.LENGTH_LONG).show();
                }
                break;
            case 1:
                final __01_settings settings2 = this.settings;
                String managerInfoValue;
                if (isChecked) {
                    managerInfoValue = "sh1t";
                } else {
                    managerInfoValue = "sh0t";
                }
                // Writes column s2 of row 12. Mode 2 also writes column s2, but of row 2, so the
                // two settings do not share a cell.
                settings2.sh = managerInfoValue;
                try {
                    final SQLiteDatabase database = settings2.database;
                    final StringBuilder sb = new StringBuilder();
                    sb.append("UPDATE TABLE_ATAN SET s2 = '");
                    sb.append(settings2.sh);
                    sb.append("' WHERE ID = '12'");
                    database.execSQL(sb.toString());
                }
                catch (Exception ex) {
                    Toast.makeText(settings2.getApplicationContext(), "try_modiriat", Toast.LENGTH_LONG).show();
                }
                break;
            case 2:
                final __01_settings settings3 = this.settings;
                String soundValue;
                if (isChecked) {
                    soundValue = "ding1";
                } else {
                    soundValue = "ding0";
                }
                settings3.changeSound = soundValue;
                try {
                    final SQLiteDatabase database = settings3.database;
                    final StringBuilder sb = new StringBuilder();
                    sb.append("UPDATE TABLE_ATAN SET s2 = '");
                    sb.append(settings3.changeSound);
                    sb.append("' WHERE ID = '2'");
                    database.execSQL(sb.toString());
                }
                catch (Exception ex) {
                    // Mode 2 and the default mode both update row 2, and both show this same toast
                    // text on failure, which differs from the text used by modes 0 and 1.
                    Toast.makeText(settings3.getApplicationContext(), "try_save_emza", Toast.LENGTH_LONG).show();
                }
                break;
            // Any mode other than 0 to 2 lands here and writes column s6 of row 2, the same row
            // whose column s2 mode 2 updates.
            default:
                final __01_settings settings4 = this.settings;
                String enterValue;
                if (isChecked) {
                    enterValue = "Enter1";
                } else {
                    enterValue = "Enter0";
                }
                settings4.enterplay = enterValue;
                try {
                    final SQLiteDatabase database = settings4.database;
                    final StringBuilder sb = new StringBuilder();
                    sb.append("UPDATE TABLE_ATAN SET s6 = '");
                    sb.append(settings4.enterplay);
                    sb.append("' WHERE ID = '2'");
                    database.execSQL(sb.toString());
                }
                catch (Exception ex) {
                    Toast.makeText(settings4.getApplicationContext(), "try_save_emza", Toast.LENGTH_LONG).show();
                }
        }
    }
}
