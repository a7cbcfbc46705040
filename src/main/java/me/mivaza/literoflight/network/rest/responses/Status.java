/*
 * Outcome codes held by every Response; the clients shown create API_IS_NULL and CONVERSION_FAILED
 * themselves.
 */
package me.mivaza.literoflight.network.rest.responses;

public enum Status {
    API_IS_NULL,
    CONVERSION_FAILED,
    CONNECTION_TIMEOUT,
    OK,
    BAD_REQUEST,
    DEVICE_NOT_FOUND,
    DEVICE_SUCCESSFULLY_REGISTERED,
    DEVICE_ALREADY_EXISTS
}
