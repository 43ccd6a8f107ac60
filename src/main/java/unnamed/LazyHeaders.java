/*
 * Holds header names mapped to lists of value providers and turns them into a plain name-to-string
 * map on demand. getHeaders builds that map once: it joins each name's non-empty labels with
 * commas and drops names whose joined value is empty. It then caches an unmodifiable copy for
 * later calls. Builder starts from a default map that carries a sanitized User-Agent when the
 * system supplies one, and build wraps its current map. Equality and hashing use only the source
 * map, never the cache.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Immutable mapping of header names to lists of header value factories. The combined
 * name-to-value map is built lazily on first access and then cached.
 */
public final class LazyHeaders implements Headers2 {
    public final Map<String, List<HasLabel>> headers;
    /**
     * Written once under the lock and read without it; volatile makes the fully built map visible
     * to other threads after the unlocked null check.
     */
    public volatile Map<String, String> cachedHeaders;

    public LazyHeaders(Map<String, List<HasLabel>> headers) {
        // The wrapper blocks writes through this object, but later changes to the caller's map or
        // its lists still show through it.
        this.headers = Collections.unmodifiableMap(headers);
    }

    @Override
    public Map<String, String> getHeaders() {
        if (cachedHeaders == null) {
            synchronized (this) {
                // The second check inside the lock stops two threads that both saw null from
                // building the map twice.
                if (cachedHeaders == null) {
                    cachedHeaders = Collections.unmodifiableMap(buildHeaderMap());
                }
            }
        }
        return cachedHeaders;
    }

    public final String joinValues(List<HasLabel> values) {
        StringBuilder sb = new StringBuilder();
        // Empty or null labels are skipped, so labels "a", "", "b" give "a,b": "a" is followed by
        // a comma, "" is skipped, and "b" is last, so no comma follows it.
        for (int i = 0, size = values.size(); i < size; i++) {
            String value = values.get(i).getLabel();
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            sb.append(value);
            if (i != values.size() - 1) {
                sb.append(',');
            }
        }
        return sb.toString();
    }
    public final Map<String, String> buildHeaderMap() {
        Map<String, String> combinedHeaders = new HashMap<>();
        for (Map.Entry<String, List<HasLabel>> entry : headers.entrySet()) {
            String value = joinValues(entry.getValue());
            // A name whose labels all come out empty is left out of the result instead of mapping
            // to an empty string.
            if (!TextUtils.isEmpty(value)) {
                combinedHeaders.put(entry.getKey(), value);
            }
        }
        return combinedHeaders;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof LazyHeaders) {
            LazyHeaders other = (LazyHeaders) o;
            return headers.equals(other.headers);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return headers.hashCode();
    }

    @Override
    public String toString() {
        return "LazyHeaders{" + "headers=" + headers + '}';
    }

    public static final class StringHeaderFactory implements HasLabel {
        public final String value;

        public StringHeaderFactory(String value) {
            this.value = value;
        }

        @Override
        public String getLabel() {
            return value;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof StringHeaderFactory) {
                StringHeaderFactory other = (StringHeaderFactory) o;
                return value.equals(other.value);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return value.hashCode();
        }

        @Override
        public String toString() {
            return "StringHeaderFactory{" + "value='" + value + '\'' + '}';
        }
    }

    public static final class Builder {

        /**
         * Declared before DEFAULT_HEADERS because static fields initialize in textual order and
         * buildDefaultHeaders reads this value; in the other order it would see null and omit
         * User-Agent.
         */
        public static final String DEFAULT_USER_AGENT = sanitizeUserAgent();
        public static final Map<String, List<HasLabel>> DEFAULT_HEADERS =
                        Collections.unmodifiableMap(buildDefaultHeaders());
        public boolean copyOnWrite = true;
        public Map<String, List<HasLabel>> headers = DEFAULT_HEADERS;
        public boolean isUserAgentDefault = true;

        private static Map<String, List<HasLabel>> buildDefaultHeaders() {
            Map<String, List<HasLabel>> result = new HashMap<>(2);
            // With no http.agent property the default map stays empty, so headers built from it
            // carry no User-Agent.
            if (!TextUtils.isEmpty(DEFAULT_USER_AGENT)) {
                result.put(
                        "User-Agent",
                        Collections.<HasLabel>singletonList(new StringHeaderFactory(DEFAULT_USER_AGENT)));
            }
            return result;
        }

        /** Returns the system http.agent with control and non-ASCII characters replaced by '?'. */
        public static String sanitizeUserAgent() {
            String defaultUserAgent = System.getProperty("http.agent");
            if (TextUtils.isEmpty(defaultUserAgent)) {
                return defaultUserAgent;
            }
            int length = defaultUserAgent.length();
            StringBuilder sb = new StringBuilder(defaultUserAgent.length());
            for (int i = 0; i < length; i++) {
                char c = defaultUserAgent.charAt(i);
                if ((c <= '\u001f' && c != '\t') || c >= '\u007f') {
                    sb.append('?');
                } else {
                    sb.append(c);
                }
            }
            return sb.toString();
        }


        public LazyHeaders build() {
            copyOnWrite = true;
            return new LazyHeaders(headers);
        }

    }
}
