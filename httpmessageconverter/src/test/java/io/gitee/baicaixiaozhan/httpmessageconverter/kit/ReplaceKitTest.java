/*
 * Checks ReplaceKit.replace(str, start, end, ch) at its bounds. A start past the length, or after
 * end, returns the input. An end past the length is clamped. Positions count code points, not
 * chars.
 */
package io.gitee.baicaixiaozhan.httpmessageconverter.kit;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ReplaceKitTest {

    @Test
    void startPastLengthOrAfterEndGivesInputBack() {
        // start 4 on a 3-character string returns "abc" unchanged.
        assertEquals("abc", ReplaceKit.replace("abc", 4, 5, '*'));
        assertEquals("abc", ReplaceKit.replace("abc", 2, 1, '*'));
    }

    @Test
    void endPastLengthIsClamped() {
        // end 10 is clamped to 3, so positions 1 and 2 become '*'.
        assertEquals("a**", ReplaceKit.replace("abc", 1, 10, '*'));
    }

    @Test
    void surrogatePairIsOnePosition() {
        // The surrogate pair counts as one position and is replaced by a single '*'.
        assertEquals("a*c", ReplaceKit.replace("a\uD83D\uDE00c", 1, 2, '*'));
        // The pair at position 0 is kept whole, and positions 1 and 2 are replaced.
        assertEquals("\uD83D\uDE00**", ReplaceKit.replace("\uD83D\uDE00bc", 1, 3, '*'));
    }
}
