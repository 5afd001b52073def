/*
 * Exercises the sheklakha picture-link screen against two picture rows seeded on the test server
 * before each test. The screen is opened from home, and its three recycler lists of background,
 * profile and emoji links are awaited. Their rows are then driven through paste, clear, save and
 * add buttons. Row views come from scrolling a list and idling the main looper so the holder
 * exists. Server-side effects are read back from chat.pictures. Save and add use the owner's
 * credentials, stored through setAtan, when the test needs them to succeed.
 */
package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** SH: the picture-link lists (opened from home): load, switch, edit, save and add links. */
public class PicturesTest extends JobTest {
    /**
     * Used both to seed the rows and to assert on them, so the seed and the checks stay in step.
     */
    private static final String BG = "http://pic.example/bg1.png", AVATAR2 = "http://pic.example/av2.png";

    @Test
    public void loadsTheThreePictureLists() {
        sheklakha screen = pictures();

        assertEquals(BG, field(screen, R.id.recyclerBackground, 0));
        // Only two rows are seeded, yet the profile list always offers 24 slots, and slots with no
        // link show an empty field.
        assertEquals(24, list(screen, R.id.recyclerProfile).getAdapter().getItemCount());
        assertEquals(AVATAR2, field(screen, R.id.recyclerProfile, 1));
        assertEquals("", field(screen, R.id.recyclerProfile, 2));
        // The emoji list has one entry per seeded row.
        assertEquals(2, list(screen, R.id.recyclerEmoji).getAdapter().getItemCount());
        assertEquals("http://pic.example/e2.png", field(screen, R.id.recyclerEmoji, 1));
    }

