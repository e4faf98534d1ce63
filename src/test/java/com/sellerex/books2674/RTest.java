/*
 * Reflects over every static int field in each class nested in R and checks three rules: the top
 * byte of each id is 0x7f, each value of the next byte belongs to only one nested class, and no id
 * repeats anywhere.
 */
package com.sellerex.books2674;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class RTest {
    @Test
    public void idsCarryPackageAndOneTypePerClassWithoutRepeats() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> ids = new HashSet<>();
        for (Class<?> kind : R.class.getDeclaredClasses()) {
            for (Field field : kind.getDeclaredFields()) {
                String name = kind.getSimpleName() + "." + field.getName();
                // The null receiver works only for static fields; any other field throws and fails
                // the test.
                int id = field.getInt(null);
                assertEquals(name, 0x7f, id >>> 24);
                // Bits 16–23 key the map, so 0x7f020001 and 0x7f020005 must sit in the same nested
                // class.
                String owner = typeOwners.putIfAbsent((id >> 16) & 0xff, kind.getSimpleName());
                assertTrue(name, owner == null || owner.equals(kind.getSimpleName()));
                // Set.add returns false on a repeat, even across nested classes.
                assertTrue(name, ids.add(id));
            }
        }
    }
}
