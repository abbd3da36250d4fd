package com.melverio.game.mathmagic.sprite;

/**
 * Reusable holder. init returns it to type 20 with value 0 so it can be filled again.
 */
public class TypeAndValue {
    public int _type;
    public int _value;

    public void init() {
        _type = 20;
        _value = 0;
    }
}
