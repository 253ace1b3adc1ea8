package com.facebook;

/**
 * Stand-in for the Facebook SDK's AccessToken (a sign-in service, not rebuilt here). The app only names the
 * type, as a field of {@code com.facebook.login.LoginResult}.
 */
public final class AccessToken {
}
