package me.mivaza.literoflight.utils.preferences;

/**
 * Int preference, read and written through AppPreferences on every call with no cache.
 */
public class IntPreference extends PreferenceValue<Integer> {

    public IntPreference(final AppPreferences newSettings, final String name, final int defaultValue) {
        super(newSettings, name, defaultValue);
    }

    @Override public Integer getValue() {
        return getPreferences().getIntValue(getName(), getDefaultValue());
    }

    /**
     * A null value fails when it is unboxed.
     */
    @Override public void setValue(final Integer value) {
        getPreferences().setIntValue(getName(), value);
    }
}
