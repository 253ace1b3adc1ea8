/*
 * Holds one collection end point: the three values given at construction, plus a URL that stays
 * null until setCollectionUrl stores it.
 */
package com.oracle.cx.mobilesdk.config;

import java.net.URL;
import java.util.Objects;

/**
 * One collection end point of the ora_dc_end_point_config setting: the collection URL, the account
 * GUID it collects for and the number of send attempts. The full URL is set once the config is read.
 */
public class ORAEndPointConfig {
    private final String collectionUrl;
    private final String accountGuid;
    private final int maxRetries;
    private URL url;

    public ORAEndPointConfig(String collectionUrl, String accountGuid, int maxRetries) {
        this.collectionUrl = collectionUrl;
        this.accountGuid = accountGuid;
        this.maxRetries = maxRetries;
    }

    public String getUri() {
        return collectionUrl;
    }

    /**
     * Returns the account GUID, not a path string.
     */
    public String getPath() {
        return accountGuid;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public URL getUrl() {
        return url;
    }

    public void setCollectionUrl(URL url) {
        this.url = url;
    }

    /**
     * Equality and the hash cover only the three constructor values, not the URL set later, so two
     * configs for the same end point match whether or not either has its URL yet, and setting the
     * URL never changes an instance's hash while it sits in a set or map.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ORAEndPointConfig)) return false;
        ORAEndPointConfig other = (ORAEndPointConfig) o;
        return maxRetries == other.maxRetries && Objects.equals(collectionUrl, other.collectionUrl)
                && Objects.equals(accountGuid, other.accountGuid);
    }

    @Override
    public int hashCode() {
        return Objects.hash(collectionUrl, accountGuid, maxRetries);
    }
}
