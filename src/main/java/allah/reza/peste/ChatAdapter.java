/*
 * Builds one chat row per message for the list in _02_chat, taking most of what it shows from the
 * activity's arrays, database and colour fields. Each getView call runs a fixed sequence. It reads
 * display settings from TABLE_ATAN and sets up the activity's message input, themes the row by
 * tableName, sizes and fills the text views, and formats quoted replies. It then looks up the rank
 * name in TABLE_DARAJE, picks a background, applies colours, and loads the profile and badge
 * images with Glide. The activity's cursor, textColor and accentColor are shared: each step closes
 * and replaces the cursor, and the colour step reads colours written by the theme and background
 * steps. Most steps sit in their own try block, so a failure shows a coded toast or is ignored,
 * and the later steps still run.
 */
package allah.reza.peste;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import ir.tapsell.plus.EnterKeyActionListener;
import ir.tapsell.plus.ChatSenderClickListener;
import ir.tapsell.plus.ChatRowTextClickListener;
import ir.tapsell.plus.StickerZoomClickListener;

import java.util.Random;

/**
 * Row adapter for the chat list, backed by the activity's messages array. Each row reads the
 * activity's parallel arrays (names, ids, times, coins, sims and so on) at its own position, so
 * those arrays must stay aligned with messages.
 */
public final class ChatAdapter extends ArrayAdapter {
    /**
     * The _02_chat whose arrays, database, cursor, input field and colour fields every row reads
     * and writes.
     */
    public final _02_chat activity;

    public ChatAdapter(_02_chat chatActivity) {
        // ArrayAdapter wraps the messages array, so the row count is the length of that array.
        super(chatActivity, R.layout.clv_chat, chatActivity.messages);
        this.activity = chatActivity;
    }

    /**
     * A fresh row is inflated on every call and convertView is not reused, so each view below
     * starts from the layout's defaults, for example bshot visible and llink at its layout size.
     */
    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        RequestBuilder<Drawable> request;
        LayoutInflater layoutInflater = this.activity.getLayoutInflater();
        View row = layoutInflater.inflate(R.layout.clv_chat, parent, false);

