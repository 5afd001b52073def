package allah.reza.peste;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import ir.tapsell.plus.AssetDatabaseHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** RUL-1: the rules screen shows the rules text of the shipped database. */
@RunWith(RobolectricTestRunner.class)
public class RulesScreenTest {
    private Application app;

    @Before
    public void copyShippedDatabase() {
        app = RuntimeEnvironment.getApplication();
        new AssetDatabaseHelper(app).copyDatabaseFromAssets();
    }

    @Test
    public void showsTheRulesFromTheShippedDatabase() {
        __04_ghavanin screen = Robolectric.buildActivity(__04_ghavanin.class).setup().get();

        String rules = ((TextView) screen.findViewById(R.id.tvghava)).getText().toString();
        assertTrue(rules, rules.startsWith("قوانین چت"));
    }

    @Test
    public void tooFewRowsShowsTheLoadToast() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("database2.db").getPath(), null, 0);
        db.execSQL("DELETE FROM TABLE_ATAN WHERE ID > 6");
        db.close();

        __04_ghavanin screen = Robolectric.buildActivity(__04_ghavanin.class).setup().get();

        assertEquals("try_load_name", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) screen.findViewById(R.id.tvghava)).getText().toString());
    }
}
