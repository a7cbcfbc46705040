/*
 * Base for app settings kept in the application's default SharedPreferences, with a registry of
 * typed wrappers and a stored schema version. A subclass defines its settings in onCreate, which
 * the constructor calls before reading the version stored under preferences.version. When the
 * stored version is lower, onUpgrade migrates the data and the new version is saved. The add
 * methods create PreferenceValue objects, register them by name and make them available through
 * getPreference; each wrapper reads and writes back through this class's typed get and set
 * methods.
 */
package me.mivaza.literoflight.utils.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.HashMap;
import java.util.Map;

import me.mivaza.literoflight.utils.common.Check;

public abstract class AppPreferences {

    /**
     * The application context is kept rather than the one passed in, so holding it does not hold
     * on to an Activity.
     */
    private Context appContext;

    public final static String VERSION = "preferences.version";

    /**
     * Registry of wrappers keyed by name; adding the same name again replaces the earlier entry.
     */
    private final Map<String, PreferenceValue> settingsMap = new HashMap<String, PreferenceValue>();

    public AppPreferences(final Context appContext) {
        Check.notNullArgument(appContext, "appContext");
        this.appContext = appContext.getApplicationContext();

        // onCreate runs inside this constructor, so the subclass's own fields are still at their
        // default values while it runs.
        final int currentVersion = onCreate();

        // The version key is registered with a default of 1, so a fresh store with onCreate
        // returning 1 needs no upgrade and writes nothing.
        IntPreference savedVersion = addIntPreference(VERSION, 1);
        Check.state(savedVersion.getValue() <= currentVersion, "Requested preferences version(%d) is older than current one(%d) ", currentVersion, savedVersion.getValue());
        // Example: a stored version of 1 and onCreate returning 3 calls onUpgrade(1, 3) and then
        // stores 3; equal versions skip both steps, and the check above requires the stored
        // version to be no greater than the current one.
        if (savedVersion.getValue() != currentVersion) {
            onUpgrade(getVersion(),currentVersion);
            savedVersion.setValue(currentVersion);
        }
    }

    /**
     * Subclasses should create all preferences and return their version.
     * 
     * @return Returns version
     */
    protected abstract int onCreate();

    /**
     * Subclasses should migrate old values from {@code oldVersion} to {@code newVersion} using current store. During this method, store can be used to get old
     * values {@link AppPreferences#getIntValue(String, int)} and to update them.
     */
    protected abstract void onUpgrade(int oldVersion, int newVersion);

    /**
     * 
     * @return Returns version of preferences. (default is 1)
     */
    public int getVersion() {
        return getIntValue(VERSION, 1);
    }

    /**
     * Registers a wrapper built by the caller under its own name, replacing any earlier entry with
     * that name.
     */
    public void addPreference(final PreferenceValue settingValue) {
        Check.notNullArgument(settingValue, "settingValue");
        settingsMap.put(settingValue.getName(), settingValue);
    }

    /**
     * Each add method builds a wrapper bound to this store and registers it but writes nothing, so
     * the key stays absent until setValue or reset is called.
     */
    public IntPreference addIntPreference(String name, int defaultValue) {
        Check.notNullArgument(name, "name");
        IntPreference settingValue = new IntPreference(this, name, defaultValue);
        settingsMap.put(name, settingValue);
        return settingValue;
    }

    public LongPreference addLongPreference(String name, long defaultValue) {
        Check.notNullArgument(name, "name");
        LongPreference settingValue = new LongPreference(this, name, defaultValue);
        settingsMap.put(name, settingValue);
        return settingValue;
    }

    public FloatPreference addFloatPreference(String name, float defaultValue) {
        Check.notNullArgument(name, "name");
        FloatPreference settingValue = new FloatPreference(this, name, defaultValue);
        settingsMap.put(name, settingValue);
        return settingValue;
    }

    public BooleanPreference addBooleanPreference(String name, boolean defaultValue) {
        Check.notNullArgument(name, "name");
        BooleanPreference settingValue = new BooleanPreference(this, name, defaultValue);
        settingsMap.put(name, settingValue);
        return settingValue;
    }

    public StringPreference addStringPreference(String name, String defaultValue) {
        Check.notNullArgument(name, "name");
        StringPreference settingValue = new StringPreference(this, name, defaultValue);
        settingsMap.put(name, settingValue);
        return settingValue;
    }

    /**
     * Each call looks up the app's default SharedPreferences, so every AppPreferences instance
     * shares one file and one key space.
     */
    private SharedPreferences getPreferences() {
        return PreferenceManager.getDefaultSharedPreferences(this.appContext);
    }

    /**
     * Wipes every key in the default preferences file, including the stored version and keys never
     * registered here, and empties the registry, so getPreference fails for every name until
     * wrappers are added again.
     */
    public void clear() {
        settingsMap.clear();
        getPreferences().edit().clear().commit();
    }

    /**
     * The cast is unchecked: a T that does not match the registered wrapper's class fails with
     * ClassCastException where the caller stores the result, not here; an unregistered name fails
     * the state check.
     */
    @SuppressWarnings("unchecked")
    public <T extends PreferenceValue> T getPreference(String preferenceName) {
        Check.notNullArgument(preferenceName, "preferenceName");
        Check.state(settingsMap.containsKey(preferenceName), "Preference " + preferenceName + "not found");
        return (T) settingsMap.get(preferenceName);
    }

    public void setIntValue(String name, int value) {
        Check.notNullArgument(name, "name");
        // commit writes synchronously on the calling thread and its success flag is ignored; every
        // setter below follows the same pattern.
        getPreferences().edit().putInt(name, value).commit();
    }

    public int getIntValue(String name, int defaultValue) {
        Check.notNullArgument(name, "name");
        return getPreferences().getInt(name, defaultValue);
    }

    public void setLongValue(String name, long value) {
        Check.notNullArgument(name, "name");
        getPreferences().edit().putLong(name, value).commit();
    }

    /**
     * The boxed default is unboxed for getLong, so it must not be null.
     */
    public long getLongValue(String name, Long defaultValue) {
        Check.notNullArgument(name, "name");
        return getPreferences().getLong(name, defaultValue);
    }

    public void setFloatValue(String name, float value) {
        Check.notNullArgument(name, "name");
        getPreferences().edit().putFloat(name, value).commit();
    }

    public float getFloatValue(String name, float defaultValue) {
        Check.notNullArgument(name, "name");
        return getPreferences().getFloat(name, defaultValue);
    }

    public void setStringValue(String name, String value) {
        Check.notNullArgument(name, "name");
        getPreferences().edit().putString(name, value).commit();
    }

    public String getStringValue(String name, String defaultValue) {
        return getPreferences().getString(name, defaultValue);
    }

    public void setBooleanValue(String name, boolean value) {
        getPreferences().edit().putBoolean(name, value).commit();
    }

    public boolean getBooleanValue(String name, boolean defaultValue) {
        return getPreferences().getBoolean(name, defaultValue);
    }
}
