/*
 * Handles button clicks for many dialogs, list items and screens by switching on an integer role
 * fixed at construction. Each branch casts the stored owner to the type it expects, reaches an
 * activity or screen through it, and does one job. That job is one of: opening the poolaki
 * activity, pasting or copying clipboard text, writing or deleting rows through a database's
 * rawQuery, execSQL and delete calls, queuing a server request with its response and error
 * handlers, or checking a chosen reason before sending. Most branches end by cancelling the dialog
 * held in view. The reason branches hold an EditText in view instead and close a dialog field on
 * the owner. Apart from the three final fields set once, nothing is kept between clicks.
 */
package ir.tapsell.plus;

import allah.reza.peste.PmMessageAdapter;
import allah.reza.peste.ChangeCodeClickListener;
import allah.reza.peste.ChatStoreClickListener;
import allah.reza.peste.ClearConfirmClickListener;
import allah.reza.peste.FreeUserClickListener;
import allah.reza.peste.PmUnblockClickListener;
import allah.reza.peste.PmBlockClickListener;
import allah.reza.peste.GradientPreviewClickListener;
import allah.reza.peste.InboxDeleteHolder;
import allah.reza.peste.KhandanAdapter;
import allah.reza.peste.KhandanSecondMessageAdapter;
import allah.reza.peste.ManagerNoticeHolder;
import allah.reza.peste.PmRankClickListener;
import allah.reza.peste.PmRankSellerClickListener;
import allah.reza.peste.PmWalletClickListener;
import allah.reza.peste.PurchaseDialogListener;
import allah.reza.peste.PurchaseDialogListener2;
import allah.reza.peste.PurchaseDialogListener3;
import allah.reza.peste.ServerRequestTask;
import allah.reza.peste.ShowNoticeHolder;
import allah.reza.peste.HomeWalletClickListener;
import allah.reza.peste.StoreAccessClickListener;
import allah.reza.peste._01_start;
import allah.reza.peste._02_chat;
import allah.reza.peste._03_inbox;
import allah.reza.peste._04_pm;
import allah.reza.peste._06_mahrom;
import allah.reza.peste._0_buy_emoji;
import allah.reza.peste._0_random_emoji;
import allah.reza.peste._10_find;
import allah.reza.peste.poolaki.poolaki;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One listener class serves many dialogs: role picks the branch, owner is the owner object and view
 * is the view for that branch. Each branch casts owner and view to its own types, so a mismatched pairing throws
 * ClassCastException on click, not at construction.
 */
public final class DialogButtonClickListener implements View.OnClickListener {

    /**
     * Selects the switch branch in onClick; it is final, so one listener instance runs the same
     * branch on every click.
     */
    public final int role;
    /**
     * Kept untyped so one field can hold an activity, an adapter or another listener; every
     * branch, the default one included, casts it before use.
     */
    public final Object owner;
    /**
     * Typed as KeyEvent.Callback because both Dialog and View implement that interface, so the
     * same field can hold a dialog to cancel or a text widget to read or fill, depending on role.
     */
    public final KeyEvent.Callback view;

    /**
     * The caller must pair role with the owner type and view type that branch expects. Any role outside
     * 0..28, negative ones included, goes to the default branch.
     */
    public DialogButtonClickListener(Object owner, KeyEvent.Callback view, int role) {
        // Values are stored without checks; a null owner or view surfaces only as an exception
        // inside the branch that dereferences it, at click time.
        this.role = role;
        this.owner = owner;
        this.view = view;
    }

