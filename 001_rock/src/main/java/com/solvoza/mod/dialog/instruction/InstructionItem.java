package com.solvoza.mod.dialog.instruction;

/**
 * One game command of the instruction list: its name, what it does and the text to copy.
 */
public final class InstructionItem {
    public final String name;
    public final String description;
    public final String command;

    public InstructionItem(String name, String description, String command) {
        this.name = name;
        this.description = description;
        this.command = command;
    }
}
