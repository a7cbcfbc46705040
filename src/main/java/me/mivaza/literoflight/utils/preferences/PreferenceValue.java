/*
 * Typed handle on one stored setting: it keeps the key, a default and the owning AppPreferences.
 * Subclasses implement getValue and setValue by delegating to that store, so no value is cached
 * here.
 */
package me.mivaza.literoflight.utils.preferences;

public abstract class PreferenceValue<T> {

    private final String name;
    private final T defaultValue;
    private AppPreferences preferences;

    public PreferenceValue(AppPreferences preferences, final String name, final T defaultValue) {
        this.preferences = preferences;
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public abstract T getValue();

    protected T getDefaultValue() {
        return defaultValue;
    }

    protected String getName() {
        return name;
    }

    /**
     * Writes the default explicitly, so afterwards the key is present in the store rather than
     * absent.
     */
    public void reset() {
        setValue(defaultValue);
    }

    public abstract void setValue(final T value);

    protected AppPreferences getPreferences() {
        return preferences;
    }
}
