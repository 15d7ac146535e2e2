/*
 * Enumerates click actions, each with a fixed integer code, sharing one Converter instance.
 */
package com.solvoza.mod.core.moduiconfig;

public enum ClickAction {
    NONE(0),
    BROWSER(1);

    public final int code;
    public static final Converter converter = new Converter();

    private ClickAction(int code) {
        this.code = code;
    }
}
