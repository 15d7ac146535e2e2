package com.solvoza.mod.core.moduiconfig;

/**
 * Stands for the conversion between ClickAction constants and their codes; the code is each
 * constant's own field.
 */
public final class Converter {
}
