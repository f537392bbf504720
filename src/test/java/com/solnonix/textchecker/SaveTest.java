/*
 * Drives the Save screen, which the launcher opens, through Robolectric after seeding shared
 * preferences in the layout the screen reads: a count under "index" in the file "indexKey", and
 * entry i under "subKey"+i in the file "mainKey"+i. Helpers read back the list rows, the count
 * button's text and the stored count. restart builds a fresh screen on the same preferences, so
 * what it shows is what was persisted. The tests cover the title, the up arrow, the "9+" cap,
 * copying a tapped row, deleting, clearing and leaving the screen.
 */
package com.solnonix.textchecker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SaveTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /** Stores the entries where the rest of the program writes them, then starts the screen. */
    private Save start(String... entries) {
        // commit writes at once, so the screen built next reads these values. Entries left over
        // from an earlier call in the same test stay in their files but lie past the new count.
        app.getSharedPreferences("indexKey", Context.MODE_PRIVATE).edit().putInt("index", entries.length).commit();
        for (int i = 0; i < entries.length; i++) {
            app.getSharedPreferences("mainKey" + i, Context.MODE_PRIVATE).edit().putString("subKey" + i, entries[i]).commit();
        }
        return restart();
    }

    private Save restart() {
        // setup takes the activity through create, start and resume, so the list and count are
        // filled before it is returned.
        return Robolectric.buildActivity(Save.class).setup().get();
    }

    /**
     * Assumes the adapter holds Strings; any other item type fails the cast.
     */
    private static List<String> rows(Save screen) {
        ListAdapter adapter = screen.<ListView>findViewById(R.id.lsv1b).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add((String) adapter.getItem(i));
        }
        return rows;
    }

    private static String count(Save screen) {
        return screen.<Button>findViewById(R.id.button103).getText().toString();
    }

    private static void tapRow(Save screen, int row) {
        shadowOf(screen.<ListView>findViewById(R.id.lsv1b)).performItemClick(row);
    }

    private int storedCount() {
        // The default of -1 tells a count that was never written apart from a stored 0.
        return app.getSharedPreferences("indexKey", Context.MODE_PRIVATE).getInt("index", -1);
    }

    @Test
    public void launcherOpensHistoryWithStoredEntries() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Save.class.getName(), launch.getComponent().getClassName());

        Save screen = start("first", "second", "third");
        ActionBar bar = screen.getSupportActionBar();
        assertEquals("Spell Boy", bar.getTitle().toString());
        // Checks the home-as-up flag, which puts the up arrow in the action bar.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
        assertEquals(Arrays.asList("first", "second", "third"), rows(screen));
        assertEquals("3", count(screen));
    }

    @Test
    public void countShowsNinePlusFromNineEntries() {
        // Eight entries show "8" and nine show "9+", so the cap begins at nine; the second start
        // overwrites the stored count with 9.
        assertEquals("8", count(start("1", "2", "3", "4", "5", "6", "7", "8")));
        assertEquals("9+", count(start("1", "2", "3", "4", "5", "6", "7", "8", "9")));
    }

    @Test
    public void tappingRowCopiesItsText() {
        Save screen = start("first", "second");
        // Rows are counted from zero, so row 1 is "second".
        tapRow(screen, 1);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("second", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Text copied to clipboard!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteRemovesSelectedRowAndStoresTheRest() {
        Save screen = start("first", "second", "third");
        tapRow(screen, 1);
        // Delete acts on the row that was tapped last.
        screen.findViewById(R.id.deleterowBtn).performClick();
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("first", "third"), rows(screen));
        assertEquals("2", count(screen));
        // The shrunken count is written back, and the restarted screen reads the remaining entries
        // in order, so they were rewritten under consecutive keys.
        assertEquals(2, storedCount());

        Save again = restart();
        assertEquals(Arrays.asList("first", "third"), rows(again));
        assertEquals("2", count(again));
    }

    @Test
    public void deleteWithoutValidSelectionChangesNothing() {
        Save screen = start("first", "second");
        // With no row tapped, delete shows a message and leaves the list as it was.
        screen.findViewById(R.id.deleterowBtn).performClick();
        assertEquals("No Row Selected!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("first", "second"), rows(screen));

        tapRow(screen, 1);
        // copyRow(1) removes row 1 from the list, as the next assert shows, so the selection from
        // the tap now points past the last row.
        screen.copyRow(1);
        assertEquals(Arrays.asList("first"), rows(screen));
        screen.findViewById(R.id.deleterowBtn).performClick();
        // A selection that no longer matches a row gives a different message, with two exclamation
        // marks, and deletes nothing; the count of 1 is the one stored after copyRow.
        assertEquals("No Row Selected!!", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("first"), rows(screen));
        assertEquals("1", count(screen));
        assertEquals(1, storedCount());
    }

    @Test
    public void clearEmptiesListAndStoredCount() {
        Save screen = start("first", "second");
        screen.findViewById(R.id.clearAllBtn).performClick();
        assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(screen).size());
        assertEquals("0", count(screen));
        assertEquals(0, storedCount());
        // A fresh screen shows no rows, so clearing was persisted as well as shown.
        assertEquals(0, rows(restart()).size());
    }

    @Test
    public void upArrowLeavesScreen() {
        Save screen = start();
        // Choosing the home item, the up arrow, finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
