/*
 * Minimal HTTP contract: two timeout setters and a POST that returns a string.
 */
package me.mivaza.literoflight.utils.network;

public interface HttpClient {

    public void setConnectionTimeout(int timeout);

    public void setSocketTimeout(int timeout);

    public String post(String url, String postBody);
}
