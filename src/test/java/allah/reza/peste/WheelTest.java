package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import allah.reza.peste.poolaki.poolaki;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.shadows.ShadowToast;

/** The wheels of fortune opened from home, B (WHB-1..4) and M (WHM-1..4), and the slot machine (SL-1). */
public class WheelTest extends JobTest {
    private static final String NO_TICKET = "ابتدا باید از فروشگاه\nبلیت گردونه شانس تهیه نمایید!";

    /** WHB-1: my wheel-B tickets and rank. */
    @Test
    public void wheelBShowsMyTicketsAndRank() {
        me.ticketsB = 2;
        me.rank = 7;

        assertEquals("تعداد بلیت های شما : 2\nمقام شما : 7", title(wheel(R.id.bgb, gardoone_b1.class)));
    }

    /** WHB-2 and WHB-4: a spin spends a ticket and wins rank; back then opens home for the chat. */
    @Test
    public void spinningWheelBWinsRankAndBackGoesToTheChat() {
        me.ticketsB = 1;

        spinWinAndGoBack(wheel(R.id.bgb, gardoone_b1.class));

        assertEquals(0, me.ticketsB);
    }

    /** WHB-3: without a ticket a spin is refused and the dialog's Store button opens the store. */
    @Test
    public void noTicketForWheelBOpensTheStore() {
        refusedThenStore(wheel(R.id.bgb, gardoone_b1.class));
    }

    /** Back without a win only closes the wheel. */
    @Test
    public void backWithoutAWinOnlyCloses() {
        Activity wheel = wheel(R.id.bgb, gardoone_b1.class);

        wheel.onBackPressed();

        assertTrue(wheel.isFinishing());
        assertNull(shadowOf(wheel).getNextStartedActivity());
    }

    /** WHM-1: my wheel-M tickets and rank. */
    @Test
    public void wheelMShowsMyTicketsAndRank() {
        me.ticketsM = 3;
        me.rank = 4;

        assertEquals("تعداد بلیت های شما : 3\nمقام شما : 4", title(wheel(R.id.bgm, gardoone_m1.class)));
    }

    /** WHM-2 and WHM-4: the same on wheel M. */
    @Test
    public void spinningWheelMWinsRankAndBackGoesToTheChat() {
        me.ticketsM = 2;

        spinWinAndGoBack(wheel(R.id.bgm, gardoone_m1.class));

        assertEquals(1, me.ticketsM);
    }

    /** WHM-3: the no-ticket dialog of wheel M. */
    @Test
    public void noTicketForWheelMOpensTheStore() {
        refusedThenStore(wheel(R.id.bgm, gardoone_m1.class));
    }

    /** SL-1: the slot machine of my emojis; the three columns spin, then each stops on a whole cell with a ding. */
    @Test
    public void slotMachineSpinsAndStops() {
        _0_my_emojis emojis = EmojiTest.fromHome(R.id.bemoji, _0_my_emojis.class);
        emojis.findViewById(R.id.bslot).performClick();
        zz_SlotMachineActivity slots = Robolectric.buildActivity(zz_SlotMachineActivity.class, shadowOf(emojis).getNextStartedActivity()).setup().get();
        ShadowSoundPool sounds = shadowOf(slots.soundPool);

        List<Drawable> images = images(slots.col1);
        assertEquals(images.size(), new HashSet<>(images).size());
        slots.btnSpin.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(slots.col1.getTranslationY() > 0);
        assertEquals(0, sounds.getResourcePlaybacks(R.raw.ding).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertTrue(sounds.wasResourcePlayed(R.raw.slot));
        assertEquals(3, sounds.getResourcePlaybacks(R.raw.ding).size());
        int cell = slots.col1.getChildAt(0).getLayoutParams().height;
        for (View column : new View[] {slots.col1, slots.col2, slots.col3}) {
            assertEquals(0, column.getTranslationY() % cell, 0);
        }
        // Each step moves every image up one cell and the first one to the end: none is lost.
        assertEquals(new HashSet<>(images), new HashSet<>(images(slots.col1)));
    }

    private static List<Drawable> images(ViewGroup column) {
        List<Drawable> images = new ArrayList<>();
        for (int i = 0; i < column.getChildCount(); i++) images.add(((ImageView) column.getChildAt(i)).getDrawable());
        return images;
    }

    // ---- steps ----

    /** Home's wheel button opens the wheel, which shows the tickets and rank the server holds. */
    private Activity wheel(int homeButton, Class<? extends Activity> screen) {
        _01_start home = Robolectric.buildActivity(_01_start.class).setup().get();
        home.findViewById(homeButton).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        Activity wheel = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor(() -> title(wheel).startsWith("تعداد بلیت های شما"));
        return wheel;
    }

    private static String title(Activity wheel) {
        return ((TextView) wheel.findViewById(R.id.tv7)).getText().toString();
    }

    /**
     * Spins and waits for the wheel to stop on the prize the server added to my rank, then
     * presses back: home opens with the toast that sends me to the chat.
     */
    private void spinWinAndGoBack(Activity wheel) {
        int before = me.rank;
        wheel.findViewById(R.id.spin_button).performClick();

        waitFor(() -> title(wheel).startsWith("تبریک"));
        assertEquals("تبریک! 🎉\nشما " + (me.rank - before) + " مقام برنده شدید\nمقام شما : " + me.rank, title(wheel));
        assertTrue(me.rank > before);
        assertEquals("5", chat.winnerId);
        assertEquals(View.VISIBLE, wheel.findViewById(R.id.spin_button).getVisibility());

        wheel.onBackPressed();

        assertEquals(_01_start.class.getName(), shadowOf(wheel).getNextStartedActivity().getComponent().getClassName());
        assertEquals("برو توی چت تا بچه ها مقامت رو ببینن 😊💖", ShadowToast.getTextOfLatestToast());
    }

    private void refusedThenStore(Activity wheel) {
        wheel.findViewById(R.id.spin_button).performClick();

        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(NO_TICKET, ((TextView) dialog.findViewById(R.id.tv2)).getText().toString());
        assertEquals(0, me.rank);
        dialog.findViewById(R.id.b1).performClick();
        assertEquals(poolaki.class.getName(), shadowOf(wheel).getNextStartedActivity().getComponent().getClassName());
    }
}
