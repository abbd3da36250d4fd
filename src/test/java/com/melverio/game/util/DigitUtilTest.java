package com.melverio.game.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Digits are written right-aligned; the returned index is the first digit written. */
public class DigitUtilTest {

    @Test
    public void intToDigitsRightAlignsKeepsLeadingSlotsAndDropsHighDigits() {
        int[] d = {-1, -1, -1, -1, -1};
        assertEquals(2, DigitUtil.intToDigits(305, d, 5));
        assertArrayEquals(new int[] {-1, -1, 3, 0, 5}, d);

        // 0 is one digit, in the last slot; the two-argument form uses the whole array.
        int[] zero = {7, 7, 7};
        assertEquals(2, DigitUtil.intToDigits(0, zero));
        assertArrayEquals(new int[] {7, 7, 0}, zero);

        // Only length slots are used: 12345 in 3 keeps 3,4,5 from index 0, slot 3 untouched.
        int[] shortLen = {-1, -1, -1, -1};
        assertEquals(0, DigitUtil.intToDigits(12345, shortLen, 3));
        assertArrayEquals(new int[] {3, 4, 5, -1}, shortLen);
    }

    @Test
    public void intToCharWritesDigitCharactersTheSameWay() {
        char[] c = {'x', 'x', 'x', 'x'};
        assertEquals(2, DigitUtil.intToChar(42, c));
        assertArrayEquals(new char[] {'x', 'x', '4', '2'}, c);

        char[] two = new char[2];
        assertEquals(0, DigitUtil.intToChar(907, two));
        assertArrayEquals(new char[] {'0', '7'}, two);
    }
}
