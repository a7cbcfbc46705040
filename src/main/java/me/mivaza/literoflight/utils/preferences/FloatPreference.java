/*
 * Float setting that reads and writes through AppPreferences on every call; the default applies
 * while the key is absent, and setValue(null) throws NullPointerException on unboxing.
 */
package me.mivaza.literoflight.utils.preferences;

public class FloatPreference extends PreferenceValue<Float> {

    public FloatPreference(final AppPreferences preferences, final String name, final float defaultValue) {
        super(preferences, name, defaultValue);
    }

    @Override public Float getValue() {
        return getPreferences().getFloatValue(getName(), getDefaultValue());
    }

    @Override public void setValue(final Float value) {
        getPreferences().setFloatValue(getName(), value);
    }
}
