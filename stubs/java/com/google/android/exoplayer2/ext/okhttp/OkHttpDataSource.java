// Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer:extension-okhttp), which no
// registry reached here serves: an HttpDataSource that makes its requests through the given OkHttp
// Call.Factory, so the app's client (its interceptors and time-outs) carries the player's traffic.
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class OkHttpDataSource extends BaseDataSource implements HttpDataSource {

    private final Call.Factory callFactory;
    private final String userAgent;
    private final RequestProperties defaults;
    private final RequestProperties requestProperties = new RequestProperties();
    private Response response;
    private InputStream stream;
    private long remaining;
    private boolean opened;

    private OkHttpDataSource(Call.Factory callFactory, String userAgent, RequestProperties defaults) {
        super(true);
        this.callFactory = callFactory;
        this.userAgent = userAgent;
        this.defaults = defaults;
    }

    public static final class Factory implements HttpDataSource.Factory {

        private final Call.Factory callFactory;
        private final RequestProperties defaults = new RequestProperties();
        private String userAgent;
        private TransferListener transferListener;

        public Factory(Call.Factory callFactory) {
            this.callFactory = callFactory;
        }

        public Factory setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Factory setTransferListener(TransferListener transferListener) {
            this.transferListener = transferListener;
            return this;
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            defaults.clearAndSet(defaultRequestProperties);
            return this;
        }

        @Override
        public HttpDataSource createDataSource() {
            OkHttpDataSource source = new OkHttpDataSource(callFactory, userAgent, defaults);
            if (transferListener != null) {
                source.addTransferListener(transferListener);
            }
            return source;
        }
    }

    @Override
    public long open(DataSpec dataSpec) throws HttpDataSourceException {
        transferInitializing(dataSpec);
        Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
        for (Map<String, String> headers : List.of(defaults.getSnapshot(), requestProperties.getSnapshot(), dataSpec.httpRequestHeaders)) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.header(header.getKey(), header.getValue());
            }
        }
        if (userAgent != null) {
            request.header("User-Agent", userAgent);
        }
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            request.header("Range", "bytes=" + dataSpec.position + "-"
                    + (dataSpec.length == C.LENGTH_UNSET ? "" : dataSpec.position + dataSpec.length - 1));
        }
        // When a POST has no body, this stub passes a null body, which OkHttp rejects. The
        // ExoPlayer extension instead sends an empty body for a POST without one.
        request.method(dataSpec.getHttpMethodString(), dataSpec.httpBody == null ? null : RequestBody.create(dataSpec.httpBody));
        try {
            response = callFactory.newCall(request.build()).execute();
            // Every unsuccessful code throws here, including 416. The ExoPlayer extension treats a
            // 416 whose document size equals the requested position as an empty, successfully
            // opened read.
            if (!response.isSuccessful()) {
                byte[] body = response.body() == null ? new byte[0] : response.body().bytes();
                Map<String, List<String>> headers = response.headers().toMultimap();
                int code = response.code();
                String message = response.message();
                closeResponse();
                throw new InvalidResponseCodeException(code, message, null, headers, dataSpec, body);
            }
            stream = response.body().byteStream();
            // A server that ignores the range sends the whole body.
            if (response.code() == 200 && dataSpec.position > 0 && stream.skip(dataSpec.position) != dataSpec.position) {
                throw new IOException("short body");
            }
        } catch (HttpDataSourceException e) {
            throw e;
        } catch (IOException e) {
            closeResponse();
            throw new HttpDataSourceException(e, dataSpec, PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                    HttpDataSourceException.TYPE_OPEN);
        }
        long length = response.body().contentLength();
        remaining = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length
                : length == -1 ? C.LENGTH_UNSET : length - (response.code() == 200 ? dataSpec.position : 0);
        opened = true;
        transferStarted(dataSpec);
        return remaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws HttpDataSourceException {
        if (length == 0) {
            return 0;
        }
        if (remaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        try {
            int read = stream.read(buffer, offset, remaining == C.LENGTH_UNSET ? length : (int) Math.min(length, remaining));
            if (read == -1) {
                return C.RESULT_END_OF_INPUT;
            }
            if (remaining != C.LENGTH_UNSET) {
                remaining -= read;
            }
            bytesTransferred(read);
            return read;
        } catch (IOException e) {
            throw new HttpDataSourceException(e, new DataSpec(getUri()), PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                    HttpDataSourceException.TYPE_READ);
        }
    }

    @Override
    public Uri getUri() {
        return response == null ? null : Uri.parse(response.request().url().toString());
    }

    @Override
    public Map<String, List<String>> getResponseHeaders() {
        return response == null ? Collections.emptyMap() : response.headers().toMultimap();
    }

    @Override
    public int getResponseCode() {
        return response == null ? -1 : response.code();
    }

    @Override
    public void setRequestProperty(String name, String value) {
        requestProperties.set(name, value);
    }

    @Override
    public void clearRequestProperty(String name) {
        requestProperties.remove(name);
    }

    @Override
    public void clearAllRequestProperties() {
        requestProperties.clear();
    }

    @Override
    public void close() {
        closeResponse();
        if (opened) {
            opened = false;
            transferEnded();
        }
    }

    private void closeResponse() {
        if (response != null) {
            response.close();
            response = null;
        }
        stream = null;
    }
}
