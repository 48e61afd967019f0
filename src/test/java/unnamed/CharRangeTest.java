package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CharRangeTest {

    @Test
    public void iteratesEachCharFromStartToEndInclusive() {
        List<Character> chars = new ArrayList<>();
        for (char c : new CharRange('a', 'e')) {
            chars.add(c);
        }
        assertEquals(Arrays.asList('a', 'b', 'c', 'd', 'e'), chars);
        assertFalse(new CharRange('a', 'e').isEmpty());
        assertEquals("a..e", new CharRange('a', 'e').toString());
    }

    @Test
    public void aReversedRangeIsEmptyYieldsNothingAndEqualsAnyEmptyRange() {
        CharRange reversed = new CharRange('z', 'a');
        assertTrue(reversed.isEmpty());
        assertFalse(reversed.iterator().hasNext());
        assertEquals(new CharRange('q', 'p'), reversed);
        assertEquals(new CharRange('q', 'p').hashCode(), reversed.hashCode());
    }
}
