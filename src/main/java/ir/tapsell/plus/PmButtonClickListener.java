/*
 * A single click listener drives the message screen's buttons, and the index given at construction
 * picks the action. Indices 0–3, 5–14, 16 and 17 toggle emoji tiles with ids 45 to 60, storing the
 * choice in the owner's emoji_id. Index 4 opens __14_Rang_Saz, 15 sends a local "CLICK_BUTTON"
 * broadcast, and 18 sends the typed message. Sending stamps the date and time, checks for a
 * network, queues a ServerRequest to saveUrl, resets the reply layout, writes a TABLE_PM row and
 * reloads the list. Every branch reads and writes fields of the owning _04_pm, so the tile
 * branches and the send branch share one emoji_id.
 */
package ir.tapsell.plus;

import allah.reza.peste._04_pm;
import allah.reza.peste.__14_Rang_Saz;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.text.SimpleDateFormat;
import java.util.Date;

// Click listener shared by the message screen's buttons; index selects the action
public final class PmButtonClickListener implements View.OnClickListener {
    /**
     * Fixed for the listener's life; onClick switches on it, and any value outside 0–18 falls to
     * the default toast.
     */
    public final int index;
    /**
     * Owning screen whose views, selection, input field, request queue and database every branch
     * works on.
     */
    public final _04_pm owner;

    public PmButtonClickListener(_04_pm activity, int index) {
        this.index = index;
        this.owner = activity;
    }

