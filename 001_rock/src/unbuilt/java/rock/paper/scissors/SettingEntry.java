/*
 * Immutable record of one setting: the reflected field it stands for, its title, its display and
 * editing flags, and the converter, validator and listener paired with it.
 */
package rock.paper.scissors;

import java.lang.reflect.Field;

public final class SettingEntry {

    /**
     * Stored as given with no null check, like every other reference this constructor takes.
     */
    public final Field reflectField;

    public final boolean visible;

    public final String title;

    public final ValueConverter converter;

    public final boolean editable;

    public final boolean enabled;

    public final SettingValidator validator;

    public final SettingListener listener;

    public final boolean required;

    public SettingEntry(String title, boolean enabled, boolean editable, Field reflectField, boolean visible, ValueConverter converter,
                        SettingValidator validator, SettingListener listener, boolean required) {
        this.reflectField = reflectField;
        this.visible = visible;
        this.converter = converter;
        this.validator = validator;
        this.listener = listener;
        this.required = required;
        this.title = title;
        this.enabled = enabled;
        this.editable = editable;
    }
}
