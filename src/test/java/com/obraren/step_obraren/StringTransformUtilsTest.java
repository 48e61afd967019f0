package com.obraren.step_obraren;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StringTransformUtilsTest {
    @Test
    public void hiddenStringsComeBackAsTheyAreUnderEveryName() {
        assertEquals("", StringTransformUtils.transformString(""));
        assertEquals("abc", StringTransformUtils.decode("abc"));
        assertEquals("abc", StringTransformUtils.transform("abc"));
        assertEquals("abc", StringTransformUtils.decrypt("abc"));
        assertEquals("abc", StringTransformUtils.str("abc"));
        assertEquals("abc", StringTransformUtils.int8string("abc"));
    }
}
