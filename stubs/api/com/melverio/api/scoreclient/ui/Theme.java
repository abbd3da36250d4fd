// Replacement for the outside score client: the two colours the game hands to the client.
package com.melverio.api.scoreclient.ui;

public class Theme {
    final int color1;
    final int color2;

    public Theme(int color1, int color2) {
        this.color1 = color1;
        this.color2 = color2;
    }
}
