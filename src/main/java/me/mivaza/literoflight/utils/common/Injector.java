package me.mivaza.literoflight.utils.common;

/**
 * Simple interface for all injectors.
 */
public interface Injector {

    /**
     * Injects the specified object.
     *
     * @param object The object to inject.
     */
    void inject(Object object);

}
