/*
 * Sends every button of the find screen through one listener whose mode picks the action. The
 * copy, paste, reader and last-seen actions run at once and need no number. The other modes first
 * require a non-empty search number, then queue a FindRequest on the screen's shared request
 * queue, open the PM screen or build the kick dialog. The dialog writes reason, evidence and time
 * into fields of _10_find that FindRequest mode 2 reads when it builds its parameters, so those
 * fields hold the defaults below until the dialog has been shown once.
 */
package ir.tapsell.plus;

import allah.reza.peste.ProfileResponseListener;
import allah.reza.peste.R;
import allah.reza.peste.SpinnerSelectionListener;
import allah.reza.peste._04_pm;
import allah.reza.peste._05_khandan1a;
import allah.reza.peste._10_find;
import allah.reza.peste.poolaki.poolaki;

import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Clicks of _10_find, by mode: 0 bmas2 unblock, 1 bfind look up, 2 tvname copy the name,
 * 3 bkhnd open the message reader, 4 tvpaste paste the number, 5 bpm message the user,
 * 7 tvbazdid last seen (or the store when that feature is not bought), 8 tvelat copy the kick
 * text, 9 bshot the kick dialog, 10 bmas block. Every action on a user needs the number in the
 * search field.
 */
public final class FindClickListener implements View.OnClickListener {
    public final _10_find screen;
    public final int mode;

    public FindClickListener(_10_find screen, int mode) {
        this.screen = screen;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        _10_find f = this.screen;
        // The number is read and trimmed before the switch, so a field holding only spaces counts
        // as empty below.
        String number = String.valueOf(f.searchInput.getText()).trim();
        // This first switch handles the modes that need no number and returns. Every other mode
        // breaks out to the empty-number check.
        switch (mode) {
            case 2:
                copy(f, String.valueOf(f.nameText.getText()));
                return;
            case 3:
                f.startActivity(new Intent(f, _05_khandan1a.class));
                return;
            case 4: {
                ClipboardManager clipboard = (ClipboardManager) f.getSystemService(Context.CLIPBOARD_SERVICE);
                // Only a plain-text clip is pasted. With no clip, or a clip of another type, an
                // error toast appears and the field is left unchanged.
                if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    // Only the clip's first item is used, and it replaces whatever the field held.
                    f.searchInput.setText(String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()));
                } else {
                    Toast.makeText(f, "error2", Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 7:
                // kharidBazdid is set by the last lookup: "1" when the last-seen feature is bought.
                if (f.kharidBazdid == null) {
                    // Before any lookup has answered, the field is null and the tap does nothing.
                    return;
                }
                if (f.kharidBazdid.equals("1")) {
                    _10_find.updateTimeAgo(f);
                } else {
                    f.startActivity(new Intent(f, poolaki.class));
                }
                return;
            case 8:
                copy(f, String.valueOf(f.elatText.getText()));
                return;
            default:
                break;
        }

        // Every mode not handled in the first switch reaches this check, so no request, dialog or
        // PM screen starts without a number.
        if (number.equals("")) {
            Toast.makeText(f.getApplicationContext(), "لطفا ابتدا شماره کاربری مورد نظر را وارد کنید", Toast.LENGTH_LONG).show();
            return;
        }
        switch (mode) {
            case 0:
                // Unblock replies go to FindShotResponseListener mode 2, which shows its toast but
                // does not press the find button again.
                f.requestQueue.add(new FindRequest(f, f.masdood2Url, new FindShotResponseListener(f, 2), new ResponseHandler3(f), 1));
                return;
            case 1:
                // The result layout is hidden and the progress bar shown before the lookup is
                // queued. FindRequest mode 3 sends only the number and the common fields.
                f.mainLayout.setVisibility(View.INVISIBLE);
                f.progressBar.setVisibility(View.VISIBLE);
                f.requestQueue.add(new FindRequest(f, f.findUserUrl, new ProfileResponseListener(f), new RequestErrorHandler(18), 3));
                return;
            case 5: {
                // The name and rank come from the last lookup, while the number comes from the
                // field. They describe the same user only if the field was not edited since that
                // lookup.
                String[] keyName = {number, String.valueOf(f.nameText.getText()), String.valueOf(f.rankValue), number};
                Intent intent = new Intent(f, _04_pm.class);
                intent.putExtra("key_name", keyName);
                f.startActivity(intent);
                return;
            }
            case 9:
                showShotDialog(f);
                return;
            default:
                // Mode 10 and any unlisted mode block the user. FindRequest mode 0 adds pass to
                // the common fields.
                f.requestQueue.add(new FindRequest(f, f.masdood1Url, new ResponseHandler3(f), new ResponseHandler3(f), 0));
                return;
        }
    }

    /**
     * Shared by modes 2 and 8: an empty text copies nothing and shows no toast.
     */
    private static void copy(_10_find f, String text) {
        if (text.equals("")) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) f.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(text);
        Toast.makeText(f.getBaseContext(), "کپی شد", Toast.LENGTH_SHORT).show();
    }

    /**
     * The kick dialog on the screen's own Dialog: a reason spinner (the owner's list adds
     * "other", which opens the text field), kick (DialogButtonClickListener 28) and cancel. The evidence is the user's
     * name and the time is now, unless DialogButtonClickListener 28 stamps them again.
     */
    private static void showShotDialog(_10_find f) {
        try {
            f.dialog.setContentView(R.layout.dialog_shot_pm);
            EditText reasonInput = (EditText) f.dialog.findViewById(R.id.detelat);
            TextView question = (TextView) f.dialog.findViewById(R.id.dtvaya);
            TextView name = (TextView) f.dialog.findViewById(R.id.dtvnam);
            question.setText("علت شوت را انتخاب کنید");
            name.setText(f.nameText.getText());
            // A height of 0 keeps the free-text reason field collapsed until the spinner's
            // listener changes it.
            reasonInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));

            // These defaults mean a kick sent without touching the spinner still carries the first
            // reason, the name as evidence and the current hour and minute.
            f.shotReason = f.reasonListFull[0];
            f.evidenceText = "نام کاربر : " + f.nameText.getText();
            f.shotTime = new SimpleDateFormat("HH:mm").format(new Date());

            // The full reason list is offered only when the user's code equals the owner's code;
            // everyone else gets reasonList.
            String[] reasons = f.userCode.equals(f.ownerCode) ? f.reasonListFull : f.reasonList;
            Spinner spinner = (Spinner) f.dialog.findViewById(R.id.dspinner);
            ArrayAdapter<String> adapter = new ArrayAdapter<>(f, android.R.layout.simple_dropdown_item_1line, reasons);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(new SpinnerSelectionListener(f));

            Button shoot = (Button) f.dialog.findViewById(R.id.dshot);
            Button cancel = (Button) f.dialog.findViewById(R.id.dbcancel);
            shoot.setText("شوت");
            cancel.setText("انصراف");
            shoot.setOnClickListener(new DialogButtonClickListener(f, reasonInput, 28));
            cancel.setOnClickListener(new DismissClickListener(f.dialog, 0));
            f.dialog.show();
        } catch (Exception e) {
            // Any failure while building the dialog, such as a missing view, ends in a toast
            // instead of a crash.
            Toast.makeText(f, "chat_22", Toast.LENGTH_LONG).show();
        }
    }
}
