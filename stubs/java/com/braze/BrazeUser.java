package com.braze;

import com.braze.enums.Month;
import com.braze.support.BrazeLogger;

/**
 * Stand-in for the Braze SDK's BrazeUser: the current Braze user and the attributes the app sets on it, held
 * and logged; nothing is sent.
 */
public final class BrazeUser {
    private static final String TAG = "BrazeUser";

    private final String userId;
    private String email;
    private String firstName;
    private String lastName;
    private String dateOfBirth;

    BrazeUser(String userId) {
        this.userId = userId;
    }

    /** The user's id, or null for the anonymous user (before changeUser). */
    public String getUserId() {
        return userId;
    }

    public boolean setEmail(String email) {
        this.email = email;
        BrazeLogger.log(TAG, "email of " + userId + " = " + email);
        return true;
    }

    public boolean setFirstName(String firstName) {
        this.firstName = firstName;
        BrazeLogger.log(TAG, "first name of " + userId + " = " + firstName);
        return true;
    }

    public boolean setLastName(String lastName) {
        this.lastName = lastName;
        BrazeLogger.log(TAG, "last name of " + userId + " = " + lastName);
        return true;
    }

    /** Sets the date of birth; {@code day} is the day of the month (1-31). */
    public boolean setDateOfBirth(int year, Month month, int day) {
        if (month == null || day < 1 || day > 31) {
            return false;
        }
        dateOfBirth = String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month.ordinal() + 1, day);
        BrazeLogger.log(TAG, "date of birth of " + userId + " = " + dateOfBirth);
        return true;
    }

    @Override
    public String toString() {
        return "BrazeUser{userId=" + userId + ", email=" + email + ", firstName=" + firstName + ", lastName="
                + lastName + ", dateOfBirth=" + dateOfBirth + "}";
    }
}
