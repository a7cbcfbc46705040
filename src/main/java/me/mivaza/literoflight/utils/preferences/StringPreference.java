/*
 * String setting backed by the AppPreferences string accessors without caching; getValue returns
 * the default whenever the key is absent from the store.
 */
package me.mivaza.literoflight.utils.preferences;

public class StringPreference extends PreferenceValue<String> {

    public StringPreference(final AppPreferences preferences,  final String name, final String defaultValue) {
        super(preferences, name, defaultValue);
    }

    @Override public String getValue() {
        return getPreferences().getStringValue(getName(), getDefaultValue());
    }

    @Override public void setValue(final String value) {
        getPreferences().setStringValue(getName(), value);
    }
}
