/*
 * Robolectric tests of RecentAppsContentProvider through the app's ContentResolver, on the table
 * URI and on row URIs formed from it plus '/' and a row id. They also cover RecentApp's save and
 * get helpers, which write to the same table. packages() gives the packagename of each matching
 * row, in _id order, as a list string.
 */
package com.draritro.recentapps.data;

import static org.junit.Assert.*;

import android.content.*;
import android.database.*;
import android.net.Uri;

import com.draritro.recentapps.AppRule;
import com.draritro.recentapps.model.RecentApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

/** Job 27. */
@RunWith(RobolectricTestRunner.class)
public class ProviderTest {
    static final Uri URI = Uri.parse("content://com.draritro.recentapps.data.RecentAppsContentProvider/recentapps");
    final ContentResolver cr = RuntimeEnvironment.getApplication().getContentResolver();

    static ContentValues pkg(String name) {
        ContentValues values = new ContentValues();
        values.put(DatabaseHandler.KEY_APP_PACKAGE_NAME, name);
        return values;
    }

    String packages(Uri uri, String selection) {
        List<String> found = new ArrayList<>();
        // Sorting by _id keeps rows in insertion order, so the list strings below are stable.
        try (Cursor c = cr.query(uri, null, selection, null, "_id")) {
            while (c.moveToNext()) found.add(c.getString(c.getColumnIndexOrThrow("packagename")));
        }
        return found.toString();
    }

    @Test
    public void queryInsertUpdateDeleteOnTableAndRows() {
        Uri a = cr.insert(URI, pkg("a")), b = cr.insert(URI, pkg("b"));
        cr.insert(URI, pkg("c"));
        // Ids count 1, 2, 3 from an empty table, so b, the second row, is the table URI plus /2.
        assertEquals(URI + "/2", b.toString());
        assertEquals("[a, b, c]", packages(URI, null));
        assertEquals("[b]", packages(b, null));
        assertEquals(1, cr.update(b, pkg("b2"), null, null));
        // The in selection matches a and the renamed b2, so both become x and c is left as it was.
        assertEquals(2, cr.update(URI, pkg("x"), "packagename in (?, ?)", new String[]{"a", "b2"}));
        assertEquals(1, cr.delete(a, null, null));
        assertEquals(1, cr.delete(URI, "packagename = ?", new String[]{"c"}));
        assertEquals("[x]", packages(URI, null));
        // A null selection deletes every row; only x is left, so the count is 1.
        assertEquals(1, cr.delete(URI, null, null));
        assertEquals("[]", packages(URI, null));
    }

    @Test
    public void rowUrisAreNumericOthersThrowSelectionIsAndedWithId() {
        Uri a = cr.insert(URI, pkg("a"));
        cr.insert(URI, pkg("b"));
        assertEquals(RecentAppsContentProvider.CONTENT_TYPE, cr.getType(URI));
        assertEquals(RecentAppsContentProvider.CONTENT_ITEM_TYPE, cr.getType(a));
        // On a row URI the selection is ANDed with that row's id, so a selection naming b matches
        // nothing on a's URI.
        assertEquals("[]", packages(a, "packagename = 'b'"));
        assertEquals(0, cr.update(a, pkg("z"), "packagename = 'b'", null));
        assertEquals(0, cr.delete(a, "packagename = ?", new String[]{"b"}));
        assertEquals(1, cr.delete(a, "packagename = ?", new String[]{"a"}));
        // Insert takes only the table URI; a row URI throws.
        assertThrows(SQLException.class, () -> cr.insert(Uri.parse(URI + "/2"), pkg("c")));
        // A non-numeric id, an extra segment and a different table name ('recentappss') are all
        // unknown paths.
        for (String bad : new String[]{"/abc", "/2/x", "s"}) {
            Uri uri = Uri.parse(URI + bad);
            assertNull(cr.getType(uri));
            assertThrows(IllegalArgumentException.class, () -> cr.query(uri, null, null, null, null));
            assertThrows(IllegalArgumentException.class, () -> cr.update(uri, pkg("z"), null, null));
            assertThrows(IllegalArgumentException.class, () -> cr.delete(uri, null, null));
        }
        assertEquals("[b]", packages(URI, null));
    }

    @Test
    public void recentAppSaveInsertsOrUpdatesAndGetReadsTheRow() {
        AppRule.install("com.example.clock", "Clock");
        RecentApp app = new RecentApp("com.example.clock", "com.example.clock.Main");
        app.setUsage(5000);
        // Lower-case 'insert' and upper-case 'UPDATE' both take effect here. The insert gives app
        // the id read back below, and the app name comes from the label installed above.
        RecentApp.saveRecentApp(app, "insert");
        RecentApp got = RecentApp.getRecentApp(app.getId());
        assertEquals("[Clock, com.example.clock, com.example.clock.Main, 5000]", Arrays.asList(got.getAppName(),
                got.getPackageName(), got.getActivityName(), got.getUsage()).toString());
        app.setUsage(9000);
        RecentApp.saveRecentApp(app, "UPDATE");
        assertEquals(9000L, RecentApp.getRecentApp(app.getId()).getUsage());
        assertEquals("[com.example.clock]", packages(URI, null));
    }
}
