/*
 * Integer setting that delegates to the AppPreferences int accessors on every call; absent keys
 * yield the default, and setValue(null) fails on unboxing.
 */
package me.mivaza.literoflight.utils.preferences;

public class IntPreference extends PreferenceValue<Integer> {

    public IntPreference(final AppPreferences preferences, final String name, final int defaultValue) {
        super(preferences, name, defaultValue);
    }

    @Override public Integer getValue() {
        return getPreferences().getIntValue(getName(), getDefaultValue());
    }

    @Override public void setValue(final Integer value) {
        getPreferences().setIntValue(getName(), value);
    }
}
