package com.solvoza.mod.dialog.instruction;

import java.util.Objects;

/**
 * One game command of the instruction list: its id, its category, its name, what it does and the
 * text to copy. Two items with the same fields are equal.
 */
public final class InstructionItem {
    public final String id;
    public final String category;
    public final String name;
    public final String description;
    public final String command;

    public InstructionItem(String id, String category, String name, String description, String command) {
        this.id = id;
        this.category = category;
        this.name = name;
        this.description = description;
        this.command = command;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof InstructionItem)) {
            return false;
        }
        InstructionItem item = (InstructionItem) other;
        return Objects.equals(id, item.id) && Objects.equals(category, item.category) && Objects.equals(name, item.name)
                && Objects.equals(description, item.description) && Objects.equals(command, item.command);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, category, name, description, command);
    }
}