        TextView tvshld = row.findViewById(R.id.tvshld);
        final TextView tvgozaresh = row.findViewById(R.id.tvgozaresh);
        TextView tvseke = row.findViewById(R.id.tvseke);
        TextView tvpayam = row.findViewById(R.id.tvpayam);
        TextView tvnos = row.findViewById(R.id.tvnos);
        TextView tvid = row.findViewById(R.id.tvid);
        TextView tvsaat = row.findViewById(R.id.tvsaat);
        TextView tvmodir = row.findViewById(R.id.tvmodir);
        TextView tvesm = row.findViewById(R.id.tvesm);
        TextView tvgoshi = row.findViewById(R.id.tvgoshi);
        TextView tvsn = row.findViewById(R.id.tvsn);
        TextView tvandroid = row.findViewById(R.id.tvandroid);
        TextView tvsim = row.findViewById(R.id.tvsim);
        TextView tvlink = row.findViewById(R.id.tvlink);
        TextView bshot = row.findViewById(R.id.bshot);
        final ImageView imgp = row.findViewById(R.id.imgp);
        final ImageView imge = row.findViewById(R.id.imge);
        _02_chat chatActivity = this.activity;
        // This activity field is reassigned on every call, so after a pass it refers to the layout
        // of the most recently built row.
        chatActivity.modirLayout = row.findViewById(R.id.lmodir);
        LinearLayout lb = row.findViewById(R.id.lb);
        final LinearLayout llink = row.findViewById(R.id.llink);
        LinearLayout lclv = row.findViewById(R.id.lclv);
        // Rows are drawn upside down to match the rotated list
        lclv.setRotation(180.0f);
        try {
            this.activity.getListView();
            // The row at position 0 is shrunk to 1x1 pixels, so it takes almost no space in the
            // list.
            if (position == 0) {
                lclv.setLayoutParams(new LinearLayout.LayoutParams(1, 1));
            }
            // Each query first closes the activity's previous cursor, so only one cursor is left
            // open on the activity. The rank and background steps below repeat this.
            if (this.activity.cursor != null) this.activity.cursor.close();
            this.activity.cursor = this.activity.database.rawQuery("SELECT * FROM TABLE_ATAN", null);
            // Rows 1, 15, 12 and 3 are shifted back by rowOffset, while rows 26 and 1 further down
            // are read unshifted. With rowOffset 0, the manager setting comes from row 12, column
            // 2, and the text size from row 3, column 1.
            this.activity.cursor.moveToPosition(1 - this.activity.rowOffset);
            this.activity.cursor.getString(1);
            this.activity.cursor.moveToPosition(15 - this.activity.rowOffset);
            this.activity.cursor.getString(2);
            this.activity.cursor.moveToPosition(12 - this.activity.rowOffset);
            String managerSetting = this.activity.cursor.getString(2);
            this.activity.cursor.moveToPosition(3 - this.activity.rowOffset);
            // The text size is stored on the activity and used by the sizing block after the theme
            // step.
            this.activity.textSize = this.activity.cursor.getInt(1);
            this.activity.cursor.moveToPosition(26);
            // The image size mode from row 26, column 6 decides the image sizes later in getView.
            this.activity.imageSizeMode = this.activity.cursor.getString(6);
            this.activity.cursor.moveToPosition(1);
            String enterMode = this.activity.cursor.getString(6);
            // With "Enter1", the IME action is send and the input type plain text. Otherwise the
            // action is none and the type is text with the multi-line flag, so Enter inserts a
            // newline.
            if ("Enter1".equals(enterMode)) {
                this.activity.messageInput.setImeOptions(EditorInfo.IME_ACTION_SEND);
                this.activity.messageInput.setRawInputType(InputType.TYPE_CLASS_TEXT);
                // EnterKeyActionListener gets this adapter and code 2, and handles the send action
                // the keyboard now offers.
                this.activity.messageInput.setOnEditorActionListener(new EnterKeyActionListener(this, 2));
            } else {
                this.activity.messageInput.setImeOptions(EditorInfo.IME_ACTION_NONE);
                this.activity.messageInput.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                this.activity.messageInput.setSingleLine(false);
                this.activity.messageInput.setHorizontallyScrolling(false);
            }
            // A height of 0 collapses the view. Both the manager layout and the link row start
            // hidden, and the manager layout is expanded only when the setting read from row 12
            // equals "sh1t".
            this.activity.modirParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            this.activity.modirLayout.setLayoutParams(this.activity.modirParams);
            // The link row shares the same zero-height params, and it is expanded again only when
            // this message has a link.
            llink.setLayoutParams(this.activity.modirParams);
            LinearLayout.LayoutParams layoutParams;
            // A null setting throws here and is caught below, so the manager layout stays at the
            // zero height set just above.
            if (managerSetting.equals("sh1t")) {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            } else {
                layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0);
            }
            this.activity.modirParams = layoutParams;
            this.activity.modirLayout.setLayoutParams(this.activity.modirParams);
        } catch (Exception e) {
            // If a cursor move lands past the table's rows, getString throws and this toast is
            // shown. The steps after the failing read are skipped, but the row is still built.
            Toast.makeText(this.activity, "chat_155", Toast.LENGTH_LONG).show();
        }
        // Each of the four table names sets the send icon, the accent and text colours, the link
        // colour and the id background. Any other name leaves the shared colours as the previous
        // row left them.
        if (this.activity.tableName.equals("table_payam")) {
            this.activity.sendButton.setImageResource(R.drawable.send);
            this.activity.accentColor = "#1A8D00";
            this.activity.textColor = "#323232";
            tvlink.setTextColor(Color.parseColor("#1A8D00"));
            tvid.setBackgroundResource(R.drawable.z_blue);
        } else if (this.activity.tableName.equals("table_payam2")) {
            this.activity.sendButton.setImageResource(R.drawable.send2);
            this.activity.accentColor = "#00A8AA";
            this.activity.textColor = "#323232";
            tvlink.setTextColor(Color.parseColor("#00A8AA"));
            tvid.setBackgroundResource(R.drawable.z_red);
        } else if (this.activity.tableName.equals("table_payam3")) {
            this.activity.sendButton.setImageResource(R.drawable.send3);
            this.activity.accentColor = "#0096FF";
            this.activity.textColor = "#323232";
            tvlink.setTextColor(Color.parseColor("#0096FF"));
            tvid.setBackgroundResource(R.drawable.z_green);
        } else if (this.activity.tableName.equals("table_payam4")) {
            this.activity.sendButton.setImageResource(R.drawable.send1);
            this.activity.accentColor = "#0096FF";
            this.activity.textColor = "#323232";
            tvlink.setTextColor(Color.parseColor("#0096FF"));
            tvid.setBackgroundResource(R.drawable.z_banafsh);
        }
        try {
            tvpayam.setTextSize(this.activity.textSize);
            tvesm.setTextSize(this.activity.textSize);
            // setTextSize(float) uses sp units and integer division. For example, textSize 16
            // gives 16 - 4 = 12 for the link and 16 - 5 = 11 for coins, rank, time and id.
            tvlink.setTextSize(this.activity.textSize - (this.activity.textSize / 4));
            tvseke.setTextSize(this.activity.textSize - (this.activity.textSize / 3));
            tvmodir.setTextSize(this.activity.textSize - (this.activity.textSize / 3));
            tvsaat.setTextSize(this.activity.textSize - (this.activity.textSize / 3));
            tvid.setTextSize(this.activity.textSize - (this.activity.textSize / 3));
            // The typeface is loaded on every call and stored on the activity, but no view in this
            // method uses it.
            this.activity.typeface = Typeface.createFromAsset(this.activity.getAssets(), "Fonts/f1.ttf");
        } catch (Exception e2) {
            Toast.makeText(this.activity, "chat_16", Toast.LENGTH_LONG).show();
        }
        tvgozaresh.setOnClickListener(new ManagerNoticeHolder(this));
        // ChatRowTextClickListener takes the clicked view and a code from 0 to 4 that picks its
        // action. ChatSenderClickListener takes the row position, so it can find this message's
        // entries in the arrays.
        tvsn.setOnClickListener(new ChatRowTextClickListener(this, tvsn, 2));
        tvgoshi.setOnClickListener(new ChatRowTextClickListener(this, tvgoshi, 0));
        tvid.setOnClickListener(new ChatRowTextClickListener(this, tvid, 1));
        tvlink.setOnClickListener(new ChatRowTextClickListener(this, tvlink, 3));
        imgp.setOnClickListener(new ChatSenderClickListener(this, position, 1));
        imge.setOnClickListener(new StickerZoomClickListener(0));
        tvesm.setOnClickListener(new ChatSenderClickListener(this, position, 2));
        tvpayam.setOnClickListener(new ChatRowTextClickListener(this, tvpayam, 4));
        bshot.setOnClickListener(new ChatSenderClickListener(this, position, 0));
        try {
            // A position past the end of links throws and shows "CLV_1", and the link row stays
            // collapsed.
            if (!(this.activity.links[position] == null || this.activity.links[position].equals(""))) {
                llink.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            }
        } catch (Exception e3) {
            Toast.makeText(this.activity, "CLV_1", Toast.LENGTH_LONG).show();
        }
        try {
            // String.valueOf turns null entries into the text "null" rather than throwing. An
            // array shorter than position throws, so that field and every later one keep the
            // layout's default text.
            tvpayam.setText(String.valueOf(this.activity.messages[position]));
            tvnos.setText(String.valueOf(_02_chat.getNos(this.activity)[position]));
            tvsaat.setText(String.valueOf(_02_chat.getTimes(this.activity)[position]));
            tvid.setText(String.valueOf(_02_chat.getIds(this.activity)[position]));
            tvesm.setText(String.valueOf(this.activity.names[position]));
            tvgoshi.setText(String.valueOf(_02_chat.getPhones(this.activity)[position]));
            tvsn.setText(String.valueOf(this.activity.serials[position]));
            tvsim.setText(String.valueOf(this.activity.sims[position]));
            tvandroid.setText(String.valueOf(_02_chat.getAndroidVersions(this.activity)[position]));
            tvlink.setText(String.valueOf(this.activity.links[position]));
            tvseke.setText(String.valueOf(this.activity.coins[position]));
        } catch (Exception e4) {
            Toast.makeText(this.activity, "CLV_2", Toast.LENGTH_LONG).show();
        }
        // A quoted reply is stored as "<quote>\u301c~<reply>" and shown as HTML
        try {
            // A message without the separator splits into a single part, so parts[1] throws and the
            // plain text set above stays. Parts after a second separator are dropped. Both parts
            // are HTML-encoded before tags are added, so message text cannot inject markup.
            // Newlines become <br> only after encoding. For example, "hi〜~ok" becomes
            // "&#32;<i>hi</i><br><br>↲ok".
            final String[] parts = this.activity.messages[position].split("\u301c~");
            final StringBuilder quoted = new StringBuilder("&#32;<i>");
            // The encoded quote is shown in italics, followed by two line breaks and the ↲ marker
            // that the size check below looks for.
            quoted.append(TextUtils.htmlEncode(parts[0]));
            quoted.append("</i><br><br>\u21b2");
            quoted.append(TextUtils.htmlEncode(parts[1]));
            String res = quoted.toString().replace("\n", "<br>");
            tvpayam.setText(Html.fromHtml(res));
        } catch (Exception e5) {
        }
        try {
            // Short messages, under 10 displayed characters, are enlarged to 30 sp. Replies are
            // excluded by their ↲ marker.
            if (String.valueOf(tvpayam.getText()).length() < 10 && !String.valueOf(tvpayam.getText()).contains("\u21b2")) {
                tvpayam.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30.0f);
            }
        } catch (Exception e6) {
            Toast.makeText(this.activity, "CLV_4", Toast.LENGTH_LONG).show();
        }
        try {
            LinearLayout.LayoutParams layoutParams;
            // Images are square and sized from the screen width. For example, a width of 1080
            // gives 154 px in "small" mode and 216 px otherwise. A null mode throws and shows
            // "CLV_5".
            if (this.activity.imageSizeMode.equals("small")) {
                layoutParams = new LinearLayout.LayoutParams(chatActivity.screenWidth / 7, chatActivity.screenWidth / 7);
            } else {
                layoutParams = new LinearLayout.LayoutParams(chatActivity.screenWidth / 5, chatActivity.screenWidth / 5);
            }
            imge.setLayoutParams(layoutParams);
            // Both image views share one params object, so they always get the same size.
            imgp.setLayoutParams(layoutParams);
        } catch (Exception e7) {
            Toast.makeText(this.activity, "CLV_5", Toast.LENGTH_LONG).show();
        }
        try {
            // The rank value is also the row index in TABLE_DARAJE. Rank 4, for example, shows
            // that row's column 1 followed by " (4)".
            int rank = Integer.valueOf(String.valueOf(this.activity.ranks[position])).intValue();
            if (this.activity.cursor != null) this.activity.cursor.close();
            this.activity.cursor = this.activity.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
            this.activity.cursor.moveToPosition(rank);
            StringBuilder rankText = new StringBuilder().append(this.activity.cursor.getString(1)).append(" (");
            rankText.append(String.valueOf(rank));
            rankText.append(")");
            tvmodir.setText(rankText.toString());
        } catch (Exception e8) {
            // A non-numeric rank or a missing table row leaves only the raw rank value in
            // brackets.
            tvmodir.setText(" (" + this.activity.ranks[position] + ")");
        }
        try {
            // A coins value of "1" marks the sender. The button is made INVISIBLE, so it keeps
            // its space in the layout.
            if (this.activity.coins[position] != null && this.activity.coins[position].equals("1")) {
                tvshld.setTextColor(Color.parseColor("#000000"));
                tvshld.setText("(ضد شوت)");
                bshot.setVisibility(View.INVISIBLE);
            }
            // The label shown depends on the package name. "iran" checks ids 1 and 25, "latife"
            // checks 1 and 60, and any other package labels only id 1.
            if (_02_chat.getIds(this.activity)[position] != null) {
                if (this.activity.getPackageName().contains("iran")) {
                    if (_02_chat.getIds(this.activity)[position].equals("1")) {
                        tvgozaresh.setText("(پادشاه)");
                    } else if (_02_chat.getIds(this.activity)[position].equals("25")) {
                        tvgozaresh.setText("(ملکه)");
                    }
                } else if (this.activity.getPackageName().contains("latife")) {
                    if (_02_chat.getIds(this.activity)[position].equals("1")) {
                        tvgozaresh.setText("(پادشاه)");
                    } else if (_02_chat.getIds(this.activity)[position].equals("60")) {
                        tvgozaresh.setText("(ملکه)");
                    }
                } else if (_02_chat.getIds(this.activity)[position].equals("1")) {
                    tvgozaresh.setText("(مالک چت)");
                }
            }
            // Phone numbers are shrunk to 0x0 unless viewerId is null or equals ownerId, so only
            // then do they stay visible.
            if (!(this.activity.viewerId == null || this.activity.viewerId.equals(this.activity.ownerId))) {
                tvgoshi.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
            }
        } catch (Exception e9) {
            // The toast carries this row's coins value, to show which entry failed.
            Toast.makeText(this.activity, "CLV_14 - no2 : " + this.activity.coins[position], Toast.LENGTH_LONG).show();
        }
        // The background is chosen by sims[position]. "5" and "3" use fixed drawables with white text.
        // "aaaaaa" in gradientStarts, with no '#', means a white gradient with black text. Any
        // other value builds a gradient from the stored start and end colours. A null sims value
        // leaves the background and colours unchanged.
        if (this.activity.sims[position] != null) {
            if (this.activity.sims[position].equals("5")) {
                try {
                    lb.setBackgroundResource(R.drawable.z_blue);
                    this.activity.textColor = "#ffffff";
                    this.activity.accentColor = "#ffffff";
                    tvseke.setTextColor(Color.parseColor("#ffffff"));
                    bshot.setBackgroundResource(R.drawable.z_black);
                } catch (Exception e10) {
                    Toast.makeText(this.activity, "CLV_71", Toast.LENGTH_LONG).show();
                }
            } else if (this.activity.sims[position].equals("3")) {
                try {
                    lb.setBackgroundResource(R.drawable.z_green);
                    this.activity.textColor = "#ffffff";
                    this.activity.accentColor = "#ffffff";
                    tvseke.setTextColor(Color.parseColor("#ffffff"));
                    bshot.setBackgroundResource(R.drawable.z_black);
                } catch (Exception e11) {
                    Toast.makeText(this.activity, "CLV_72", Toast.LENGTH_LONG).show();
                }
            } else if ("aaaaaa".equals(this.activity.gradientStarts[position])) {
                // Both colours start at 0, which is transparent. If the lookup fails before they
                // are set, the gradient below is drawn transparent.
                int[] whiteColors = {0, 0};
                try {
                    this.activity.rankIndex = Integer.valueOf(this.activity.rankIds[position]);
                    if (this.activity.cursor != null) this.activity.cursor.close();
                    this.activity.cursor = this.activity.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
                    this.activity.cursor.moveToPosition(this.activity.rankIndex.intValue());
                    whiteColors[0] = Color.parseColor("#FFFFFF");
                    whiteColors[1] = Color.parseColor("#FFFFFF");
                    // The colour from column 4 of the rank row is overwritten by black three lines
                    // later, so coins end up black.
                    tvseke.setTextColor(Color.parseColor("#" + this.activity.cursor.getString(4)));
                    this.activity.textColor = "#000000";
                    this.activity.accentColor = "#000000";
                    tvseke.setTextColor(Color.parseColor("#000000"));
                    bshot.setBackgroundResource(R.drawable.z_black);
                } catch (Exception e12) {
                    Toast.makeText(this.activity.getApplicationContext(), "CLV_74", Toast.LENGTH_LONG).show();
                }
                try {
                    GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, whiteColors);
                    gd.setStroke(-65536, Color.RED);
                    gd.setCornerRadius(20.0f);
                    lb.setBackgroundDrawable(gd);
                } catch (Exception e13) {
                    Toast.makeText(this.activity, "CLV_75", Toast.LENGTH_LONG).show();
                }
            } else {
                // A failure here is silent. Any colour not yet parsed stays 0 (transparent), so a
                // bad end colour gives a gradient from the start colour to transparent. textColor
                // then keeps its earlier value.
                int[] gradientColors = {0, 0};
                try {
                    this.activity.rankIndex = Integer.valueOf(this.activity.rankIds[position]);
                    if (this.activity.cursor != null) this.activity.cursor.close();
                    this.activity.cursor = this.activity.database.rawQuery("SELECT * FROM TABLE_DARAJE", null);
                    this.activity.cursor.moveToPosition(this.activity.rankIndex.intValue());
                    gradientColors[0] = Color.parseColor(this.activity.gradientStarts[position]);
                    gradientColors[1] = Color.parseColor(_02_chat.getGradientEnds(this.activity)[position]);
                    tvseke.setTextColor(Color.parseColor("#" + this.activity.cursor.getString(4)));
                    // The text colour comes from this row's stored message colour, and the accent
                    // is set to the same value.
                    this.activity.textColor = _02_chat.getMessageColors(this.activity)[position];
                    this.activity.accentColor = this.activity.textColor;
                    tvseke.setTextColor(Color.parseColor(this.activity.textColor));
                    bshot.setBackgroundResource(R.drawable.z_black);
                } catch (Exception e14) {
                }
                try {
                    GradientDrawable gd2 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, gradientColors);
                    gd2.setStroke(-65536, Color.RED);
                    gd2.setCornerRadius(20.0f);
                    lb.setBackgroundDrawable(gd2);
                } catch (Exception e15) {
                    Toast.makeText(this.activity, "CLV_712", Toast.LENGTH_LONG).show();
                }
            }
        }
        // These shared colours were set by the theme step and then possibly replaced by the
        // background step. A value Color.parseColor rejects, such as one without '#', sends every
        // view into the white fallback.
        try {
            tvshld.setTextColor(Color.parseColor(this.activity.accentColor));
            tvmodir.setTextColor(Color.parseColor(this.activity.textColor));
            tvesm.setTextColor(Color.parseColor(this.activity.accentColor));
            tvsaat.setTextColor(Color.parseColor(this.activity.textColor));
            tvpayam.setTextColor(Color.parseColor(this.activity.textColor));
            tvgozaresh.setTextColor(Color.parseColor(this.activity.accentColor));
            tvlink.setTextColor(Color.parseColor(this.activity.accentColor));
            tvsn.setTextColor(Color.parseColor(this.activity.textColor));
            tvandroid.setTextColor(Color.parseColor(this.activity.textColor));
            tvgoshi.setTextColor(Color.parseColor(this.activity.textColor));
            tvsim.setTextColor(Color.parseColor(this.activity.textColor));
            tvnos.setTextColor(Color.parseColor(this.activity.textColor));
        } catch (Exception e17) {
            // Invalid stored colours: fall back to white text on a random background
            this.activity.accentColor = "#ffffff";
            this.activity.textColor = "#ffffff";
            tvshld.setTextColor(Color.parseColor("#ffffff"));
            tvmodir.setTextColor(Color.parseColor(this.activity.textColor));
            tvesm.setTextColor(Color.parseColor(this.activity.accentColor));
            tvsaat.setTextColor(Color.parseColor(this.activity.textColor));
            tvpayam.setTextColor(Color.parseColor(this.activity.textColor));
            tvgozaresh.setTextColor(Color.parseColor(this.activity.accentColor));
            tvlink.setTextColor(Color.parseColor(this.activity.accentColor));
            tvsn.setTextColor(Color.parseColor(this.activity.textColor));
            tvandroid.setTextColor(Color.parseColor(this.activity.textColor));
            tvgoshi.setTextColor(Color.parseColor(this.activity.textColor));
            tvsim.setTextColor(Color.parseColor(this.activity.textColor));
            tvnos.setTextColor(Color.parseColor(this.activity.textColor));
            // nextInt(16777216) returns a value from 0 to 0xFFFFFF, which is formatted as six hex
            // digits; 255, for example, gives "#0000FF". The views keep the white set above, but
            // textColor now holds the random value for the next row.
            this.activity.textColor = String.format("#%06X", Integer.valueOf(new Random().nextInt(16777216)));
            int[] randomColors = {0, 0};
            randomColors[0] = Color.parseColor(this.activity.textColor);
            randomColors[1] = Color.parseColor(this.activity.textColor);
            GradientDrawable gd3 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, randomColors);
            gd3.setStroke(-65536, Color.RED);
            gd3.setCornerRadius(20.0f);
            lb.setBackgroundDrawable(gd3);
        }
        try {
            // The stored profile number is 1-based, so "3" loads profileImages[2]. Any failure
            // leaves imgp as the layout defines it.
            request = Glide.with(this.activity.getBaseContext()).load(this.activity.profileImages[Integer.valueOf(_02_chat.getProfileImageNumbers(this.activity)[position]).intValue() - 1]).diskCacheStrategy(DiskCacheStrategy.ALL);
            request.into(imgp);
        } catch (Exception e18) {
        }
        try {
            // The badge number is also 1-based. "0", or a number above the array length, shows the
            // empty drawable, while a null or non-numeric value throws and shows almas. Every path
            // returns the row.
            int badgeIndex = Integer.parseInt(_02_chat.getBadgeImageNumbers(this.activity)[position]) - 1;
            if (badgeIndex < 0 || badgeIndex >= this.activity.badgeImages.length) {
                imge.setImageResource(R.drawable.empty);
                return row;
            }
            request = Glide.with(imge).load(this.activity.badgeImages[badgeIndex]).diskCacheStrategy(DiskCacheStrategy.ALL);
            request.into(imge);
            return row;
        } catch (Exception e19) {
            imge.setImageResource(R.drawable.almas);
            return row;
        }
    }
}