    @Override
    public final void onClick(View clicked) {
        // The clicked argument is never read; every input comes from the three fields, so the same
        // listener behaves the same whichever widget it is attached to.
        switch (role) {
            case 0:
                {
                    // Starts poolaki from the wallet listener's activity, then cancels the dialog
                    // in view; the new activity is requested before the dialog goes away.
                    HomeWalletClickListener f = (HomeWalletClickListener) this.owner;
                    Intent intent = new Intent(f.activity, poolaki.class);
                    f.activity.startActivity(intent);
                    ((Dialog) this.view).cancel();

                    break;
                }
            case 1:
                {
                    // Here view must be an EditText, not a dialog, and nothing in this branch
                    // closes any dialog; the clipboard service is looked up through the _01_start
                    // activity.
                    ClipboardManager mgr =
                        (ClipboardManager) ((_01_start) this.owner).getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    // A missing clipboard service ends the click without touching the field.
                    if (mgr == null) return;
                    // Paste data from clipboard into a string
                    String text = "";
                    // getText is called twice, once for the null test and once for the value; null
                    // clipboard content leaves text empty, so the field keeps what it had.
                    if (mgr.getText() != null) {
                        // Trimming turns whitespace-only clipboard content, such as three spaces,
                        // into an empty string, which the check below then skips.
                        text = mgr.getText().toString().trim();
                    }
                    // Check to see whether the clipboard text is empty.

                    if (!text.isEmpty()) {
                        ((EditText) this.view).setText(text);
                    }

                    break;
                }
            case 2:
                {
                    _01_start act = (_01_start) this.owner;
                    // The address is a fixed web prefix, the application's package name and a
                    // trailing slash, so a package named a.b ends in /app/a.b/.
                    Uri uri = Uri.parse("https://cafebazaar.ir/app/" + act.getApplication().getPackageName() + "/");
                    // ACTION_VIEW hands the address to whatever app handles it; the dialog in view
                    // is cancelled right after.
                    act.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    ((Dialog) this.view).cancel();
                    break;
                }
            case 3:
                {
                    // Roles 3, 5 and 6 differ only in the listener type cast; each reaches its
                    // activity through holder and opens poolaki the same way.
                    PurchaseDialogListener l = (PurchaseDialogListener) this.owner;
                    Intent intent = new Intent(l.holder.activity, poolaki.class);
                    l.holder.activity.startActivity(intent);
                    ((Dialog) this.view).cancel();

                    break;
                }
            case 4:
                {
                    // Same as roles 3, 5 and 6, but the activity is reached through menu instead
                    // of holder.
                    ChatStoreClickListener h = (ChatStoreClickListener) this.owner;
                    Intent intent = new Intent(h.menu.activity, poolaki.class);
                    h.menu.activity.startActivity(intent);
                    ((Dialog) this.view).cancel();

                    break;
                }
            case 5:
                {
                    PurchaseDialogListener2 l = (PurchaseDialogListener2) this.owner;
                    Intent intent = new Intent(l.holder.activity, poolaki.class);
                    l.holder.activity.startActivity(intent);
                    ((Dialog) this.view).cancel();

                    break;
                }
            case 6:
                {
                    PurchaseDialogListener3 l = (PurchaseDialogListener3) this.owner;
                    Intent intent = new Intent(l.holder.activity, poolaki.class);
                    l.holder.activity.startActivity(intent);
                    ((Dialog) this.view).cancel();

                    break;
                }
            case 7:
                {
                    // Leaves the chat in three independent steps, each in its own try: bump a
                    // counter row, stop any sound, write a marker row; then finish the activity.
                    _02_chat c = (_02_chat) this.owner;
                    try {
                        // The old cursor is closed before the field is replaced, so the activity
                        // holds at most one open cursor from this branch.
                        if (c.cursor != null) c.cursor.close();
                        c.cursor = c.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
                        // The count is raised in memory before the UPDATE; the value is
                        // concatenated as quoted text, so a count of 4 writes '4' into s3 of row
                        // 1. If the UPDATE throws, memory stays one ahead of the stored value.
                        c.messageCount++;
                        c.database.execSQL(
                            "UPDATE TABLE_ATAN SET "
                            + "s3" + " = '" + c.messageCount + "' "
                            + "WHERE ID = '1'");
                    } catch (Exception e) {
                        // A failure here shows a short code text and does not stop the sound and
                        // marker steps below.
                        Toast.makeText(c, "chat_18", Toast.LENGTH_LONG).show();
                    }

                    try {
                        if (c.mediaPlayer != null) {
                            // The icon is hidden and soundState reset only when sound was
                            // actually playing. Release runs either way.
                            if (c.mediaPlayer.isPlaying()) {
                                c.mediaPlayer.stop();
                                c.soundState = 0;
                                Toast.makeText(c, "\u0635\u062f\u0627 \u0642\u0637\u0639 \u0634\u062f", Toast.LENGTH_LONG).show();
                                c.soundIndicator.setVisibility(View.INVISIBLE);
                            }
                            c.mediaPlayer.release();
                            // Nulling the field after release means a later click sees no player
                            // and skips this block.
                            c.mediaPlayer = null;
                        }
                    } catch (Exception e) {
                    }

                    try {
                        if (c.cursor != null) c.cursor.close();
                        c.cursor = c.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
                        // Row 8's s2 gets a fixed text; this runs even when the counter step above
                        // failed.
                        c.database.execSQL(
                            "UPDATE TABLE_ATAN SET "
                            + "s2" + " = 'seke1' "
                            + "WHERE ID = '8'");
                    } catch (Exception e) {
                        Toast.makeText(c, "chat_19", Toast.LENGTH_LONG).show();
                    }
                    // finish runs before the dialog is cancelled, and both run whatever happened
                    // in the three try blocks.
                    c.finish();

                    ((Dialog) this.view).cancel();

                    break;
                }
            case 8:
                {
                    // Checks the kick reason chosen earlier. One fixed value requires a typed
                    // reason. Two other fixed values only show a message and return with the
                    // dialog still open. Every other value stamps time and date, and two of those
                    // also set evidence, before updateChat.
                    _02_chat c = (_02_chat) this.owner;
                    if (c.kickReason.equals("\u0633\u0627\u06cc\u0631")) {
                        // view is the reason EditText in this branch, not the dialog, which is why
                        // the dialog is closed through c.dialog below.
                        EditText edit = (EditText) this.view;
                        // An empty typed reason shows a prompt and returns, leaving the dialog
                        // open for another try.
                        if (String.valueOf(edit.getText()).equals("")) {
                            Toast.makeText(c, "\u0644\u0637\u0641\u0627 \u0639\u0644\u062a \u0634\u0648\u062a \u0631\u0627 \u062a\u0627\u06cc\u067e \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The typed text replaces the chosen reason before updateChat; unlike the
                        // later paths, no time or date is stamped here.
                        c.kickReason = String.valueOf(edit.getText());
                        c.updateChat();
                    } else if (c.kickReason.equals("(\u0628\u062f\u0648\u0646 \u062f\u0644\u06cc\u0644)")) {
                        Toast.makeText(c, "\u0627\u0628\u062a\u062f\u0627 \u062f\u0644\u06cc\u0644 \u0634\u0648\u062a \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                        return;
                    } else if (c.kickReason.equals("\u0634\u0648\u062a \u06a9\u0631\u062f\u0646 \u0628\u06cc\u200c\u062f\u0644\u06cc\u0644 \u06a9\u0627\u0631\u0628\u0631\u0627\u0646")) {
                        Toast.makeText(c, "\u06a9\u062f\u06a9\u0627\u0631\u0628\u0631\u06cc \u06a9\u0633\u06cc \u06a9\u0647 \u0634\u0648\u062a \u0634\u062f\u0647 \u0631\u0627 \u0628\u0631\u0627\u06cc (\u0645\u0627\u0644\u06a9 \u0686\u062a) \u0628\u0641\u0631\u0633\u062a\u06cc\u062f \u062a\u0627 \u067e\u06cc\u06af\u06cc\u0631\u06cc \u0634\u0648\u062f!", Toast.LENGTH_LONG).show();
                        return;
                    } else if (c.kickReason.equals("\u0627\u0646\u062a\u062e\u0627\u0628 \u0645\u062a\u0646 \u0648\u0636\u0639\u06cc\u062a \u0646\u0627\u0645\u0646\u0627\u0633\u0628")) {
                        // Evidence pairs a fixed label with userName; the next branch uses
                        // chatName instead.
                        c.evidenceText = "\u0648\u0636\u0639\u06cc\u062a \u06a9\u0627\u0631\u0628\u0631 : " + c.userName;
                        
                        // HH:mm gives 24-hour hours and minutes, e.g. 14:05, using the device's
                        // default locale and time zone.
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                        c.timeText = timeFormat.format(new Date());

                        DateStamper dateStamper = new DateStamper();
                        // DateStamper formats the same moment's date, and String.valueOf stores
                        // its result as text.
                        c.dateText = String.valueOf(dateStamper.formatDate(new Date()));
                        
                        // timeStamp receives the same HH:mm text as timeText.
                        c.timeStamp = String.valueOf(c.timeText);
                        c.updateChat();
                    } else if (c.kickReason.equals("\u0627\u0646\u062a\u062e\u0627\u0628 \u0627\u0633\u0645 \u0632\u0634\u062a")) {
                        c.evidenceText = "\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631 : " + c.chatName;
                        
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                        c.timeText = timeFormat.format(new Date());

                        DateStamper dateStamper = new DateStamper();
                        c.dateText = String.valueOf(dateStamper.formatDate(new Date()));

                        c.timeStamp = String.valueOf(c.timeText);
                        c.updateChat();
                    } else {
                        // Reasons not matched above are sent with time and date, but evidenceText
                        // keeps whatever value it had before.
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                        c.timeText = timeFormat.format(new Date());

                        DateStamper dateStamper = new DateStamper();
                        c.dateText = String.valueOf(dateStamper.formatDate(new Date()));

                        c.timeStamp = String.valueOf(c.timeText);
                        c.updateChat();
                    }
                    // Reached only on paths that called updateChat; every early return skips it,
                    // which keeps the dialog open.
                    c.dialog.cancel();
                    break;
                }
            case 9:
                {
                    ManagerNoticeHolder h = (ManagerNoticeHolder) this.owner;
                    // Only shows a fixed message through the adapter's activity and closes the
                    // dialog; no data changes.
                    Toast.makeText(h.adapter.activity, "\u0645\u062f\u06cc\u0631\u0627\u0646 \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 \u0645\u062a\u062e\u0644\u0641 \u0631\u0627 \u0627\u0632 \u0686\u062a \u0628\u06cc\u0631\u0648\u0646 \u062e\u0648\u0627\u0647\u0646\u062f \u06a9\u0631\u062f", Toast.LENGTH_LONG).show();
                    ((Dialog) this.view).cancel();

                    break;
                }
            case 10:
                {
                    // Empties both the inbox and message tables, then refresh reloads the screen.
                    _03_inbox inactivity = (_03_inbox) this.owner;
                    try {
                        // The deletes run one after another; if the second throws, the first has
                        // already taken effect and refresh is skipped, yet the dialog still closes
                        // below.
                        inactivity.database.execSQL("delete from TABLE_INBOX");
                        inactivity.database.execSQL("delete from TABLE_PM");
                        inactivity.refresh();
                    } catch (Exception e) {
                        // Any failure in the block shows a short code text.
                        Toast.makeText(inactivity, "try3", Toast.LENGTH_LONG).show();
                    }

                    ((Dialog) this.view).cancel();
                    break;
                }
            case 11:
                {
                    // Removes one conversation. The id at the holder's position in the activity's
                    // ids array selects the inbox row by s1, and message rows whose s1 or s4
                    // equals it.
                    InboxDeleteHolder h = (InboxDeleteHolder) this.owner;
                    try {
                        // The id is bound as an argument in its String.valueOf form; a position
                        // outside ids throws inside the try and leads to the toast.
                        h.adapter.activity.database.execSQL("DELETE FROM TABLE_INBOX WHERE s1 = ? ", new Object[] {String.valueOf(h.adapter.activity.ids[h.position])});
                        h.adapter.activity.database.execSQL("DELETE FROM TABLE_PM WHERE s1 = ?", new Object[] {String.valueOf(h.adapter.activity.ids[h.position])});
                        h.adapter.activity.database.execSQL("DELETE FROM TABLE_PM WHERE s4 = ?", new Object[] {String.valueOf(h.adapter.activity.ids[h.position])});

                        // refresh runs only when all three deletes succeed.
                        h.adapter.activity.refresh();
                    } catch (Exception e) {
                        Toast.makeText(h.adapter.activity, "inbox_11", Toast.LENGTH_LONG).show();
                    }
                    ((Dialog) this.view).cancel();

                    break;
                }
            case 12:
                {
                    // Mirrors role 8 for the pm screen using shotReason. Three fixed values only
                    // show a message and return, one of them extra here. Every accepted path ends
                    // in sendShootRequest.
                    _04_pm c = (_04_pm) this.owner;
                    // A null shotReason throws here.
                    if (c.shotReason.equals("\u0633\u0627\u06cc\u0631")) {
                        EditText edit = (EditText) this.view;
                        if (String.valueOf(edit.getText()).equals("")) {
                            Toast.makeText(c, "\u0644\u0637\u0641\u0627 \u0639\u0644\u062a \u0634\u0648\u062a \u0631\u0627 \u062a\u0627\u06cc\u067e \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The typed text replaces shotReason before sending; no time or date is
                        // stamped on this path.
                        c.shotReason = String.valueOf(edit.getText());
                        c.sendShootRequest();
                    } else if (c.shotReason.equals("(\u0628\u062f\u0648\u0646 \u062f\u0644\u06cc\u0644)")) {
                        Toast.makeText(c, "\u0627\u0628\u062a\u062f\u0627 \u062f\u0644\u06cc\u0644 \u0634\u0648\u062a \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                        return;
                    } else if (c.shotReason.equals("\u0634\u0648\u062a \u06a9\u0631\u062f\u0646 \u0628\u06cc\u200c\u062f\u0644\u06cc\u0644 \u06a9\u0627\u0631\u0628\u0631\u0627\u0646")) {
                        Toast.makeText(c, "\u06a9\u062f\u06a9\u0627\u0631\u0628\u0631\u06cc \u06a9\u0633\u06cc \u06a9\u0647 \u0634\u0648\u062a \u0634\u062f\u0647 \u0631\u0627 \u0628\u0631\u0627\u06cc (\u0645\u0627\u0644\u06a9 \u0686\u062a) \u0628\u0641\u0631\u0633\u062a\u06cc\u062f \u062a\u0627 \u067e\u06cc\u06af\u06cc\u0631\u06cc \u0634\u0648\u062f!", Toast.LENGTH_LONG).show();
                        return;
                    } else if (c.shotReason.equals("\u0627\u06cc\u062c\u0627\u062f \u0645\u0632\u0627\u062d\u0645\u062a \u062f\u0631 \u0635\u0646\u062f\u0648\u0642\u0645")) {
                        Toast.makeText(c, "\u0645\u0632\u0627\u062d\u0645\u0627\u0646 \u0631\u0627 \u0641\u0642\u0637 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u0628\u0644\u0627\u06a9 \u06a9\u0646\u06cc\u062f! \u0645\u06af\u0631 \u0627\u06cc\u0646\u06a9\u0647 \u0641\u062d\u0634 \u062f\u0647\u0646\u062f \u06cc\u0627 \u062a\u0648\u0647\u06cc\u0646 \u06a9\u0646\u0646\u062f!", Toast.LENGTH_LONG).show();
                        return;
                    } else if (c.shotReason.equals("\u0627\u0646\u062a\u062e\u0627\u0628 \u0627\u0633\u0645 \u0632\u0634\u062a")) {
                        // shotEvidence pairs a fixed label with shotname; other accepted reasons
                        // leave it as it was.
                        c.shotEvidence = "\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631 : " + c.shotname;

                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                        c.shotTime = timeFormat.format(new Date());

                        DateStamper dateStamper = new DateStamper();
                        c.shotDate = String.valueOf(dateStamper.formatDate(new Date()));

                        // shotTimeCopy holds the same HH:mm text as shotTime.
                        c.shotTimeCopy = String.valueOf(c.shotTime);
                        c.sendShootRequest();
                    } else {
                        // Reasons not matched above are sent with a fresh time and date and no new
                        // evidence.
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                        c.shotTime = timeFormat.format(new Date());

                        DateStamper dateStamper = new DateStamper();
                        c.shotDate = String.valueOf(dateStamper.formatDate(new Date()));

                        c.shotTimeCopy = String.valueOf(c.shotTime);
                        c.sendShootRequest();
                    }
                    // view is the reason EditText, so the dialog is reached through dialogshotm.
                    c.dialogshotm.cancel();

                    break;
                }
            case 13:
                {
                    // Builds a request to setMaghamUrl with PmGrantResponseListener for replies
                    // and RequestErrorHandler(29) for failures, and adds it to the activity's
                    // request queue.
                    PmRankClickListener h = (PmRankClickListener) this.owner;
                    final _04_pm pm = h.activity;
                    PmGrantResponseListener l = new PmGrantResponseListener(pm, 1);
                    RequestErrorHandler k = new RequestErrorHandler(29);
                    ServerRequest r = new ServerRequest(pm, pm.setMaghamUrl, l, k, 3);
                    // The request is only queued; the dialog is cancelled right after, without
                    // waiting for a reply.
                    pm.requestQueue.add(r);
                    ((Dialog) this.view).cancel();

                    break;
                } 
            case 14:
                {
                    // Same pattern as role 13, with setFrMaghamUrl, RequestResponseHandler(pm, 0),
                    // RequestErrorHandler(28) and request argument 2.
                    PmRankSellerClickListener h = (PmRankSellerClickListener) this.owner;
                    final _04_pm pm = h.activity;
                    RequestResponseHandler l = new RequestResponseHandler(pm, 0);
                    RequestErrorHandler k = new RequestErrorHandler(28);
                    ServerRequest r = new ServerRequest(pm, pm.setFrMaghamUrl, l, k, 2);
                    pm.requestQueue.add(r);
                    ((Dialog) this.view).cancel();

                    break;
                }
            case 15:
                {
                    // Same pattern again, with setKifpoolUrl, RequestResponseHandler(pm, 2),
                    // RequestErrorHandler(4) and request argument 8.
                    PmWalletClickListener h = (PmWalletClickListener) this.owner;
                    final _04_pm pm = h.activity;
                    RequestResponseHandler l = new RequestResponseHandler(pm, 2);
                    RequestErrorHandler k = new RequestErrorHandler(4);
                    ServerRequest r = new ServerRequest(pm, pm.setKifpoolUrl, l, k, 8);
                    pm.requestQueue.add(r);
                    ((Dialog) this.view).cancel();

                    break;
                }
            case 16:
                {
                    // Records the chat partner in TABLE_FROSHGAH, keyed by partnerInfo[3] and
                    // stamped with the current date and time.
                    PmBlockClickListener h = (PmBlockClickListener) this.owner;
                    DateStamper d = new DateStamper();
                    String date =
                        String.valueOf(d.formatDate(new Date()));
                    // Seconds are included here, e.g. 09:30:15, unlike the HH:mm used by the
                    // reason branches.
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                    String time = timeFormat.format(new Date());
                    try {
                        // ID comes from partnerInfo[3], s1 and s2 from partnerInfo[0] and [1], s3
                        // and s4 from the date and time, and s5..s15 are filled with empty
                        // strings. A missing partnerInfo entry or any SQL error, such as a
                        // constraint failure, falls to the catch.
                        h.activity.database.execSQL("INSERT INTO TABLE_FROSHGAH (ID, s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15) VALUES (?,?,?,?,?,'','','','','','','','','','','')",
                                             new Object[] {String.valueOf(h.activity.partnerInfo[3]),
                                                           String.valueOf(h.activity.partnerInfo[0]),
                                                           String.valueOf(h.activity.partnerInfo[1]),
                                                           date, time});
                        // The first message is shown only after the insert returns without
                        // throwing.
                        Toast.makeText(h.activity, "\u0628\u0644\u0627\u06a9 \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_LONG).show();
                    } catch (Exception e){
                        // Any exception from the insert, whatever its cause, shows this one
                        // message.
                        Toast.makeText(h.activity, "\u0642\u0628\u0644\u0627 \u0628\u0644\u0627\u06a9 \u0634\u062f\u0647", Toast.LENGTH_LONG).show();
                    }

                    ((Dialog) this.view).cancel();

                    break;
                }
            case 17:
                {
                    // Deletes the partner's row from TABLE_FROSHGAH by the ID taken from
                    // partnerInfo[3].
                    PmUnblockClickListener h = (PmUnblockClickListener) this.owner;
                    DateStamper d = new DateStamper();
                    String date =
                        String.valueOf(d.formatDate(new Date()));
                    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
                    String time = timeFormat.format(new Date());
                    try {
                        // delete returns how many rows matched; none means the user was not
                        // blocked, which takes the catch's message.
                        if (h.activity.database.delete("TABLE_FROSHGAH", "ID = ?", new String[] {String.valueOf(h.activity.partnerInfo[3])}) == 0)
                            throw new IllegalStateException();
                        // Reached only when at least one row was deleted.
                        Toast.makeText(h.activity, "\u0622\u0646\u0628\u0644\u0627\u06a9 \u0627\u0646\u062c\u0627\u0645 \u0634\u062f", Toast.LENGTH_LONG).show();}
                    catch (Exception e){
                        Toast.makeText(h.activity, "\u0627\u06cc\u0646 \u06a9\u0627\u0631\u0628\u0631 \u0628\u0644\u0627\u06a9 \u0646\u06cc\u0633\u062a!", Toast.LENGTH_LONG).show();
                    }

                    ((Dialog) this.view).cancel();

                    break;
                }
            case 18:
                {
                    // Reaches pmScreen through the listener's owner field and opens poolaki from
                    // it.
                    StoreAccessClickListener h = (StoreAccessClickListener) this.owner;
                    Intent intent = new Intent(h.owner.pmScreen, poolaki.class);
                    h.owner.pmScreen.startActivity(intent);
                    ((Dialog) this.view).cancel();

                    break;
                }
            // Delegates to sendColorSettingRequest on the pm screen, then cancels the dialog.
            case 19:
                {
                    ((GradientPreviewClickListener) this.owner).pmScreen.sendColorSettingRequest();
                    ((Dialog) this.view).cancel();

                    break; 
                }
            case 20:
                {
                    // Same fixed message as role 9, reached through menu.activity instead of
                    // adapter.activity.
                    ShowNoticeHolder h = (ShowNoticeHolder) this.owner;
                    Toast.makeText(h.menu.activity, "\u0645\u062f\u06cc\u0631\u0627\u0646 \u06a9\u0627\u0631\u0628\u0631\u0627\u0646 \u0645\u062a\u062e\u0644\u0641 \u0631\u0627 \u0627\u0632 \u0686\u062a \u0628\u06cc\u0631\u0648\u0646 \u062e\u0648\u0627\u0647\u0646\u062f \u06a9\u0631\u062f", Toast.LENGTH_LONG).show();
                    ((Dialog) this.view).cancel();

                    break;
                }
            case 21:
                {
                    // view is a message TextView here, and this branch closes no dialog.
                    TextView v = (TextView) this.view;
                    // Text holding a fixed run of five identical characters first tries an
                    // ACTION_EDIT intent limited to one store package; if no such app is present,
                    // startActivity throws and a message is shown instead.
                    if (String.valueOf(v.getText()).contains("\u2b50\u2b50\u2b50\u2b50\u2b50")) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_EDIT);
                            intent.setData(Uri.parse("bazaar://details?id=allah.reza.peste"));
                            intent.setPackage("com.farsitel.bazaar");
                            ((PmMessageAdapter) this.owner).activity.startActivity(intent);
                        } catch (Exception e) {
                            Toast.makeText(((PmMessageAdapter) this.owner).activity, "\u0627\u067e\u0644\u06cc\u06a9\u06cc\u0634\u0646 \u0628\u0627\u0632\u0627\u0631 \u062f\u0631 \u06af\u0648\u0634\u06cc \u0634\u0645\u0627 \u0646\u0635\u0628 \u0646\u06cc\u0633\u062a!", Toast.LENGTH_LONG).show();
                        }
                    }
                    // The copy happens for every message, whether or not the branch above ran.
                    ClipboardManager clipboard =
                        (ClipboardManager) ((PmMessageAdapter) this.owner).activity.getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    clipboard.setText(String.valueOf(v.getText()));

                    // Reads the clipboard back, which now holds the text just copied, and treats
                    // it as three hyphen-separated colors: gradient start, gradient end and text
                    // color. For example, #FF0000-#0000FF-#FFFFFF gives a red-to-blue background
                    // with white text on colorizeText2.
                    try {
                        ClipboardManager clipboard2 =
                            (ClipboardManager) ((PmMessageAdapter) this.owner).activity.getSystemService(
                                Context.CLIPBOARD_SERVICE);
                        ((PmMessageAdapter) this.owner).activity.pastedColours = String.valueOf(clipboard2.getText());
                        ((PmMessageAdapter) this.owner).activity.pastedColourParts = ((PmMessageAdapter) this.owner).activity.pastedColours.split("-");
                        // Text not in that form throws at parseColor or at the array index and is
                        // swallowed by the empty catch, so ordinary messages are only copied.
                        int firstColor = Color.parseColor(((PmMessageAdapter) this.owner).activity.pastedColourParts[0]);
                        int secondColor = Color.parseColor(((PmMessageAdapter) this.owner).activity.pastedColourParts[1]);
                        int[] colors = {firstColor, secondColor};
                        // The gradient runs left to right, with a zero-width stroke and a 30-pixel
                        // corner radius.
                        GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
                        gd.setStroke(0, Color.TRANSPARENT); //border
                        // With only two parts, e.g. #000000-#FFFFFF, the background is already set
                        // when reading the third part throws, so the text color stays unchanged.
                        gd.setCornerRadius(30);
                        ((PmMessageAdapter) this.owner).activity.colorizeText2.setBackgroundDrawable(gd);
                        ((PmMessageAdapter) this.owner).activity.colorizeText2.setTextColor(Color.parseColor(((PmMessageAdapter) this.owner).activity.pastedColourParts[2]));} catch (Exception e) {
                    }

                    break;
                }
            case 22:
                {
                    // Copies the message text to the clipboard and confirms with a toast on the
                    // activity's base context; there is no dialog to close.
                    KhandanSecondMessageAdapter aa = (KhandanSecondMessageAdapter) this.owner;
                    ClipboardManager clipboard =
                        (ClipboardManager) aa.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    TextView v = (TextView) this.view;
                    clipboard.setText(String.valueOf(v.getText()));
                    // The copy confirmation is a short toast; the other messages use the long one.
                    Toast.makeText(aa.activity.getBaseContext(), "\u06a9\u067e\u06cc \u0634\u062f", Toast.LENGTH_SHORT).show();

                    break;
                }
            case 23:
                {
                    // Same as role 22, but the activity comes from KhandanAdapter.
                    KhandanAdapter aa = (KhandanAdapter) this.owner;
                    ClipboardManager clipboard =
                        (ClipboardManager) aa.activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    TextView v = (TextView) this.view;
                    clipboard.setText(String.valueOf(v.getText()));
                    Toast.makeText(aa.activity.getBaseContext(), "\u06a9\u067e\u06cc \u0634\u062f", Toast.LENGTH_SHORT).show();

                    break;
                }
            case 24:
                {
                    // Reaches the _06_mahrom activity through the listener's owner, then queues a
                    // MahromRequest to emptyUrl on its client with ResponseHandler2(9) and
                    // RequestErrorHandler(12).
                    ClearConfirmClickListener lis = (ClearConfirmClickListener) this.owner;
                    final _06_mahrom emptyChat = lis.owner.activity;
                    ResponseHandler2 l = new ResponseHandler2(emptyChat, 9);
                    RequestErrorHandler k = new RequestErrorHandler(12);
                    MahromRequest r = new MahromRequest(emptyChat, emptyChat.emptyUrl, l, k, 3);
                    emptyChat.client.add(r);
                    ((Dialog) this.view).cancel();

                    break;
                }
            case 25:
                {
                    // The owner itself is the activity here, so it starts poolaki directly.
                    _0_buy_emoji emoji = (_0_buy_emoji) this.owner;
                    Intent intent = new Intent(emoji, poolaki.class);
                    emoji.startActivity(intent);
                    ((Dialog) this.view).cancel();

                    break;
                }
            case 26:
                {
                    // The task's screen field is the context used to start poolaki.
                    ServerRequestTask rtask = (ServerRequestTask) this.owner;
                    Intent intent = new Intent(rtask.screen, poolaki.class);
                    rtask.screen.startActivity(intent);
                    ((Dialog) this.view).cancel();

                    break; 
                }
            case 27:
                {
                    // Queues a FindRequest to idChangeUrl on the find screen's queue, with
                    // FindIdChangeResponseListener(screen, 1) and RequestErrorHandler(19), then
                    // closes the dialog.
                    ChangeCodeClickListener lis = (ChangeCodeClickListener) this.owner;
                    final _10_find screen = lis.screen;
                    FindIdChangeResponseListener fCallback = new FindIdChangeResponseListener(screen, 1);
                    RequestErrorHandler req = new RequestErrorHandler(19);
                    FindRequest sReq = new FindRequest(screen, screen.idChangeUrl, fCallback, req, 4);
                    screen.requestQueue.add(sReq);
                    ((Dialog) this.view).cancel();

                    break;
                }
            case 28:
                {
                    // Like roles 8 and 12 for the find screen, but only three reason values are
                    // checked; any other value is sent with evidence built from nameText.
                    _10_find findScreen = (_10_find) this.owner;
                    if (findScreen.shotReason.equals("\u0633\u0627\u06cc\u0631")) {
                        EditText edit = (EditText) this.view;
                        if (String.valueOf(edit.getText()).equals("")) {
                            Toast.makeText(findScreen, "\u0644\u0637\u0641\u0627 \u0639\u0644\u062a \u0634\u0648\u062a \u0631\u0627 \u062a\u0627\u06cc\u067e \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                            return;
                        }
                        findScreen.shotReason = String.valueOf(edit.getText());
                        // On the typed path, evidenceText and shotTime are not set, so the request
                        // sees whatever values they held before.
                        FindShotResponseListener callback = new FindShotResponseListener(findScreen, 0);
                        ResponseHandler3 h3 = new ResponseHandler3(findScreen);
                        FindRequest req = new FindRequest(findScreen, findScreen.shootUrl, callback, h3, 2);
                        // shotReason now holds the typed reason when the request is built.
                        findScreen.requestQueue.add(req);
                    } else if (findScreen.shotReason.equals("(\u0628\u062f\u0648\u0646 \u062f\u0644\u06cc\u0644)")) {
                        Toast.makeText(findScreen, "\u0627\u0628\u062a\u062f\u0627 \u062f\u0644\u06cc\u0644 \u0634\u0648\u062a \u0631\u0627 \u0627\u0646\u062a\u062e\u0627\u0628 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();
                        return;
                    } else if (findScreen.shotReason.equals("\u0634\u0648\u062a \u06a9\u0631\u062f\u0646 \u0628\u06cc\u200c\u062f\u0644\u06cc\u0644 \u06a9\u0627\u0631\u0628\u0631\u0627\u0646")) {
                        Toast.makeText(findScreen, "\u06a9\u062f\u06a9\u0627\u0631\u0628\u0631\u06cc \u06a9\u0633\u06cc \u06a9\u0647 \u0634\u0648\u062a \u0634\u062f\u0647 \u0631\u0627 \u0628\u0631\u0627\u06cc (\u0645\u0627\u0644\u06a9 \u0686\u062a) \u0628\u0641\u0631\u0633\u062a\u06cc\u062f \u062a\u0627 \u067e\u06cc\u06af\u06cc\u0631\u06cc \u0634\u0648\u062f!", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // The evidence uses the name shown in nameText at click time.
                        findScreen.evidenceText = "\u0646\u0627\u0645 \u06a9\u0627\u0631\u0628\u0631 : " +findScreen.nameText.getText();
                        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
                        // Only the HH:mm time is stored; unlike roles 8 and 12, no date is stamped
                        // here.
                        findScreen.shotTime = String.valueOf(timeFormat.format(new Date()));
                        FindShotResponseListener callback = new FindShotResponseListener(findScreen, 0);
                        ResponseHandler3 h3 = new ResponseHandler3(findScreen);
                        FindRequest req = new FindRequest(findScreen, findScreen.shootUrl, callback, h3, 2);
                        findScreen.requestQueue.add(req);
                    }
                    // view is the reason EditText, so the dialog is reached through the screen field dialog.
                    findScreen.dialog.cancel();

                    break;
                }
            default:
                {
                    // Every role without its own case, negative values included, lands here, so
                    // the owner must be a FreeUserClickListener.
                    FreeUserClickListener lis = (FreeUserClickListener) this.owner;
                    _10_find screen = lis.activity;
                    // Unshooting proceeds only when shooterSha equals userCode or userCode equals
                    // ownerCode. Otherwise only a message is shown. The dialog closes in both
                    // cases.
                    if (screen.shooterSha.equals(screen.userCode) | screen.userCode.equals(screen.ownerCode)) {
                        // The response listener gets 1 here, against 0 on the shoot path of role
                        // 28, and the request targets urlUnShoot with RequestErrorHandler(20).
                        FindShotResponseListener callback2 = new FindShotResponseListener(screen, 1);
                        RequestErrorHandler req = new RequestErrorHandler(20);
                        FindRequest sReq = new FindRequest(screen, screen.urlUnShoot, callback2, req, 5);
                        screen.requestQueue.add(sReq);
                    } else {
                        Toast.makeText(screen.getApplicationContext(), "\u0634\u0645\u0627 \u0641\u0642\u0637 \u0645\u06cc\u062a\u0648\u0627\u0646\u06cc\u062f \u06a9\u0633\u06cc \u0631\u0627 \u0622\u0632\u0627\u062f \u06a9\u0646\u06cc\u062f \u06a9\u0647 \u062e\u0648\u062f\u062a\u0627\u0646 \u0634\u0648\u062a \u06a9\u0631\u062f\u0647 \u0628\u0627\u0634\u06cc\u062f!", Toast.LENGTH_LONG).show();
                    }
                    ((Dialog) this.view).cancel();

                    break; 
                }
        }
    }
}
