// Replacement for the outside prompt client: what a shared message is about.
package com.melverio.api.promptclient.util;

public enum ShareMsgType {
    Score
}
