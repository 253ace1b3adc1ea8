/*
 * Checks that SingletonSets.singletonSet given null returns a one-element set that reports
 * containing null.
 */
package app.sets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Set;

import org.junit.Test;

public class SingletonSetsTest {

    @Test
    public void singletonSetHoldsItsOneElementEvenWhenNull() {
        Set set = SingletonSets.singletonSet(null);
        assertEquals(1, set.size());
        assertTrue(set.contains(null));
    }
}
