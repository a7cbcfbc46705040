/*
 * Lists five value kinds, matching the typed preference classes.
 */
package me.mivaza.literoflight.utils.preferences;

public enum SettingType {
    INT ,
    LONG,
    FLOAT,
    BOOLEAN,
    STRING;

}
