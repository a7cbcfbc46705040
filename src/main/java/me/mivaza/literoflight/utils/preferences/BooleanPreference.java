/*
 * Boolean setting that reads and writes through AppPreferences on every call; the default applies
 * while the key is absent, and setValue(null) throws NullPointerException on unboxing.
 */
package me.mivaza.literoflight.utils.preferences;

public class BooleanPreference extends PreferenceValue<Boolean> {

    public BooleanPreference(final AppPreferences preferences, final String name, final boolean defaultValue) {
        super(preferences, name, defaultValue);
    }

    @Override public Boolean getValue() {
        return getPreferences().getBooleanValue(getName(), getDefaultValue());
    }

    @Override public void setValue(final Boolean value) {
        getPreferences().setBooleanValue(getName(), value);
    }
}
