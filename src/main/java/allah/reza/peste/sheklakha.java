/*
 * Lets the user edit three server-backed lists of text values, switched by radio tabs, where a
 * value starting with http is previewed as an image. onCreate reads credentials from the
 * key-protected local database, builds one ItemAdapter per list with placeholder rows, then calls
 * fetchDataFromServer, whose worker thread downloads a JSON array and passes it to applyServerData
 * on the UI thread. Each row posts its text on a new thread to save it or, in some builds, to
 * register a new record; a successful register refetches every list.
 */
package allah.reza.peste;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.tapsell.plus.AppGlobals;
import ir.tapsell.plus.TextHolder;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class sheklakha extends AppCompatActivity {
/**
 * Left open after onCreate; row 0 supplies the password and row 5 supplies the psn code and bat
 * token.
 */
Cursor cursor;
File  databaseFile;
    SQLiteDatabase database;
    String  psnCode, batToken,databaseName;
/**
 * Default only; onCreate overwrites it with column 6 of the first row before any adapter receives
 * it.
 */
String password = "t1";
    /**
     * Filled in tab order, so adapters.get(i) serves category i + 1: 1 background, 2 profile, 3
     * emoji.
     */
    List<ItemAdapter> adapters = new ArrayList<>();
    String setAxPath;
    String ownerFolder;
    AppGlobals global=new AppGlobals();
    /**
     * Fixes the database file name and the server folder that prefixes the upload script path
     * built in onCreate.
     */
    public sheklakha() {
        this.databaseName = "database2.db";
        this.ownerFolder="Malek/";
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // The native libraries have to be loaded before any database call below.
        SQLiteDatabase.loadLibs(this);

        databaseFile = getDatabasePath(databaseName);
        // Creates the databases directory if it is absent, so openOrCreateDatabase can create the
        // file on first run.
        databaseFile.getParentFile().mkdirs();
        database
                = SQLiteDatabase.openOrCreateDatabase(databaseFile, "YOUR_DB_KEY", null);
        // TABLE_ATAN must already hold at least six rows, since positions 0 and 5 are read without
        // checking the move result.
        cursor = database.rawQuery("SELECT * FROM TABLE_ATAN", null);
        cursor.moveToPosition(0);
        // String.valueOf turns a null column into the text null rather than leaving the field
        // null.
        password= String.valueOf(cursor.getString(6));
        cursor.moveToPosition(5);
        psnCode   = String.valueOf(cursor.getString(3));
        batToken   = String.valueOf(cursor.getString(4));
        // Relative path, Malek/Set_Ax.php, which sendToServer appends to the server base URL.
        setAxPath = ownerFolder+"Set_Ax.php";
        if (getSupportActionBar() != null) getSupportActionBar().hide();
        setContentView(R.layout.sheklakha);

        RadioGroup radioGroup = findViewById(R.id.radioGroup);
        RadioButton radioBackground = findViewById(R.id.radioBackground);
        RadioButton radioProfile    = findViewById(R.id.radioProfile);
        RadioButton radioEmoji      = findViewById(R.id.radioEmoji);
        Button bOpenWebsite = findViewById(R.id.openWebsiteButton);
        Button bGoEnd       = findViewById(R.id.b_go_end);
        Button bGoTop       = findViewById(R.id.b_go_top);
        Typeface font = Typeface.createFromAsset(getAssets(), "Fonts/f1.ttf");
        bOpenWebsite.setTypeface(font);
        bGoEnd.setTypeface(font);
        bGoTop.setTypeface(font);
        RecyclerView backgroundRecycler = findViewById(R.id.recyclerBackground);
        RecyclerView profileRecycler    = findViewById(R.id.recyclerProfile);
        RecyclerView emojiRecycler      = findViewById(R.id.recyclerEmoji);
        List<RecyclerView> allRecyclers = new ArrayList<>();
        allRecyclers.add(backgroundRecycler);
        allRecyclers.add(profileRecycler);
        allRecyclers.add(emojiRecycler);
        // only the list of the checked tab stays visible
        radioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            // Hiding all three first means an unrecognised id leaves no list showing.
            for (RecyclerView recycler : allRecyclers) recycler.setVisibility(View.GONE);
            if (checkedId == radioBackground.getId()) backgroundRecycler.setVisibility(View.VISIBLE);
            else if (checkedId == radioProfile.getId()) profileRecycler.setVisibility(View.VISIBLE);
            else if (checkedId == radioEmoji.getId()) emojiRecycler.setVisibility(View.VISIBLE);
        });
        bOpenWebsite.setOnClickListener(this::openUploadSite);
        // scroll the list of the checked tab to its last item
        bGoEnd.setOnClickListener(v -> {
            // When no tab is checked, target stays null and the click does nothing.
            RecyclerView target = radioBackground.isChecked() ? backgroundRecycler
                    : radioProfile.isChecked() ? profileRecycler
                    : radioEmoji.isChecked() ? emojiRecycler : null;
            if (target != null) {
                RecyclerView.Adapter<?> targetAdapter = target.getAdapter();
                if (targetAdapter != null) target.scrollToPosition(targetAdapter.getItemCount() - 1);
            }
        });
        // scroll the list of the checked tab back to its first item
        bGoTop.setOnClickListener(v -> {
            RecyclerView target = radioBackground.isChecked() ? backgroundRecycler
                    : radioProfile.isChecked() ? profileRecycler
                    : radioEmoji.isChecked() ? emojiRecycler : null;
            if (target != null) target.scrollToPosition(0);
        });
        // Per-list row backgrounds matched by index to recyclers; counts has only two entries
        // because the third list is never pre-filled.
        int[] drawables = {R.drawable.y_47, R.drawable.y_24_mehdi, R.drawable.z_banafsh};
        RecyclerView[] recyclers     = {backgroundRecycler, profileRecycler, emojiRecycler};
        int[] counts                 = {1, 24};
        adapters.clear();
        for (int i = 0; i < 3; i++) {
            recyclers[i].setLayoutManager(new LinearLayoutManager(this));
            List<TextHolder> items = new ArrayList<>();
            // the third list is filled entirely from the server
            if (i != 2) {
                // Placeholders give the first two lists fixed lengths, 1 background row and 24
                // profile rows, which applyServerData later fills by id.
                for (int j = 0; j < counts[i]; j++) items.add(new TextHolder(""));
            }
            // Each adapter gets the same credentials and path; only its category number and
            // background differ.
            ItemAdapter adapter = new ItemAdapter(items, this, i + 1, drawables[i], setAxPath, batToken, psnCode, password);
            recyclers[i].setAdapter(adapter);
            adapters.add(adapter);
        }
        // Must come after the adapters exist, because applyServerData walks the adapters list.
        fetchDataFromServer();
    }
    /**
     * Network work runs off the main thread; the adapter also calls this after a successful insert
     * to refresh every list.
     */
    private void fetchDataFromServer() { new Thread(this::requestServerData).start();}
    /**
     * Runs on the UI thread and mutates the adapters' lists in place before notifying them.
     */
    private void applyServerData(JSONArray jsonArray){
        try {for (int i = 0; i < adapters.size(); i++) {ItemAdapter adapter = adapters.get(i);
            int category = i + 1;
            // The emoji list is rebuilt wholesale: one row per JSON object, in array order, taken
            // from its s3 field.
            if (category == 3) {
                List<TextHolder> allItems = new ArrayList<>();
                for (int j = 0; j < jsonArray.length(); j++) {
                    JSONObject obj = jsonArray.getJSONObject(j);
                    allItems.add(new TextHolder(obj.getString("s3")));}
            adapter.items.clear();
                adapter.items.addAll(allItems);}
            else {
                // rows are matched to list positions by their id
                for (int k = 0; k < adapter.getItemCount(); k++) {
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject obj = jsonArray.getJSONObject(j);
                        int id = obj.getInt("id");
                        if (id == k + 1){ adapter.updateItemValue(k, obj.getString(category == 1?"s1":"s2")); break; } } }}
                // Called per adapter inside the loop, so an exception stops both the update and
                // the refresh of every later list.
                adapter.notifyDataSetChanged();  }
        } catch (Exception e) {
            e.printStackTrace();}
    }
        private void requestServerData() {
            // The package name is sent URL-encoded as the PN query parameter.
            try {String addressURL ="http://api.example/00_Faz_2N/Ax_Saheb.php?PN="+URLEncoder.encode(getPackageName(), "UTF-8");
                URL url = new URL(addressURL);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("GET");
                conn.setDoInput(true);
                BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
                StringBuilder result = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) result.append(line);
                reader.close();
                conn.disconnect();
                // A body that is not a JSON array throws here and is only logged, leaving the
                // placeholder rows as they were.
                JSONArray jsonArray = new JSONArray(result.toString());
                // Adapter changes must happen on the UI thread, hence the hand-off.
                runOnUiThread(() -> applyServerData(jsonArray));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        public void openUploadSite(View v) {startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://uupload.ir/")));}
        /**
         * Shows one editable row per TextHolder; items is the same list the activity writes server
         * values straight into.
         */
        public static class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder>{
        private List<TextHolder> items;
        private Context context;
        private int backgroundRes, categoryId;
        private String setAxPath,batToken,psnCode,password;
        public ItemAdapter(List<TextHolder> items, Context context, int categoryId, int backgroundRes,String setAxPath, String batToken, String psnCode, String password) {
            this.items      = items;
            this.context    = context;
            this.categoryId = categoryId;
            this.backgroundRes    = backgroundRes;
            this.setAxPath      = setAxPath;
            this.batToken   = batToken;
            this.psnCode    = psnCode;
            this.password   = password;
        }
                            @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.clv_ooo, parent, false);
            view.setBackgroundResource(backgroundRes);
            return new ViewHolder(view);
        }
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            TextHolder item = items.get(position);
            holder.editText.setText(item.value);
            // Row labels count from 1, matching the index sent to the server.
            holder.saveButton.setText("ذخیره " + (position + 1));
            // The preview follows the text just set, so a URL value shows its picture.
            loadImage(holder.editText.getText().toString(), holder.imageView);
            // The register button stays only in builds whose package name contains latife.
            if (!context.getPackageName().contains("latife")) holder.registerButton.setVisibility(View.GONE);
            // position is captured at bind time, and each click starts a new thread for the
            // network call.
            holder.saveButton.setOnClickListener(v -> new Thread(() -> saveText(holder, position)).start());
            holder.registerButton.setOnClickListener(v -> new Thread(() -> registerText(holder, position)).start());
            holder.pasteButton.setOnClickListener(v -> pasteFromClipboard(holder, v));
            holder.bdel.setOnClickListener(v -> holder.editText.setText(""));
            holder.editText.addTextChangedListener(new ItemTextWatcher(this, holder));

        }
        /**
         * Save sends insert=0 and register sends insert=1; both send whatever the EditText holds
         * when the thread runs.
         */
        private void saveText(ViewHolder holder, int position) {sendToServer(holder.editText.getText().toString(), position, false);}
        private void registerText(ViewHolder holder, int position) {sendToServer(holder.editText.getText().toString(), position, true);}
        private void pasteFromClipboard(ViewHolder holder, View view) {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // Only the first clip item's text is pasted; an empty clipboard or a non-text clip
            // leaves the field unchanged.
            if (clipboard != null && clipboard.hasPrimaryClip()) {
                CharSequence pasteData = clipboard.getPrimaryClip().getItemAt(0).getText();
                if (pasteData != null) holder.editText.setText(pasteData.toString());
            }
        }
        private void loadImage(String value, ImageView imageView) {
            // Only values starting with http go to Glide, which shows the gallery icon while
            // loading and the delete icon on failure.
            if (value != null && value.startsWith("http"))
                Glide.with(context).load(value).placeholder(android.R.drawable.ic_menu_gallery).error(android.R.drawable.ic_delete).into(imageView);
            else imageView.setImageResource(android.R.drawable.ic_menu_gallery);
        }
        private void sendToServer(String text, int position, boolean insert) {
            try {URL url = new URL("https://api.example/00_Faz_2N/" + setAxPath);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                // Form-encoded body; index is position + 1, so the first row of category 2 posts
                // category=2&index=1.
                String params = "category=" + categoryId + "&index=" + (position + 1) +
                        "&text=" + URLEncoder.encode(text, "UTF-8") +
                        "&PN=" + URLEncoder.encode(context.getPackageName(), "UTF-8") +
                        "&bat=" + URLEncoder.encode(batToken, "UTF-8") +
                        "&psn=" + URLEncoder.encode(psnCode, "UTF-8") +
                        "&pass=" + URLEncoder.encode(password, "UTF-8") +
                        "&insert=" + (insert ? "1" : "0");
                OutputStream os = conn.getOutputStream();
                OutputStreamWriter writer = new OutputStreamWriter(os, "UTF-8");
                writer.write(params);
                writer.flush();
                writer.close();
                os.close();
                int code = conn.getResponseCode();
                conn.disconnect();
                // Feedback needs the activity to reach the UI thread; any other context gets no
                // message.
                if (context instanceof sheklakha) {
                    sheklakha activity = (sheklakha) context;
                    activity.runOnUiThread(() -> { Toast.makeText(context, code != HttpURLConnection.HTTP_OK ? "خطا! کد: " + code : insert ? "رکورد جدید ثبت شد" : "ارسال شد", Toast.LENGTH_SHORT).show();
                        // A successful insert triggers a full refetch so the new record appears in
                        // the lists.
                        if (insert && code == HttpURLConnection.HTTP_OK) activity.fetchDataFromServer();  });
                }
            } catch (Exception e) { e.printStackTrace(); }
        }
        @Override
        public int getItemCount() { return items.size(); }
        public void updateItemValue(int index, String newValue) {
            // Out-of-range indices are ignored, so extra server ids cannot throw here.
            if (index >= 0 && index < items.size()) items.get(index).value = newValue;  }
        public static class ViewHolder extends RecyclerView.ViewHolder{
            public EditText editText; Button saveButton, registerButton, pasteButton,bdel; ImageView imageView;
            public ViewHolder(@NonNull View itemView) {
                super(itemView);
                editText      = itemView.findViewById(R.id.editText);
                saveButton    = itemView.findViewById(R.id.saveButton);
                registerButton= itemView.findViewById(R.id.registerButton);
                pasteButton   = itemView.findViewById(R.id.pasteButton);
                bdel = itemView.findViewById(R.id.bdel);
                imageView     = itemView.findViewById(R.id.imageView);
                                }
             }
        }
}
