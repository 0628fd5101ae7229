/*
 * Holds a read-only map from header name to a list of factories, and turns it into name-to-value
 * strings on the first getHeaders call, then reuses that result. buildHeaderValue joins one name's
 * factory outputs, and computeHeaders applies it to every name. Builder starts from a default map
 * holding the sanitized http.agent property as User-Agent.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A map-based implementation of the {@link HeaderProvider} interface.
 */
public final class LazyHeaders implements HeaderProvider {
    /**
     * Wrapped read-only at construction; equals, hashCode and toString use only this map, never
     * the cache.
     */
    public final Map<String, List<HeaderFactory>> headers;
    /**
     * Null until the first getHeaders call; volatile, so the double-checked locking there hands a
     * fully built map to other threads.
     */
    public volatile Map<String, String> cachedHeaders;

    public LazyHeaders(Map<String, List<HeaderFactory>> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    /**
     * Calls each factory in order and keeps only non-empty results; a comma follows each kept
     * value unless it came from the last index. For example, outputs "a", "", "b" give "a,b".
     */
    public final String buildHeaderValue(List<HeaderFactory> headerFactories) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = headerFactories.size(); i < size; i++) {
            String header = headerFactories.get(i).buildHeader();
            if (!TextUtils.isEmpty(header)) {
                sb.append(header);
                if (i != (headerFactories.size() - 1)) {
                    sb.append(',');
                }
            }
        }
        return sb.toString();
    }

    /**
     * Builds a new map on each call; a name whose factories all yield empty strings is left out.
     */
    public final Map<String, String> computeHeaders() {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, List<HeaderFactory>> entry : headers.entrySet()) {
            String value = buildHeaderValue(entry.getValue());
            if (!TextUtils.isEmpty(value)) {
                result.put(entry.getKey(), value);
            }
        }

        return result;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The outer check skips locking once the value is cached; the inner check stops two
        // threads that both passed the outer check from both computing.
        if (cachedHeaders == null) {
            synchronized (this) {
                if (cachedHeaders == null) {
                    cachedHeaders = Collections.unmodifiableMap(computeHeaders());
                }
            }
        }
        return cachedHeaders;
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

    /**
     * A builder to create a header map.
     */
    public static final class Builder {
        /**
         * Declared before the static block so it is already set when the block reads it; a null or
         * empty agent leaves DEFAULT_HEADERS empty.
         */
        public static final String DEFAULT_USER_AGENT = getSanitizedUserAgent();
        public static final Map<String, List<HeaderFactory>> DEFAULT_HEADERS;

        static {
            Map<String, List<HeaderFactory>> temp = new HashMap<>(2);
            if (!TextUtils.isEmpty(DEFAULT_USER_AGENT)) {
                temp.put("User-Agent", Collections.<HeaderFactory>singletonList(new StringHeaderFactory(
                        DEFAULT_USER_AGENT)));
            }
            DEFAULT_HEADERS = Collections.unmodifiableMap(temp);
        }

        public boolean copyOnModify = true;

        /**
         * build passes whatever map this holds; by default that is the shared unmodifiable
         * defaults.
         */
        public Map<String, List<HeaderFactory>> headers = DEFAULT_HEADERS;

        public boolean defaultHeadersEnabled = true;

        /**
         * Null or empty input is returned as is; otherwise tab and the printable ASCII range from
         * space to tilde are kept, and every other char becomes '?', so a newline or an accented
         * letter turns into '?'.
         */
        public static String getSanitizedUserAgent() {
            String defaultUserAgent = System.getProperty("http.agent");
            if (TextUtils.isEmpty(defaultUserAgent)) {
                return defaultUserAgent;
            }
            int length = defaultUserAgent.length();
            StringBuilder sb = new StringBuilder(defaultUserAgent.length());
            for (int i = 0; i < length; i++) {
                char c = defaultUserAgent.charAt(i);
                if ((c > '\u001f' || c == '\t') && c < '\u007f') {
                    sb.append(c);
                } else {
                    sb.append('?');
                }
            }
            return sb.toString();
        }

        public LazyHeaders build() {
            copyOnModify = true;
            return new LazyHeaders(headers);
        }
    }

    /**
     * Factory that returns the string it was built with; equality and hash follow that string.
     */
    public static final class StringHeaderFactory implements HeaderFactory {
        public final String value;

        public StringHeaderFactory(String value) {
            this.value = value;
        }

        @Override
        public String buildHeader() {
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
}
