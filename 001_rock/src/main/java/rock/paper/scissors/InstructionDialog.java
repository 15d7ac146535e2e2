package rock.paper.scissors;

/**
 * The window of the game's instruction (command) list. The list and its source come with the
 * instruction job; see README.
 */
public final class InstructionDialog extends BaseFloatingDialog {
    public InstructionDialog(HostContext hostContext) {
        super(hostContext);
    }
}
