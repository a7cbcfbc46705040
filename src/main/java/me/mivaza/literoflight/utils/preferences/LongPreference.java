/*
 * Long setting backed by the AppPreferences long accessors without caching; absent keys return the
 * default, and setValue(null) fails on unboxing.
 */
package me.mivaza.literoflight.utils.preferences;

public class LongPreference extends PreferenceValue<Long> {

    public LongPreference(final AppPreferences preferences, final String name, final long defaultValue) {
        super(preferences, name, defaultValue);
    }

    @Override public Long getValue() {
        return getPreferences().getLongValue(getName(), getDefaultValue());
    }

    @Override public void setValue(final Long value) {
        getPreferences().setLongValue(getName(), value);
    }
}
