package me.mivaza.literoflight.utils.annotations;

import javax.inject.Qualifier;

/**
 * Annotation representing something that CAN BE a mock object of something.
 */
@Qualifier
public @interface MockObject {
}
