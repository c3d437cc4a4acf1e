/*
 * Builds SensitivewordFilter from the word list bundled as a raw resource, under a plain
 * Application so none of the app's own startup runs. Masking writes one replacement character per
 * matched character, and the match type decides how far a match extends.
 */
package com.obbero.core.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Chat text is masked with the word list shipped in res/raw (placeholder words). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SensitivewordFilterTest {

    private SensitivewordFilter filter;

    @Before
    public void setUp() {
        // A new filter for each test, reading the raw list through the application context.
        filter = new SensitivewordFilter(RuntimeEnvironment.getApplication());
    }

    @Test
    public void masksEveryCharacterOfEachListedWord() {
        // Only listed words match: "spam" is masked in full, while "spa" inside the longer
        // sentence stays as it is.
        assertEquals("你好***，***和spa", filter.replaceSensitiveWord("你好敏感词，违禁词和spa", 1, "*"));
        assertEquals("****", filter.replaceSensitiveWord("spam", 1, "*"));
    }

    @Test
    public void textWithoutListedWordsIsUnchanged() {
        assertEquals("今天讲第三章", filter.replaceSensitiveWord("今天讲第三章", 1, "*"));
        // Empty input gives empty text back, not null.
        assertEquals("", filter.replaceSensitiveWord("", 1, "*"));
    }

    @Test
    public void minimalMatchStopsAtShortestWordMaximalTakesLongest() {
        // Both "广告" and "广告位" are listed.
        assertEquals("**位招租", filter.replaceSensitiveWord("广告位招租", 1, "*"));
        // Type 1 stops at the shortest listed word and masks two characters. Type 2 continues to
        // the longest listed word and masks three.
        assertEquals("***招租", filter.replaceSensitiveWord("广告位招租", 2, "*"));
    }
}
