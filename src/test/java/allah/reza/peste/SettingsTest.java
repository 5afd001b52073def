/*
 * Robolectric tests cover the settings screen, reached through a screen's settings button and
 * built from the intent that screen started. Most tests go through home first and wait for its
 * profile, because loading it writes settings that would otherwise overwrite values the test
 * reads. Each test clicks one control and then reads the `TABLE_ATAN` cell it writes, or checks
 * which panels and paid options the user's rights open.
 */
package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** SET-1..9: the settings screen, opened from home (SSCL 28) or the chat room (CCL 2). */
public class SettingsTest extends JobTest {

    /** Opens home, lets the profile it loads land (it writes some settings) and opens settings. */
    private __01_settings fromHome() {
        _01_start home = Robolectric.buildActivity(_01_start.class).setup().get();
        // Opening settings before the user id shows would race the profile's writes to
        // `TABLE_ATAN`.
        waitFor(() -> home.userIdText.getText().length() > 0);
        return settingsFrom(home);
    }

    /** Clicks the settings button of a screen and starts the settings screen it asks for. */
    private static __01_settings settingsFrom(Activity screen) {
        screen.findViewById(R.id.bsettings).performClick();
        // Settings is built from the intent the screen actually started, so it receives that
        // screen's extras.
        return Robolectric.buildActivity(__01_settings.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** Clicks a switch of the home-opened settings and returns the cell it wrote. */
    private String toggle(int switchId, int row, String column) {
        // The switch must start unchecked; one click checks it and writes the returned cell.
        __01_settings settings = fromHome();
        CompoundButton swch = settings.findViewById(switchId);
        assertFalse(swch.isChecked());
        swch.performClick();
        assertTrue(swch.isChecked());
        return local("TABLE_ATAN", row, column);
    }

    @Test
    public void soundSwitchStoresDing() {
        assertEquals("ding1", toggle(R.id.swch1, 2, "s2"));
    }

    @Test
    public void enterSwitchStoresEnterSends() {
        assertEquals("Enter1", toggle(R.id.swch7, 2, "s6"));
    }

    @Test
    public void managerInfoSwitchStoresItsChoice() {
        // With `sh1t` stored in row 12, the switch opened from the chat room starts checked, and
        // clicking it writes `sh0t`.
        setAtan(12, "s2", "sh1t");
        __01_settings settings = settingsFrom(Robolectric.buildActivity(_02_chat.class).setup().get());
        CompoundButton swch = settings.findViewById(R.id.swch2);
        assertTrue(swch.isChecked());
        swch.performClick();
        assertEquals("sh0t", local("TABLE_ATAN", 12, "s2"));
    }

    @Test
    public void speedSwitchStoresTheFastTimer() {
        assertEquals("timer500", toggle(R.id.swch3, 10, "s5"));
    }

    @Test
    public void saveStoresFontSizeAndSignatureAndCloses() {
        __01_settings settings = fromHome();
        ((SeekBar) settings.findViewById(R.id.seekbar1)).setProgress(21);
        ((EditText) settings.findViewById(R.id.etlink)).setText("امضا\nمن");
        // Saving shows progress 21 in `tvsize`, stores it in row 3, and stores the signature with
        // its line break replaced by three spaces, before finishing the screen.
        settings.findViewById(R.id.bsave).performClick();

        assertEquals("21", ((TextView) settings.findViewById(R.id.tvsize)).getText().toString());
        assertEquals("ذخیره شد", ShadowToast.getTextOfLatestToast());
        assertTrue(settings.isFinishing());
        assertEquals("21", local("TABLE_ATAN", 3, "s1"));
        assertEquals("امضا   من", local("TABLE_ATAN", 10, "s2"));
    }

    @Test
    public void backgroundTileIsStoredAndMarked() {
        __01_settings settings = fromHome();
        // The third tile stores `bg3` in row 17 and gives its frame `l3` a blue background, while
        // `l1` stays white.
        settings.findViewById(R.id.iv3).performClick();

        assertEquals("bg3", local("TABLE_ATAN", 17, "s1"));
        assertEquals(Color.BLUE, background(settings.findViewById(R.id.l3)));
        assertEquals(Color.WHITE, background(settings.findViewById(R.id.l1)));
    }

    @Test
    public void boughtBlueChannelIsStored() {
        // A bought channel value of 5 enables the blue option, and clicking it stores 5 in row 11
        // column s2 and unchecks white.
        me.channels = "5";
        __01_settings settings = fromHome();
        CompoundButton blue = settings.findViewById(R.id.rbabi);
        assertTrue(blue.isEnabled());
        blue.performClick();

        assertEquals("5", local("TABLE_ATAN", 11, "s2"));
        assertTrue(blue.isChecked());
        assertFalse(((CompoundButton) settings.findViewById(R.id.rbsefid)).isChecked());
    }

    @Test
    public void smallScreenSizeIsStored() {
        __01_settings settings = fromHome();
        settings.findViewById(R.id.rbsmall).performClick();

        assertEquals("small", local("TABLE_ATAN", 27, "s6"));
        assertTrue(((CompoundButton) settings.findViewById(R.id.rbsmall)).isChecked());
        assertFalse(((CompoundButton) settings.findViewById(R.id.rbbig)).isChecked());
    }

    @Test
    public void musicOwnerAndManagerSeeThePanels() {
        // The music setting in row 1 together with the manager flag opens both panels to
        // `WRAP_CONTENT`.
        setAtan(1, "s1", "music_on");
        me.manager = true;
        __01_settings settings = fromHome();

        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, height(settings, R.id.lmodiriat));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, height(settings, R.id.llinks));
    }

    // ---- rules ----

    @Test
    public void panelsAndPaidChannelsStayClosedToOthers() {
        // Without those rights both panels stay at height 0, both paid channel options are
        // disabled, and white is the checked channel.
        __01_settings settings = fromHome();

        assertEquals(0, height(settings, R.id.lmodiriat));
        assertEquals(0, height(settings, R.id.llinks));
        assertFalse(settings.findViewById(R.id.rbabi).isEnabled());
        assertFalse(settings.findViewById(R.id.rbsabz).isEnabled());
        assertTrue(((CompoundButton) settings.findViewById(R.id.rbsefid)).isChecked());
    }

    @Test
    public void panelButtonsResetClearOpenStoreAndLeave() {
        // The test starts from stored background `bg2`, so clearing it can be seen as 0 in row 17
        // and a white `l2`.
        setAtan(17, "s1", "bg2");
        __01_settings settings = fromHome();
        SeekBar size = settings.findViewById(R.id.seekbar1);
        size.setProgress(30);
        settings.findViewById(R.id.tvpish).performClick();
        settings.findViewById(R.id.tvdel).performClick();
        settings.findViewById(R.id.tv).performClick();

        // The reset button brought the size back to 16, and `tv` started the `poolaki` store.
        assertEquals(16, size.getProgress());
        assertEquals("0", local("TABLE_ATAN", 17, "s1"));
        assertEquals(Color.WHITE, background(settings.findViewById(R.id.l2)));
        assertEquals(allah.reza.peste.poolaki.poolaki.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The size is set to 30 again before leaving, yet row 3 holds 16 after `bens` finishes the
        // screen.
        size.setProgress(30);
        settings.findViewById(R.id.bens).performClick();
        assertTrue(settings.isFinishing());
        assertEquals("16", local("TABLE_ATAN", 3, "s1"));
    }

    /**
     * A height of 0 means a closed panel, and `WRAP_CONTENT` an open one.
     */
    private static int height(Activity screen, int id) {
        return screen.findViewById(id).getLayoutParams().height;
    }

    private static int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }
}
