package com.melverio.game.mathmagic.sprite;

import com.melverio.game.mathmagic.global.Constants;

/**
 * Reusable holder. init returns it to type NO_TYPE with value 0 so it can be filled again.
 */
public class TypeAndValue {
    public int _type;
    public int _value;

    public void init() {
        _type = Constants.NO_TYPE;
        _value = 0;
    }
}
