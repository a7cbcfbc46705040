/*
 * Contract for obtaining an API string and clearing it, reporting whether anything was cleared.
 */
package me.mivaza.literoflight.network.apiprovider;

public interface ApiProvider {

    String getApi();

    boolean reset();

}
