package com.braze.enums;

/** Stand-in for the Braze SDK's Month: the months of the year, numbered from 0 as java.util.Calendar does. */
public enum Month {
    JANUARY, FEBRUARY, MARCH, APRIL, MAY, JUNE, JULY, AUGUST, SEPTEMBER, OCTOBER, NOVEMBER, DECEMBER;

    /** The month numbered {@code value} (0 = January), or null when there is none. */
    public static Month getMonth(int value) {
        Month[] months = values();
        return value >= 0 && value < months.length ? months[value] : null;
    }
}
