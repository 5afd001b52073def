/*
 * Handles clicks on the start screen, with a fixed action code in each listener choosing what a
 * click does. Most codes pick an avatar: they collapse selectorLayout, set selectorState and
 * avatarNumber on the activity, call _01_start.applySelection, then store the number in
 * TABLE_ATAN. Other codes save the typed name to a row chosen by chatSection, toggle a banner for
 * the chat owner, or start other activities and external links. All state lives in the shared
 * activity's public fields and its open database, and every database call is wrapped so that a
 * failure ends in a toast rather than an exception.
 */
package ir.tapsell.plus;

import allah.reza.peste._01_start;
import allah.reza.peste._04_pm;
import allah.reza.peste._06_mahrom;
import allah.reza.peste.__01_settings;
import allah.reza.peste.__14_Rang_Saz;
import allah.reza.peste.charkhandegan;
import allah.reza.peste.zedcoin_daran;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

public final class StartScreenClickListener implements View.OnClickListener {
    /**
     * Fixed at construction and selects the switch branch in onClick. Codes 0 to 28 have their own
     * cases, and every other value, negative ones included, reaches the default branch.
     */
    public final int action;
    /**
     * Shared with the activity, whose public fields are read and written directly. The fields used
     * must be set before a click arrives, because several of them, such as nameInput,
     * selectorLayout and userShat, are dereferenced outside any try block.
     */
    public final _01_start activity;

