/*
 * Maps each Mode ordinal to a 1-based switch label, so ordinals 0, 1 and 2 give labels 1, 2 and 3.
 */
package rock.paper.scissors;

public abstract class EnumSwitchMap {
    public static final int[] $SwitchMap$rock$paper$scissors$Mode;

    static {
        int[] is = new int[Mode.values().length];
        is[0] = 1;
        is[1] = 2;
        is[2] = 3;
        $SwitchMap$rock$paper$scissors$Mode = is;
    }
}
