/*
 * Loads all TextStyle entries from the application context. It checks that each one has a
 * typeface, and that each gradient style has a shader and a zero fill colour.
 */
package com.obnoto.textonvideo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TextStyleTest {

    @Test
    public void allStylesLoadWithTheirFontsAndGradients() {
        List<TextStyle> styles = TextStyle.getAllStyles(RuntimeEnvironment.getApplication());
        // The exact style count, 27, must change whenever a style is added or removed.
        assertEquals(27, styles.size());
        for (TextStyle style : styles) {
            assertNotNull(style.face);
            if (style.isGradient) {
                assertNotNull(style.shader);
                assertEquals(0, style.fillColor);
            }
        }
    }
}