    public StartScreenClickListener(_01_start activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    /**
     * Saves the typed name and then opens zedcoin_daran. The target cell depends on chatSection:
     * "Ekant1" to "Ekant4" write column s3 of rows 17 to 20, so "Ekant3" updates row 19. Any other
     * section writes column s2 of row 3, the same cell that case 24 writes.
     */
    private void saveProfileField(View v) {
        // String.valueOf turns the editor text into a String, so only a truly empty name stops
        // here with the fixed toast, before any database work or navigation. A name made only of
        // spaces passes.
        if (String.valueOf(this.activity.nameInput.getText()).equals("")) {
            Toast.makeText(this.activity.getBaseContext(), "\u0627\u0628\u062a\u062f\u0627 \u0627\u0633\u0645 \u062e\u0648\u062f \u0631\u0627 \u062f\u0631 \u06a9\u0627\u062f\u0631 \u067e\u0627\u06cc\u06cc\u0646 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The old cursor is closed before the field is overwritten. Otherwise the previous
            // cursor would stay open with no reference left to close it.
            if (this.activity.cursor != null) this.activity.cursor.close();
            // This query only refreshes activity.cursor. Its rows are not read in this method.
            this.activity.cursor = this.activity.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            // The entered name is passed as a bound argument, not spliced into the SQL text
            Object[] name = new Object[]{String.valueOf(this.activity.nameInput.getText())};
            // chatSection must be non-null here. A null value throws inside the try, so no row is
            // updated and the catch shows its toast.
            if (this.activity.chatSection.equals("Ekant1")) {
                this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s3" + " = ? WHERE " + "ID" + " = '" + "17" + "'", name);
            } else if (this.activity.chatSection.equals("Ekant2")) {
                this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s3" + " = ? WHERE " + "ID" + " = '" + "18" + "'", name);
            } else if (this.activity.chatSection.equals("Ekant3")) {
                this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s3" + " = ? WHERE " + "ID" + " = '" + "19" + "'", name);
            } else if (this.activity.chatSection.equals("Ekant4")) {
                this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s3" + " = ? WHERE " + "ID" + " = '" + "20" + "'", name);
            } else {
                this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = ? WHERE " + "ID" + " = '" + "3" + "'", name);
            }
        } catch (Exception e) {
            // The failure is only reported. Control falls through, so the next activity still
            // opens even when nothing was saved.
            Toast.makeText(this.activity, "profile_8", Toast.LENGTH_LONG).show();
        }
        this.activity.startActivity(new Intent(this.activity, zedcoin_daran.class));
    }

    @Override
    public final void onClick(View v) {
        String packageName;
        // Because action is final, a given listener takes the same branch on every click.
        switch (this.action) {
            case 0: {
                // Both dimensions are 0 for any density, because 0 * density is 0. The result of
                // scaledLayoutParams with MATCH_PARENT both ways then replaces selectorLayout's params.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                // selectorState and avatarNumber are set first, so they are already on the
                // activity when applySelection(activity) runs.
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "3";
                _01_start.applySelection(this.activity);
                // The write comes after applySelection, so a database failure cannot undo or skip
                // the visual update already made.
                try {
                    // The number is a literal set a few lines above, and it always lands in column
                    // s2 of row 9. Codes map to numbers by a fixed offset: 0 to 9 store code plus
                    // 3, 11 to 20 store code plus 2, and 22 to 23 store code plus 1. For example,
                    // action 11 stores "13".
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    // The toast code "profile_5" is shared by every avatar case, so it does not
                    // tell which avatar failed. The collapsed selector and the changed activity
                    // fields stay as they are.
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Same steps as case 0. Only the stored avatar number differs: "4".
            case 1: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "4";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Action 2 stores "5". The layout and selection steps are identical to those of case
            // 0.
            case 2: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "5";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Each avatar case builds its own zero-size params. Clicks share nothing except the
            // activity fields and the database.
            case 3: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "6";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Action 4 stores "7", because up to action 9 the stored number is always the code
            // plus 3.
            case 4: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "7";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Clicking the same avatar again redoes every step and rewrites the same value, so the
            // result matches a single click.
            case 5: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "8";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Action 6 stores "9", the same digit as the row ID it is written to. The two are
            // unrelated, since every avatar case writes row 9.
            case 6: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "9";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // From action 7 on, the numbers reach two digits ("10"), and they are still stored as
            // text in s2.
            case 7: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "10";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 8: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "11";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Action 9 stores "12", the last number in the plus-3 run before code 10.
            case 9: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "12";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Code 10 sits between avatar cases without taking a number: case 9 stores "12" and
            // case 11 stores "13".
            case 10:
                packageName = this.activity.getPackageName();
                // Opens charkhandegan only when the app's package name contains the fixed
                // substring. For any other package the click does nothing.
                if (packageName.contains("latife-")) {
                    this.activity.startActivity(new Intent(this.activity, charkhandegan.class));
                }
                return;
            case 11: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "13";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Action 12 stores "14", code plus 2, as for every code from 11 to 20.
            case 12: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "14";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 13: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "15";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // All avatar cases write the same cell, s2 of row 9, so only the most recent choice is
            // kept.
            case 14: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "16";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 15: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "17";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 16: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "18";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Action 17 stores "19". The selector is collapsed before applySelection runs, as in
            // every avatar case.
            case 17: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "19";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 18: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "20";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            case 19: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "21";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Action 20 stores "22", the last number of the plus-2 run before code 21.
            case 20: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "22";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Code 21 only opens __14_Rang_Saz. Like code 10, it takes no number, so case 20
            // stores "22" and case 22 stores "23".
            case 21:
                this.activity.startActivity(new Intent(this.activity, __14_Rang_Saz.class));
                return;
            // Action 22 stores "23". Past code 21 the offset drops to plus 1.
            case 22: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "23";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Case 23 is the last avatar choice and stores "24".
            case 23: {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, (int) (0 * this.activity.density));
                LinearLayout.LayoutParams scaledParams = ParamsHelper.scaledLayoutParams(this.activity.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                this.activity.selectorLayout.setLayoutParams(scaledParams);
                this.activity.selectorState = 0;
                this.activity.avatarNumber = "24";
                _01_start.applySelection(this.activity);
                try {
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = '" + this.activity.avatarNumber + "' WHERE " + "ID" + " = '" + "9" + "'");
                } catch (Exception e) {
                    Toast.makeText(this.activity, "profile_5", Toast.LENGTH_LONG).show();
                }
                return;
            }
            // Saves the typed name like the fallback branch of saveProfileField, but always to
            // column s2 of row 3 whatever chatSection holds. It then opens _06_mahrom instead of
            // zedcoin_daran. An empty name stops with the toast and no navigation.
            case 24:
                if (String.valueOf(this.activity.nameInput.getText()).equals("")) {
                    Toast.makeText(this.activity.getBaseContext(), "\u0627\u0628\u062a\u062f\u0627 \u0627\u0633\u0645 \u062e\u0648\u062f \u0631\u0627 \u062f\u0631 \u06a9\u0627\u062f\u0631 \u067e\u0627\u06cc\u06cc\u0646 \u0648\u0627\u0631\u062f \u0646\u0645\u0627\u06cc\u06cc\u062f", Toast.LENGTH_LONG).show();
                    return;
                }
                try {
                    if (this.activity.cursor != null) this.activity.cursor.close();
                    this.activity.cursor = this.activity.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
                    this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s2" + " = ? WHERE " + "ID" + " = '" + "3" + "'", new Object[]{String.valueOf(this.activity.nameInput.getText())});
                } catch (Exception e) {
                    // As in saveProfileField, the failure toast does not stop the navigation
                    // below.
                    Toast.makeText(this.activity, "profile_8", Toast.LENGTH_LONG).show();
                }
                this.activity.startActivity(new Intent(this.activity, _06_mahrom.class));
                return;
            case 25:
                saveProfileField(v);
                return;
            case 26:
                // Only when userShat equals ownerShat. For anyone else the click is ignored.
                // userShat must be non-null.
                if (this.activity.userShat.equals(this.activity.ownerShat)) {
                    // bannerState works as a toggle. A value of 0 means hidden, so the banner is
                    // shown. Any other value is treated as shown, so the banner is hidden.
                    if (this.activity.bannerState == 0) {
                        // Shown at full width and the height of its content.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        this.activity.bannerLayout.setLayoutParams(params);
                        this.activity.bannerState = 1;
                        // View.post queues the PostTask to run on the UI thread after this click
                        // handler returns. By then the layout change and the state update above
                        // are already in place.
                        this.activity.bannerContainer.post(new PostTask(this, 8));
                        try {
                            // The cursor field is replaced by a fresh query whose rows this branch
                            // does not read.
                            this.activity.cursor = this.activity.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
                            // Persists the new state as "baner1" in column s5 of row 5. The hide
                            // branch writes "baner0" to the same cell.
                            this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s5" + " = 'baner1' WHERE " + "ID" + " = '" + "5" + "'");
                        } catch (Exception e) {
                            Toast.makeText(this.activity, "profile_a", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Zero width and height collapse the banner to no size. The view is not
                        // removed from the layout.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                        this.activity.bannerLayout.setLayoutParams(params);
                        this.activity.bannerState = 0;
                        try {
                            this.activity.cursor = this.activity.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
                            this.activity.database.execSQL("UPDATE TABLE_ATAN SET " + "s5" + " = 'baner0' WHERE " + "ID" + " = '" + "5" + "'");
                        } catch (Exception e) {
                            Toast.makeText(this.activity, "profile_a", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                return;
            case 27:
                // Opens the fixed web address in whatever app handles ACTION_VIEW for it.
                this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://chat-blog.example//")));
                return;
            case 28:
                // Code 28 opens __01_settings and changes no state.
                this.activity.startActivity(new Intent(this.activity, __01_settings.class));
                return;
            default:
                // The default branch first checks tabloText for the fixed run of five identical
                // characters. The store page is opened only when that run is present.
                if (String.valueOf(this.activity.tabloText.getText()).contains("\u2b50\u2b50\u2b50\u2b50\u2b50")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_EDIT);
                        // The URI passes this app's own package id as its id parameter.
                        Uri uri = Uri.parse("bazaar://details?id=allah.reza.peste");
                        intent.setData(uri);
                        // Setting the package limits the intent to that one app. If it is not
                        // installed, startActivity throws ActivityNotFoundException, which the
                        // catch turns into a toast.
                        intent.setPackage("com.farsitel.bazaar");
                        this.activity.startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(this.activity, "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0628\u0627\u0632\u0627\u0631 \u062f\u0631 \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u0646\u0635\u0628 \u0646\u06cc\u0633\u062a!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Every exception in this block is swallowed without a message, including the
                    // NullPointerException that a null linkTarget raises on equals.
                    try {
                        // linkTarget selects the behaviour. "s" opens a private message to the
                        // chat owner, any other non-empty value is opened as a URI, and an empty
                        // value does nothing.
                        if (this.activity.linkTarget.equals("s")) {
                            // The name must be non-empty and must not be the text "null", which is
                            // what String.valueOf returns for a null object. The single &
                            // evaluates both sides, so getText is called twice.
                            if ((!String.valueOf(this.activity.nameInput.getText()).equals("")) & (!String.valueOf(this.activity.nameInput.getText()).equals("null"))) {
                                // The extra is a four-element String array in a fixed order: the
                                // owner ID, a fixed label, then "11" and "1".
                                String[] extraData = new String[]{this.activity.chatOwnerId, "\u0645\u0627\u0644\u06a9 \u0686\u062a", "11", "1"};
                                Intent intent = new Intent(this.activity.getApplicationContext(), _04_pm.class);
                                intent.putExtra("key_name", extraData);
                                this.activity.startActivity(intent);
                            } else {
                                Toast.makeText(this.activity, "\u0627\u0628\u062a\u062f\u0627 \u0628\u0627\u06cc\u062f \u06cc\u06a9 \u0646\u0627\u0645 \u0628\u0631\u0627\u06cc \u062e\u0648\u062f\u062a\u0627\u0646 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f!", Toast.LENGTH_LONG).show();
                            }
                        } else if (!this.activity.linkTarget.equals("")) {
                            // Any string is parsed as a URI. If no app can handle it, the
                            // exception is swallowed below and nothing is shown.
                            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.linkTarget)));
                        }
                    } catch (Exception e) {
                    }
                }
                return;
        }
    }
}
