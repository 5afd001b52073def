/*
 * Robolectric tests cover the rules screen. One follows home's rules button into the screen and
 * checks that the rules text is shown; the other truncates the settings table first and expects
 * the load toast and empty text.
 */
package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** RUL-1: the rules screen, opened from home's rules button, shows the rules text of the shipped database. */
public class RulesScreenTest extends JobTest {

    @Test
    public void showsTheRulesFromTheShippedDatabase() {
        _01_start home = Robolectric.buildActivity(_01_start.class).setup().get();
        // The rules screen is built from the exact intent home started, so any extras home adds
        // reach it.
        home.findViewById(R.id.bghavanin).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(__04_ghavanin.class.getName(), intent.getComponent().getClassName());
        __04_ghavanin screen = Robolectric.buildActivity(__04_ghavanin.class, intent).setup().get();

        String rules = ((TextView) screen.findViewById(R.id.tvghava)).getText().toString();
        assertTrue(rules, rules.startsWith("قوانین چت"));
    }

    @Test
    public void tooFewRowsShowsTheLoadToast() {
        // Flag 0 is `OPEN_READWRITE`; deleting the `TABLE_ATAN` rows with ID above 6 leaves too
        // few rows for the screen's check.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("database2.db").getPath(), null, 0);
        db.execSQL("DELETE FROM TABLE_ATAN WHERE ID > 6");
        db.close();

        __04_ghavanin screen = Robolectric.buildActivity(__04_ghavanin.class).setup().get();

        assertEquals("try_load_name", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.tvghava)).getText().toString());
    }
}
