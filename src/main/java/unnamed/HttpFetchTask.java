/*
 * Performs one HTTP request on the thread that runs it and hands the outcome to the listener by
 * posting it onto the client's scheduler. run opens the connection, applies fixed timeouts, copies
 * the optional header map onto request properties and writes the optional body. It then reads the
 * status, the header fields and the whole response body. Once the connection attempt begins,
 * failures still reach the listener: an IOException is passed along with no body, and any other
 * throwable is reported with neither and then rethrown. Status and headers keep whatever was read
 * before a failure, so the status stays 0 if no response arrived.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public final class HttpFetchTask implements Runnable {
    public final TaskContext client;
    public final URL url;
    public final ResultCallback listener;
    public final String requestId;
    private final byte[] body;
    private final Map headers;

    public HttpFetchTask(TaskContext client, String requestId, URL url, byte[] body,
                  Map headers, ResultCallback listener) {
        this.client = client;
        // Validation runs after client is stored; requestId must be non-empty, and url and
        // listener non-null. body and headers may be null, meaning no upload and no extra request
        // properties.
        Checks.checkNotEmpty(requestId);
        Checks.checkNotNull(url);
        Checks.checkNotNull(listener);
        this.url = url;
        this.listener = listener;
        this.requestId = requestId;
        this.body = body;
        this.headers = headers;
    }

    public final void deliverResult(int statusCode, Exception exception, byte[] body, Map headers) {

        // Delivery is asynchronous: the arguments are captured by the lambda, and the receiver is
        // called later on the scheduler's thread rather than on the thread running run.
        client.services.getScheduler().post(() -> listener.receiver.onResponse(requestId, statusCode, exception, body, headers));

    }

    @Override
    public final void run() {
        client.beforeRequest();
        HttpURLConnection connection = null;
        int statusCode = 0;
        Map<String, List<String>> headers = null;

        try {
            URLConnection urlConnection = url.openConnection();
            // Non-HTTP URL schemes produce another URLConnection type; throwing IOException here
            // sends that case through the normal error delivery with status 0.
            if (!(urlConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }

            connection = (HttpURLConnection) urlConnection;

            connection.setDefaultUseCaches(false);

            client.services.getConfig();
            // The timeouts are fixed at 60 000 ms to connect and 61 000 ms to read, whatever
            // getConfig returns.
            connection.setConnectTimeout(60000);
            client.services.getConfig();
            connection.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx status and its headers reach the listener as
            // the final result.
            connection.setInstanceFollowRedirects(false);
            connection.setDoInput(true);
            if (this.headers != null) {
                for (Object entry : this.headers.entrySet()) {
                    Map.Entry header = (Map.Entry) entry;
                    // Keys and values pass through String.valueOf, so a null value is sent as the
                    // text "null"; a repeated key replaces the earlier value.
                    connection.setRequestProperty(String.valueOf(header.getKey()), String.valueOf(header.getValue()));
                }
            }
            if (this.body != null) {
                // setDoOutput must come before getOutputStream; with output enabled,
                // HttpURLConnection sends a default GET as POST.
                connection.setDoOutput(true);
                OutputStream out = connection.getOutputStream();
                try {
                    out.write(this.body);
                } finally {
                    out.close();
                }
            }

            // getResponseCode sends the request if it has not been sent yet; status and headers
            // are kept before the body is read, so they still reach the listener if reading fails.
            statusCode = connection.getResponseCode();
            headers = connection.getHeaderFields();

            InputStream in = null;
            byte[] body;
            // HttpURLConnection.getInputStream throws IOException for statuses of 400 and above,
            // so such responses arrive through the catch block with status and headers set but a
            // null body.
            try {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                in = connection.getInputStream();
                byte[] buff = new byte[1024];

                int read;
                // The loop stops at the first read that returns 0 or -1; the whole body is
                // collected in memory through a 1024-byte buffer.
                while ((read = in.read(buff)) > 0) {
                    baos.write(buff, 0, read);
                }

                body = baos.toByteArray();
            } finally {
                if (in != null) {
                    in.close();
                }
            }
            // The connection is released before delivery, so the listener never holds an open
            // connection.
            connection.disconnect();
            deliverResult(statusCode, null, body, headers);
        } catch (IOException ex) {
            if (connection != null) {
                connection.disconnect();
            }
            deliverResult(statusCode, ex, null, headers);
        } catch (Throwable t) {
            // Any other failure is still reported (without an exception) before being rethrown
            if (connection != null) {
                connection.disconnect();
            }
            deliverResult(statusCode, null, null, headers);
            throw t;
        }
    }
}
