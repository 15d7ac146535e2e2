/*
 * Lists the kinds of mod UI items and a shared default SlotSpec of (8, 0).
 */
package rock.paper.scissors;

public enum UiItemType {
    Button,
    GameSave,
    SeekBar,
    StateLabel,
    SubMenu,
    SubMenuPlayerMod,
    Switch,
    LinkButton,
    DebugButton;

    public static final SlotSpec DEFAULT_SLOT = new SlotSpec(8, 0);

    private UiItemType() {
    }

}