    @Override
    public final void onClick(View v) {
        // Tile ids do not follow the index directly, because 4 and 15 are non-tile actions: 0–3
        // map to 45–48, 5–14 to 49–58 and 16–17 to 59–60, so for example index 8 selects "52".
        switch (index) {
            case 0: {
                _04_pm pm = this.owner;
                // Clicking the tile that is already selected deselects it. The tile goes white
                // and the id becomes "0", which the send branch reads as no emoji
                // chosen.
                if (pm.emoji_id.equals("45")) {
                    pm.t45.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    // Picking a different tile calls the owner's reset helper first, then paints
                    // only this tile blue and stores its id. The new choice replaces any earlier
                    // one.
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t45.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "45";
                }
                return;
            }
            case 1: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("46")) {
                    pm.t46.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t46.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "46";
                }
                return;
            }
            case 2: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("47")) {
                    pm.t47.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t47.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "47";
                }
                return;
            }
            case 3: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("48")) {
                    pm.t48.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t48.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "48";
                }
                return;
            }
            case 4:
                // Starts the other screen from the owner's context with no extras attached.
                this.owner.startActivity(new Intent(this.owner, __14_Rang_Saz.class));
                return;
            case 5: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("49")) {
                    pm.t49.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t49.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "49";
                }
                return;
            }
            case 6: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("50")) {
                    pm.t50.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t50.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "50";
                }
                return;
            }
            case 7: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("51")) {
                    pm.t51.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t51.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "51";
                }
                return;
            }
            case 8: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("52")) {
                    pm.t52.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t52.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "52";
                }
                return;
            }
            case 9: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("53")) {
                    pm.t53.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t53.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "53";
                }
                return;
            }
            case 10: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("54")) {
                    pm.t54.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t54.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "54";
                }
                return;
            }
            case 11: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("55")) {
                    pm.t55.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t55.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "55";
                }
                return;
            }
            case 12: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("56")) {
                    pm.t56.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t56.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "56";
                }
                return;
            }
            case 13: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("57")) {
                    pm.t57.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t57.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "57";
                }
                return;
            }
            case 14: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("58")) {
                    pm.t58.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t58.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "58";
                }
                return;
            }
            case 15:
                // Delivered only to receivers registered in this app through LocalBroadcastManager
                // for the action "CLICK_BUTTON".
                LocalBroadcastManager.getInstance(this.owner).sendBroadcast(new Intent("CLICK_BUTTON"));
                return;
            case 16: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("59")) {
                    pm.t59.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t59.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "59";
                }
                return;
            }
            case 17: {
                _04_pm pm = this.owner;
                if (pm.emoji_id.equals("60")) {
                    pm.t60.setBackgroundColor(Color.WHITE);
                    pm.emoji_id = "0";
                } else {
                    _04_pm.resetTilesAndLoadAvatar(pm);
                    pm.t60.setBackgroundColor(Color.parseColor("#00A2FF"));
                    pm.emoji_id = "60";
                }
                return;
            }
            case 18: {
                _04_pm pm = this.owner;
                _04_pm.resetTilesAndLoadAvatar(pm);
                // The date comes from DateStamper and the time is a 24-hour clock value in the
                // default locale, such as "14:05:09". Both are stored on the owner before the
                // checks below, even if nothing is sent.
                String date = DateStamper.formatDate(new Date());
                String time = new SimpleDateFormat("HH:mm:ss").format(new Date());
                // The recipient is the first element of partnerInfo, so that array must have at
                // least one entry here.
                pm.recipientCode = pm.partnerInfo[0];
                pm.messageText = String.valueOf(pm.etp.getText());
                pm.sendDate = String.valueOf(date);
                pm.sendTime = String.valueOf(time);
                boolean connected = false;
                // Connectivity is judged only by whether an active network info object exists; a
                // non-null value counts as online.
                Object networkInfo = ((ConnectivityManager) pm.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                if (networkInfo != null) {
                    connected = true;
                }
                String msg = "";
                boolean saved = false;
                if (connected) {
                    // Non-short-circuit & evaluates all three tests. Sending is refused only when
                    // the text is empty, the emoji id is "0" and pendingStatus is "0". So an emoji
                    // alone, or a pendingStatus other than "0", is enough to send with an empty
                    // input.
                    if (((pm.messageText.equals("") & pm.emoji_id.equals("0")) & pm.pendingStatus.equals("0"))) {
                        msg = "ابتدا پیام خود را بنویسید";
                    } else {
                        // The text is read again from the input. When a quote is pending, it is
                        // prefixed with a "〜~ " separator: quotedText "hi" and input "ok" give
                        // "hi〜~ ok".
                        if (pm.quotedText.equals("")) {
                            pm.messageText = String.valueOf(pm.etp.getText());
                        } else {
                            pm.messageText = pm.quotedText + "〜~ " + pm.etp.getText();
                        }
                        // The request is queued to saveUrl with this screen as its owner. The
                        // local row below is written right after queueing, independent of any
                        // server answer seen in this method.
                        RequestResponseHandler handler = new RequestResponseHandler(pm, 3);
                        RequestErrorHandler errorHandler = new RequestErrorHandler(5);
                        String url = pm.saveUrl;
                        ServerRequest saveTask = new ServerRequest(pm, url, handler, errorHandler, 9);
                        pm.requestQueue.add(saveTask);
                        // After queueing, the reply state is cleared: the quote is emptied, l_rip
                        // collapses to 0×0, brep's text is blanked, pagea gets its row height, the
                        // hint flag goes to 0 and t0's rotation goes back to 0.
                        pm.quotedText = "";
                        LinearLayout.LayoutParams hiddenParams = new LinearLayout.LayoutParams(0, 0);
                        pm.l_rip.setLayoutParams(hiddenParams);
                        pm.brep.setText("");
                        // Integer division, so a 1080 px screenWidth gives a 98 px row height.
                        int rowHeight = pm.screenWidth / 11;
                        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, rowHeight);
                        pm.pagea.setLayoutParams(rowParams);
                        pm.flag_layout_hint = 0;
                        pm.t0.setRotation(0.0f);
                        // If the insert or reload below throws, saved stays false and this text
                        // becomes the toast.
                        msg = "try_tvtitr1";
                        // Thirteen bound values fill s1–s13 in the listed order, and s14 and s15
                        // are written as empty strings.
                        try {
                            // Values are bound as arguments so quotes in the message cannot break the statement
                            pm.database.execSQL(
                                    "INSERT INTO TABLE_PM (s1,s2,s3,s4,s5,s6,s7,s8,s9,s10,s11,s12,s13,s14,s15) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,'','')",
                                    new Object[]{
                                            String.valueOf(pm.senderCode),
                                            String.valueOf(pm.messageText),
                                            String.valueOf(pm.pendingStatus),
                                            String.valueOf(pm.recipientCode),
                                            String.valueOf(pm.senderName),
                                            String.valueOf(pm.statusLabel),
                                            String.valueOf(pm.deviceName),
                                            String.valueOf(pm.sendDate),
                                            String.valueOf(pm.sendTime),
                                            String.valueOf(pm.conversationTitle),
                                            String.valueOf(pm.tit3),
                                            String.valueOf(pm.emoji_id),
                                            String.valueOf(pm.set_modir)
                                    });
                            // saved becomes true only when both the insert and the reload succeed.
                            pm.loadMessages();
                            saved = true;
                        } catch (Exception ignored) {
                        }
                    }
                } else {
                    msg = "اینترنت قطع است!";
                }
                // A toast appears only when nothing was saved: empty message, offline, or an
                // exception in the insert or reload.
                if (!saved) {
                    Toast.makeText(pm, msg, Toast.LENGTH_LONG).show();
                }
                // The input is cleared once the network was there; offline, the typed text stays
                // for another try.
                if (connected) pm.etp.setText("");
                return;
            }
            default:
                // Reached by any index not handled above.
                Toast.makeText(this.owner, "لطفا عدد مقام مورد نظر را وارد نمایید", Toast.LENGTH_LONG).show();
                return;
        }
    }
}
