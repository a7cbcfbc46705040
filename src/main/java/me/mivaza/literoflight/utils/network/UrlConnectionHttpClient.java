/*
 * Sends a text payload as a single form field in an HTTP POST through HttpURLConnection and
 * returns the response body as a string. post URL-encodes the payload as the source field, writes
 * it, reads the reply through convertStreamToString, then disconnects. Any IOException, including
 * a malformed URL or an error status raised by getInputStream, is printed and turned into a null
 * result. The timeout setters accept values but change nothing.
 */
package me.mivaza.literoflight.utils.network;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import javax.inject.Inject;

public class UrlConnectionHttpClient implements HttpClient {

    @Inject
    UrlConnectionHttpClient() {
    }

    @Override
    public void setConnectionTimeout(int timeout) {
        //no implementation
    }

    @Override
    public void setSocketTimeout(int timeout) {
        //no implementation
    }

    @Override public String post(String url, String postBody) {
        try {
            URL urlObj = new URL(url);
            HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();
            try {
                // Requesting output makes HttpURLConnection send a POST instead of its default
                // GET.
                urlConnection.setDoOutput(true);
                urlConnection.setRequestProperty("Content-type", "application/x-www-form-urlencoded; charset=utf-8");

                // Example: a postBody of "a b&c" goes out as source=a+b%26c.
                String data = "source=" + URLEncoder.encode(postBody, "UTF-8");

                OutputStream outputStream = new BufferedOutputStream(urlConnection.getOutputStream());
                outputStream.write(data.getBytes(Charset.forName("UTF-8")));
                // The body is fully written and closed before getInputStream, which sends the
                // request and waits for the response.
                outputStream.close();

                InputStream in = new BufferedInputStream(urlConnection.getInputStream());

                // The return expression reads the whole body before the finally block disconnects,
                // so the returned string is complete.
                return convertStreamToString(in);
            } finally {
                urlConnection.disconnect();
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads line by line in the platform default charset and appends a newline after every line,
     * so CR LF endings become LF, non-empty text always ends in a newline, and an empty body
     * yields an empty string. A read error prints its trace and returns the text gathered so far.
     * The underlying stream is closed in every case.
     */
    private String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line).append("\n");
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }
}
