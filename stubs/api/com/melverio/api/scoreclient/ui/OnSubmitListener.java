// Replacement for the outside score client: receives the name typed into the name dialog.
package com.melverio.api.scoreclient.ui;

public interface OnSubmitListener {
    /** The typed name, or null when the field was left empty. */
    void OnSubmit(String username);
}
