/*
 * Copies an array into a LinkedHashSet, which also drops later duplicates, so b, a, b gives b, a.
 */
package util;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/** Builds sets from arrays. **/
public final class Sets {

    // Keeps the elements' order and any null element.
    public static Set setOf(Object[] elements) {
        return new LinkedHashSet<>(Arrays.asList(elements));
    }
}
