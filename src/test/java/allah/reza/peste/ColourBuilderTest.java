/*
 * Exercises the colour builder screen reached from home: typing or picking three colours,
 * previewing them on a sample, and buying them from the server. Typed or picked hex values feed
 * the sample, whose gradient runs from the first colour to the second and whose text takes the
 * third. Buying goes through bcopy and a yes dialog, and the server's reply shows as a toast; the
 * tests then check the user's stored colours and wallet of user "5".
 */
package allah.reza.peste;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** RSAZ: the colour builder (opened from home): preview, pickers, and buying the colour. */
public class ColourBuilderTest extends JobTest {

    @Test
    public void typedColoursPreviewOnTheSample() {
        __14_Rang_Saz screen = colourBuilder("#112233", "#445566", "#778899");

        screen.findViewById(R.id.imge).performClick();

        // The gradient runs from et1's colour to et2's, and et3 colours the three sample texts.
        assertSample(screen, 0xFF112233, 0xFF445566, 0xFF778899);
    }

    @Test
    public void anInvalidColourShowsErrorAndKeepsTheSample() {
        __14_Rang_Saz screen = colourBuilder("#112233", "#445566", "#7788GG");

        screen.findViewById(R.id.imge).performClick();

        assertEquals("خطا", ShadowToast.getTextOfLatestToast());
        // One invalid field blocks all three, so even the valid first two are not applied and the
        // sample keeps its starting colours.
        assertSample(screen, 0xFFEC13BA, 0xFF12D4EB, 0xFFFFFFFF);
    }

    @Test
    public void pickedColoursFillTheFieldsAndThePreview() {
        __14_Rang_Saz screen = colourBuilder(null, null, null);

        pick(screen, R.id.b1, 0x11, 0x22, 0x33);
        pick(screen, R.id.b3, 0x77, 0x88, 0x99);

        // A picked colour is written back to its field as "#RRGGBB".
        assertEquals("#112233", EmojiTest.text(screen.findViewById(R.id.et1)));
        assertEquals("#778899", EmojiTest.text(screen.findViewById(R.id.et3)));
        assertEquals(0xFF778899, ((ColorDrawable) screen.findViewById(R.id.preview_selected_color).getBackground()).getColor());
        // b2 was not picked, so the gradient's end keeps its starting colour 0xFF12D4EB.
        assertSample(screen, 0xFF112233, 0xFF12D4EB, 0xFF778899);
    }

    @Test
    public void buyingTheColourChargesCoinsAndActivatesIt() {
        buy(colourBuilder("#112233", "#445566", "#778899"), "فعال شد");

        assertEquals("#112233", me.colour1);
        assertEquals("#445566", me.colour2);
        assertEquals("#778899", me.colour3);
        // The purchase leaves user "5" with 950 coins.
        assertEquals(950, chat.wallet("5"));
    }

    /** Too few coins, or a colour the server cannot take: the colour stays inactive, no coins go. */
    @Test
    public void tooFewCoinsOrABadColourLeaveItInactive() {
        buy(colourBuilder("#112233", "#445566", "white"), "لطفا ورودی های خود را کنترل کنید!");
        // The first purchase is refused by the server, so the second starts with the wallet set
        // here to 10.
        me.kif = 10;
        buy(colourBuilder("#112233", "#445566", "#778899"), "سکه های شما کم است!");

        assertNull(me.colour1);
        // The wallet still holds 10, so neither refused purchase charged it.
        assertEquals(10, chat.wallet("5"));
    }

    // ---- steps ----

    /** Opens the colour builder from home and types the colours given (null keeps the field). */
    private __14_Rang_Saz colourBuilder(String... colours) {
        // colours must hold three entries, one per field, in et1, et2, et3 order.
        __14_Rang_Saz screen = EmojiTest.fromHome(R.id.brangsaz, __14_Rang_Saz.class);
        int[] fields = {R.id.et1, R.id.et2, R.id.et3};
        for (int i = 0; i < 3; i++) {
            if (colours[i] != null) ((EditText) screen.findViewById(fields[i])).setText(colours[i]);
        }
        return screen;
    }

    /** Opens a picker, sets red, green and blue, presses OK. */
    private static void pick(__14_Rang_Saz screen, int button, int... rgb) {
        screen.findViewById(button).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ViewGroup bars = (ViewGroup) shadowOf(picker).getView();
        // Children 2, 3 and 4 of the picker's view are the red, green and blue bars.
        for (int i = 0; i < 3; i++) ((SeekBar) bars.getChildAt(2 + i)).setProgress(rgb[i]);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets any work the OK button posted to the main looper finish before the fields
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** bcopy, yes, and the server's answer as a toast. */
    private static void buy(__14_Rang_Saz screen, String toast) {
        screen.findViewById(R.id.bcopy).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.b1).performClick();
        // Waits for the exact toast, so a different server answer ends in waitFor's failure.
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void assertSample(__14_Rang_Saz screen, int start, int end, int text) {
        // The sample's gradient must have exactly the two colours, start first.
        assertArrayEquals(new int[] {start, end}, ((GradientDrawable) screen.findViewById(R.id.lb).getBackground()).getColors());
        for (int id : new int[] {R.id.tvmatn, R.id.tvesm, R.id.tvbio}) {
            assertEquals(text, ((TextView) screen.findViewById(id)).getCurrentTextColor());
        }
    }
}
