/*
 * Change-of-base logarithm, ln(value) / ln(base); log(8, 2) gives about 3.
 */
package com.melverio.game.mathmagic.sprite;

public class Log {
    public static double log(double value, double base) {
        return java.lang.Math.log(value) / java.lang.Math.log(base);
    }
}
