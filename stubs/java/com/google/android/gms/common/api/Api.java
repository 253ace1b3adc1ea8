package com.google.android.gms.common.api;

/** Stand-in for Google Play services' Api: names an API a {@link GoogleApiClient} is built with. */
public final class Api<O extends Api.ApiOptions> {
    /** Options an API takes. */
    public interface ApiOptions {
        /** For APIs whose options may be left out. */
        interface NotRequiredOptions extends ApiOptions {
        }

        /** For APIs that take no options. */
        interface NoOptions extends NotRequiredOptions {
        }
    }

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
