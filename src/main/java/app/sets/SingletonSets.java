package app.sets;

import util.Sets;

import java.util.Set;

/** Set util class **/
public final class SingletonSets {

    // Wraps the single element in an array and builds a set from it.
    public static Set singletonSet(Object e) {
        // The one-element array keeps a null element as a single entry.
        return Sets.setOf(new Object[]{e});
    }
}