    @Test
    public void switchesListsAndJumpsToEndAndTop() {
        sheklakha screen = pictures();
        RecyclerView profiles = list(screen, R.id.recyclerProfile);

        screen.findViewById(R.id.radioProfile).performClick();
        screen.findViewById(R.id.b_go_end).performClick();
        // The scroll is posted, so the looper must run before the visible positions are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.GONE, list(screen, R.id.recyclerBackground).getVisibility());
        assertEquals(View.GONE, list(screen, R.id.recyclerEmoji).getVisibility());
        assertEquals(View.VISIBLE, profiles.getVisibility());
        // The last of the 24 profile slots is position 23.
        assertEquals(23, ((LinearLayoutManager) profiles.getLayoutManager()).findLastVisibleItemPosition());
        screen.findViewById(R.id.b_go_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((LinearLayoutManager) profiles.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void opensTheImageHost() {
        sheklakha screen = pictures();

        screen.findViewById(R.id.openWebsiteButton).performClick();

        Intent browser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://uupload.ir/", browser.getDataString());
    }

    @Test
    public void pastesClearsAndPreviewsALink() {
        sheklakha screen = pictures();
        View row = row(screen, R.id.recyclerProfile, 2);
        ((ClipboardManager) screen.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("link", "http://pic.example/av3.png"));

        row.findViewById(R.id.pasteButton).performClick();
        assertEquals("http://pic.example/av3.png", field(screen, R.id.recyclerProfile, 2));
        ImageView preview = row.findViewById(R.id.imageView);
        // The preview loads after the paste, so the test polls until it settles on ic_delete for
        // this link.
        waitFor(() -> shadowOf(preview.getDrawable()).getCreatedFromResId() == android.R.drawable.ic_delete);

        row.findViewById(R.id.bdel).performClick();
        assertEquals("", field(screen, R.id.recyclerProfile, 2));
        // Clearing the field puts the gallery placeholder back.
        assertEquals(android.R.drawable.ic_menu_gallery, shadowOf(preview.getDrawable()).getCreatedFromResId());
    }

    /** The owner's save changes the server's row; anyone else's is refused there. */
    @Test
    public void savingALinkChangesTheServerRowForTheOwnerOnly() {
        // Saving as the default, non-owner user still ends on the sent toast, but the server row
        // keeps BG.
        save("http://pic.example/other.png");
        assertEquals(BG, chat.pictures.get(0).get("s1"));

        setAtan(6, "s3", owner.shat);
        setAtan(6, "s4", owner.token);
        save("http://pic.example/bg9.png");
        assertEquals("http://pic.example/bg9.png", chat.pictures.get(0).get("s1"));
    }

    /** SH-5: the owner's password and codes reach the server over TLS, with plain HTTP closed. */
    @Test
    public void theOwnersSaveGoesOverTls() {
        setAtan(6, "s3", owner.shat);
        setAtan(6, "s4", owner.token);
        View row = row(pictures(), R.id.recyclerBackground, 0);
        ((EditText) row.findViewById(R.id.editText)).setText("http://pic.example/bg9.png");

        // overTlsOnly comes from the shared test base and wraps the click and the wait.
        overTlsOnly(() -> {
            row.findViewById(R.id.saveButton).performClick();
            waitFor(() -> "ارسال شد".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertEquals("http://pic.example/bg9.png", chat.pictures.get(0).get("s1"));
    }

    /** Only "latife" builds show the add button; behind it a new record is stored and the lists reload. */
    @Test
    public void addingARecordIsOfferedToLatifeBuildsOnly() {
        setAtan(6, "s3", owner.shat);
        setAtan(6, "s4", owner.token);
        sheklakha screen = pictures();
        View row = row(screen, R.id.recyclerEmoji, 0);
        // The add button is hidden on this build, yet performClick still runs its listener, which
        // lets the test reach the add path.
        assertEquals(View.GONE, row.findViewById(R.id.registerButton).getVisibility());

        ((EditText) row.findViewById(R.id.editText)).setText("http://pic.example/e3.png");
        row.findViewById(R.id.registerButton).performClick();

        waitFor(() -> "رکورد جدید ثبت شد".equals(ShadowToast.getTextOfLatestToast())
                && list(screen, R.id.recyclerEmoji).getAdapter().getItemCount() == 3);
        // The new record is appended after the two seeded rows, at index 2, with the link stored
        // in s3.
        Map<String, String> added = chat.pictures.get(2);
        assertEquals("http://pic.example/e3.png", added.get("s3"));
        assertEquals("http://pic.example/e3.png", field(screen, R.id.recyclerEmoji, 2));
    }

    // ---- steps ----

    @Before
    public void seedTwoPictureRows() {
        chat.addPicture(BG, "http://pic.example/av1.png", "http://pic.example/e1.png");
        chat.addPicture("http://pic.example/bg2.png", AVATAR2, "http://pic.example/e2.png");
    }

    /** Opens the screen from home and waits for the lists. */
    private sheklakha pictures() {
        sheklakha screen = EmojiTest.fromHome(R.id.bshekl, sheklakha.class);
        // The lists fill after the screen opens, and the emoji list having any item marks that
        // loading has finished.
        waitFor(() -> list(screen, R.id.recyclerEmoji).getAdapter().getItemCount() > 0);
        return screen;
    }

    /** Types into the first background row, presses its save button, waits for "Sent". */
    private void save(String link) {
        // Without this reset, a second save in the same test could pass the wait on the first
        // save's toast.
        ShadowToast.reset();
        sheklakha screen = pictures();
        View row = row(screen, R.id.recyclerBackground, 0);
        ((EditText) row.findViewById(R.id.editText)).setText(link);
        row.findViewById(R.id.saveButton).performClick();
        waitFor(() -> "ارسال شد".equals(ShadowToast.getTextOfLatestToast()));
    }

    private static RecyclerView list(sheklakha screen, int id) {
        return screen.findViewById(id);
    }

    /** The row view at a position, scrolled into view. */
    private static View row(sheklakha screen, int listId, int position) {
        RecyclerView list = list(screen, listId);
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, which
        // is why the scroll and idle come first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String field(sheklakha screen, int listId, int position) {
        // String.valueOf turns the field's text into a String and gives an empty field as "".
        return String.valueOf(((EditText) row(screen, listId, position).findViewById(R.id.editText)).getText());
    }
}
