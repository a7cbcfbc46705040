/*
 * Tests AppPreferences, whose subclasses declare typed preferences with defaults in onCreate and
 * return a schema version from it. Building another instance over the same stored data keeps
 * values that were set. It calls onUpgrade once when the version rises and throws when the version
 * falls. Versioned reads its version from a static field that create() sets, and it logs upgrades
 * to a static list, so the tests clear that list first.
 */
package me.mivaza.literoflight.utils.preferences;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import me.mivaza.literoflight.TestGraph;
import me.mivaza.literoflight.app.LolPreferences;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    static class Versioned extends AppPreferences {
        /**
         * Static so that create() can choose the version before the constructor runs.
         */
        static int version;
        static final List<String> upgrades = new ArrayList<String>();

        Versioned(Context context) {
            super(context);
        }

        @Override protected int onCreate() {
            addIntPreference("int", 1);
            addLongPreference("long", 2L);
            addFloatPreference("float", 3f);
            addBooleanPreference("boolean", false);
            addStringPreference("string", "default");
            return version;
        }

        @Override protected void onUpgrade(int oldVersion, int newVersion) {
            upgrades.add(oldVersion + ">" + newVersion);
        }
    }

    private static Versioned create(int version) {
        Versioned.version = version;
        return new Versioned(RuntimeEnvironment.getApplication());
    }

    @Test
    public void graphPreferencesKeepTheApi() {
        // The graph's preferences are at version 1 with the API value unset. A value set there is
        // read back through a fresh LolPreferences, so both share the stored data.
        AppPreferences preferences = TestGraph.get(AppPreferences.class);
        assertEquals(1, preferences.getVersion());
        StringPreference api = preferences.getPreference(LolPreferences.API);
        assertNull(api.getValue());
        api.setValue("key");
        assertEquals("key", ((StringPreference) new LolPreferences(RuntimeEnvironment.getApplication())
                .getPreference(LolPreferences.API)).getValue());
    }

    @Test
    public void typedValuesSurviveAndNewerVersionsUpgradeOnce() {
        Versioned.upgrades.clear();
        Versioned first = create(1);
        // Before any value is set, the declared default of 2 is returned.
        assertEquals(2L, (long) first.<LongPreference>getPreference("long").getValue());
        first.<IntPreference>getPreference("int").setValue(10);
        first.<LongPreference>getPreference("long").setValue(20L);
        first.<FloatPreference>getPreference("float").setValue(30f);
        first.<BooleanPreference>getPreference("boolean").setValue(true);
        first.<StringPreference>getPreference("string").setValue("stored");

        // Going from version 1 to 3 calls onUpgrade once with 1>3, not once per step. All five
        // typed values survive.
        Versioned upgraded = create(3);
        assertEquals("[1>3]", Versioned.upgrades.toString());
        assertEquals(3, upgraded.getVersion());
        assertEquals(10, (int) upgraded.<IntPreference>getPreference("int").getValue());
        assertEquals(20L, (long) upgraded.<LongPreference>getPreference("long").getValue());
        assertEquals(30f, upgraded.<FloatPreference>getPreference("float").getValue(), 0);
        assertTrue(upgraded.<BooleanPreference>getPreference("boolean").getValue());
        assertEquals("stored", upgraded.<StringPreference>getPreference("string").getValue());

        // Building version 3 again adds no upgrade. reset() brings back the default declared in
        // onCreate.
        create(3);
        assertEquals(1, Versioned.upgrades.size());
        upgraded.<StringPreference>getPreference("string").reset();
        assertEquals("default", upgraded.<StringPreference>getPreference("string").getValue());
    }

    @Test
    public void olderVersionAndUnknownPreferenceAreRefused() {
        // create(3) runs first, so the check does not depend on the version an earlier test
        // stored.
        create(3);
        try {
            create(2);
            fail();
        } catch (IllegalStateException expected) {
        }
        try {
            // An undeclared key throws IllegalStateException rather than returning null.
            create(3).getPreference("missing");
            fail();
        } catch (IllegalStateException expected) {
        }
    }
}
