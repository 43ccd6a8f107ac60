// Stand-in for ExoPlayer's OkHttp extension (com.google.android.exoplayer:extension-okhttp), which no
// registry reached here serves. Its Factory hands the work on to ExoPlayer's own DefaultHttpDataSource.
package com.google.android.exoplayer2.ext.okhttp;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;

import java.util.Map;

import okhttp3.Call;

public final class OkHttpDataSource {

    private OkHttpDataSource() {
    }

    public static final class Factory implements HttpDataSource.Factory {

        private final DefaultHttpDataSource.Factory delegate = new DefaultHttpDataSource.Factory();

        public Factory(Call.Factory callFactory) {
        }

        public Factory setUserAgent(String userAgent) {
            delegate.setUserAgent(userAgent);
            return this;
        }

        public Factory setTransferListener(TransferListener transferListener) {
            delegate.setTransferListener(transferListener);
            return this;
        }

        @Override
        public Factory setDefaultRequestProperties(Map<String, String> defaultRequestProperties) {
            delegate.setDefaultRequestProperties(defaultRequestProperties);
            return this;
        }

        @Override
        public HttpDataSource createDataSource() {
            return delegate.createDataSource();
        }
    }
}
