package com.xm.ark.adcore.utils.common;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UrlParamUtilsTest {
    @Test
    public void appendsTheParametersThatTheUrlLacks() {
        String url = UrlParamUtils.appendParams("https://example.invalid/page?a=1",
                Collections.singletonMap("token", "t 1"));
        Uri uri = Uri.parse(url);
        assertEquals("1", uri.getQueryParameter("a"));
        assertEquals("t 1", uri.getQueryParameter("token"));
    }
}
