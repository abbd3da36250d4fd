package com.melverio.game.util;

public class DigitUtil {

	public enum Placeholder {
	}

	/**
	 * Splits an integer into its decimal digits
	 * 
	 * @param num
	 *            the integer to be split
	 * @param digits
	 *            the integer array
	 * @return the first digit to be set
	 */
	public static int intToDigits(int num, int[] digits, int length) {
		// Digits fill the array right-aligned; slots before the returned index keep their old
		// values. 305 with length 5 gives digits[2..4] = 3,0,5 and returns 2; 0 returns length-1.
		// High digits beyond length are dropped.
		int sigle = num % 10;
		digits[length - 1] = sigle;
		int i = num - sigle;

		int lastdiv = 10;
		int divisor = 100;

		int j = length - 2;
		for (; j >= 0; j--) {

			if (i < lastdiv)
				break;

			sigle = i % divisor;
			digits[j] = sigle / lastdiv;
			i -= sigle;
			lastdiv = divisor;
			divisor *= 10;
		}

		return j + 1; // The index of the first digit becomes j+1
	}

	public static int intToDigits(int num, int[] digits) {
		return intToDigits(num, digits, digits.length);
	}

	public static int intToChar(int num, char[] digits) {
		int length = digits.length;
		int sigle = num % 10;
		// 48 is '0', so each slot holds a digit character.
		digits[length - 1] = (char) (sigle + 48);
		int i = num - sigle;

		int lastdiv = 10;
		int divisor = 100;

		int j = length - 2;
		for (; j >= 0; j--) {

			if (i < lastdiv)
				break;

			sigle = i % divisor;
			digits[j] = (char) (sigle / lastdiv + 48);
			i -= sigle;
			lastdiv = divisor;
			divisor *= 10;
		}

		return j + 1; // The index of the first digit becomes j+1
	}
}
