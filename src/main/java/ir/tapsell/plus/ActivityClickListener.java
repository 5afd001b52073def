/*
 * One click handler class serves many views of the _01_start activity, and the id given at
 * construction picks what onClick does. Most ids open another activity; others clear one of three
 * inputs, call a host method, save the name field into TABLE_ATAN before opening a screen, copy
 * userId, queue a ParamsRequest, or record an avatar choice. Every branch reads or writes public
 * fields of the host, such as the inputs, database, cursor and requestQueue. A click can only
 * succeed if the fields its branch uses are set on the host by then.
 */
package ir.tapsell.plus;

import allah.reza.peste._01_start;
import allah.reza.peste._05_khandan1a;
import allah.reza.peste._05_khandan2;
import allah.reza.peste._09_karbaran;
import allah.reza.peste._0_my_emojis;
import allah.reza.peste._11_coloran;
import allah.reza.peste._12_makhfian;
import allah.reza.peste._13_daemian;
import allah.reza.peste._14_rang_f;
import allah.reza.peste._15_magham_f;
import allah.reza.peste._16_masdodan;
import allah.reza.peste.__04_ghavanin;
import allah.reza.peste.__07_darbare;
import allah.reza.peste.__08_emkanat;
import allah.reza.peste.gardoone_b1;
import allah.reza.peste.gardoone_m1;
import allah.reza.peste.html;
import allah.reza.peste.poolaki.poolaki;
import allah.reza.peste.sheklakha;
import allah.reza.peste.zendegi;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Ids 0 to 28 each have a case, and any other value, negative
     * ones included, falls to default and opens _0_my_emojis.
     */
    public final int id;

    /**
     * Host activity whose fields and database the branches use; it is also the Context for each
     * Intent and toast.
     */
    public final _01_start activity;

  
    /**
     * Only stores the host and the id; no view or field of the host is touched until a click
     * arrives.
     */
    public ActivityClickListener(_01_start main, int id) {
        this.id = id;

        this.activity = main;
    }


    @Override
    public final void onClick(View v) {



        _01_start main = this.activity;
        switch (id) {
            // Written first, yet a switch still matches every case label, so default runs only for
            // ids that have no case.
            default: {

                main.startActivity(new Intent(main, _0_my_emojis.class));

                break;
            }
            case 0: {

                main.startActivity(new Intent(main, gardoone_b1.class));

                break;
            }
            case 1: {
                // Ids 1, 2 and 3 each empty one input field and do nothing else.
                main.firstInput.setText("");

                break;
            }
            case 2: {
                main.secondInput.setText("");

                break;
            }
            case 3: {
                main.thirdInput.setText("");

                break;
            }
            case 4: {

                // Passes the whole host to the static handleAction rather than any single field.
                _01_start.handleAction(main);

                break;
            }
            case 5: {
                main.startActivity(new Intent(main, _15_magham_f.class));

                break;
            }
            case 6: {
                main.startActivity(new Intent(main, _16_masdodan.class));

                break;
            }
            case 7: {
                main.startActivity(new Intent(main, sheklakha.class));

                break;
            }
            case 8: {
                main.startActivity(new Intent(main, _14_rang_f.class));

                break;
            }
            case 9: {
                // The check is for an exactly empty field; a name made only of spaces counts as
                // filled and is saved.
                if (String.valueOf(main.nameInput.getText()).equals("")) {
                    Toast.makeText(main.getBaseContext(), "ابتدا اسم خود را در کادر پایین وارد نمایید", Toast.LENGTH_LONG).show();


                } else {


                    try {
                        // The query result is kept on the host as cursor. If this call or the
                        // update throws, the catch shows a toast and the update is skipped.
                        main.cursor = main.database.rawQuery("SELECT * FROM TABLE_ATAN", null);


                        // chatSection picks the row. Ekant1, Ekant2 and Ekant3 write s3 of rows 17,
                        // 18 and 19; any other value writes s2 of row 3.
                        if (main.chatSection.equals("Ekant1")) {

                            // The name goes in as a bound argument, so quotes inside it cannot
                            // change the statement.
                            main.database.execSQL("UPDATE TABLE_ATAN SET s3 = ? WHERE ID = '17'",
                                    new Object[]{String.valueOf(main.nameInput.getText())});

                        } else if (main.chatSection.equals("Ekant2")) {
                            main.database.execSQL("UPDATE TABLE_ATAN SET" +
                                    " s3 = ? " +
                                    "WHERE ID = '18'", new Object[]{String.valueOf(main.nameInput.getText())});

                        } else if (main.chatSection.equals("Ekant3")) {
                            main.database.execSQL("UPDATE TABLE_ATAN SET s3 = ? " +
                                    "WHERE ID = '19'", new Object[]{String.valueOf(main.nameInput.getText())});

                        } else {
                            main.database.execSQL("UPDATE TABLE_ATAN SET" +
                                    " s2 = ? " +
                                    "WHERE ID = '3'", new Object[]{String.valueOf(main.nameInput.getText())});
                        }

                    } catch (Exception ignored) {
                        // A failure only shows the toast text profile_8, and the flow goes on to
                        // open the next screen.
                        Toast.makeText(main, "profile_8", Toast.LENGTH_LONG).show();
                    }

                    // Outside the try, so _09_karbaran opens whether or not the write succeeded.
                    main.startActivity(new Intent(main, _09_karbaran.class));

                }

                break;
            }
            case 10: {
                if (String.valueOf(main.nameInput.getText()).equals("")) {
                    Toast.makeText(main.getBaseContext(), "ابتدا اسم خود را در کادر پایین وارد نمایید", Toast.LENGTH_LONG).show();


                } else {


                    try {
                        main.cursor = main.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
                        // Unlike id 9, ids 10 and 17 ignore chatSection and always write s2 of row
                        // 3.
                        main.database.execSQL("UPDATE TABLE_ATAN SET s2 = ? WHERE ID = '3'",
                                new Object[]{String.valueOf(main.nameInput.getText())});

                    } catch (Exception ignored) {
                        Toast.makeText(main, "profile_8", Toast.LENGTH_LONG).show();
                    }

                    // Opens even when the write above failed.
                    main.startActivity(new Intent(main, _12_makhfian.class));

                }

                break;
            }
            case 11: {

                main.startActivity(new Intent(main, __08_emkanat.class));

                break;
            }
            case 12: {
                Intent intent = new Intent(main, html.class);
                intent.putExtra("send_extras", "H_sevom");
                main.startActivity(intent);

                break;
            }
            case 13: {
                main.startActivity(new Intent(main, gardoone_m1.class));

                break;
            }
            case 14: {

                main.startActivity(new Intent(main, __04_ghavanin.class));

                break;
            }
            case 15: {
                main.startActivity(new Intent(main, poolaki.class));

                break;
            }
            case 16: {

                // Ids 16 and 23 make the same call to proceed on the host.
                main.proceed();

                break;
            }
            case 17: {
                if (String.valueOf(main.nameInput.getText()).equals("")) {
                    Toast.makeText(main.getBaseContext(), "ابتدا اسم خود را در کادر پایین وارد نمایید", Toast.LENGTH_LONG).show();


                } else {


                    try {
                        main.cursor = main.database.rawQuery("SELECT * FROM TABLE_ATAN", null);

                        main.database.execSQL("UPDATE TABLE_ATAN SET s2 = ? WHERE ID = '3'",
                                new Object[]{String.valueOf(main.nameInput.getText())});

                    } catch (Exception ignored) {
                        Toast.makeText(main, "profile_8", Toast.LENGTH_LONG).show();
                    }
                    // Same flow as id 10, ending on _11_coloran instead.
                    main.startActivity(new Intent(main, _11_coloran.class));


                }

                break;
            }
            case 18: {
                main.startActivity(new Intent(main, _13_daemian.class));

                break;
            }
            case 19: {
                main.startActivity(new Intent(main, _05_khandan1a.class));

                break;
            }
            case 20: {
                main.startActivity(new Intent(main, _05_khandan2.class));

                break;
            }
            case 21: {
                main.startActivity(new Intent(main, zendegi.class));

                break;
            }
            case 22: {
                main.startActivity(new Intent(main, __07_darbare.class));

                break;
            }
            case 23: {

                main.proceed();

                break;
            }
            // Copies my user number (userId) to the clipboard and repeats it in a short toast.
            case 24: {
                ((ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE)).setText(String.valueOf(main.userId));

                // The toast text is a label, three spaces and the same userId value, shown for the
                // short duration.
                Toast.makeText(main.getBaseContext(), "کپی شد" + "   " + String.valueOf(main.userId), Toast.LENGTH_SHORT).show();


                break;
            }
            case 25: {

                // Stored on the host before the request is queued. Id 25 sets 0 and id 26 sets 1;
                // the request built next is otherwise the same in both cases.
                main.requestType = 0;

                // Response and error handlers are built fresh on each click with the fixed
                // arguments 5 and 20.
                ScreenResponseHandler handler = new ScreenResponseHandler(main, 5);

                RequestErrorHandler errorHandler = new RequestErrorHandler(20);

                // The request is built in mode 1 and posts to the host's requestUrl.
                ParamsRequest request = new ParamsRequest(main,

                        main.requestUrl,
                        handler, errorHandler, 1);


                // Volley sends the request after onClick returns, and its results reach the
                // handlers later.
                main.requestQueue.add(request);
                break;
            }
            case 26: {

                main.requestType = 1;

                ScreenResponseHandler handler = new ScreenResponseHandler(main, 5);

                RequestErrorHandler errorHandler = new RequestErrorHandler(20);

                ParamsRequest request = new ParamsRequest(main,

                        main.requestUrl,
                        handler, errorHandler, 1);


                // Here the request is queued before the local writes, so it is sent even if those
                // writes fail.
                main.requestQueue.add(request);
                try {
                    // The third input is kept on the host as savedValue and saved in s4 of every
                    // TABLE_SET row whose s1 equals the package name.
                    main.savedValue = String.valueOf(main.thirdInput.getText());


                    main.database.execSQL("UPDATE TABLE_SET SET s4 = ? WHERE s1 = ?",
                            new Object[]{main.savedValue, main.getPackageName()});

                    // The first and second inputs go to s2 of rows 22 and 23.
                    main.database.execSQL("UPDATE TABLE_ATAN SET s2 = ? WHERE ID = '22'",
                            new Object[]{String.valueOf(main.firstInput.getText())});
                    main.database.execSQL("UPDATE TABLE_ATAN SET s2 = ? WHERE ID = '23'",
                            new Object[]{String.valueOf(main.secondInput.getText())});


                } catch (Exception ignored) {
                    // Each execSQL commits on its own, so writes that ran before the failing one
                    // stay in place; only the toast start_q marks the failure.
                    Toast.makeText(main, "start_q", Toast.LENGTH_LONG).show();
                }

                break;
            }
            case 27: {

                // Cases 27 and 28 stretch selectorLayout to fill its parent and reset selectorState
                // to 0. They then store avatarNumber "1" or "2" in s2 of row 9.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                // The helper gets the host's density, a fresh 0 by 0 params object, and
                // MATCH_PARENT for both sides.
                LinearLayout.LayoutParams sized = ParamsHelper.scaledLayoutParams(main.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                main.selectorLayout.setLayoutParams(sized);

                main.selectorState = 0;

                main.avatarNumber = "1";
                // Runs after avatarNumber changes, so applySelection sees the new choice.
                _01_start.applySelection(main);


                try {

                    main.database.execSQL("UPDATE TABLE_ATAN SET s2 = '" + main.avatarNumber + "' " +
                            "WHERE ID = '9'");

                } catch (Exception ignored) {
                    // The in-memory choice stays set even when the save fails; only the toast
                    // profile_5 shows.
                    Toast.makeText(main, "profile_5", Toast.LENGTH_LONG).show();
                }
                break;
            }
            case 28: {

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                LinearLayout.LayoutParams sized = ParamsHelper.scaledLayoutParams(main.density, params, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

                main.selectorLayout.setLayoutParams(sized);

                main.selectorState = 0;

                // Same steps as id 27, with avatarNumber set to 2.
                main.avatarNumber = "2";
                _01_start.applySelection(main);


                try {

                    main.database.execSQL("UPDATE TABLE_ATAN SET s2 = '" + main.avatarNumber + "' " +
                            "WHERE ID = '9'");

                } catch (Exception ignored) {
                    Toast.makeText(main, "profile_5", Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
    }

}
