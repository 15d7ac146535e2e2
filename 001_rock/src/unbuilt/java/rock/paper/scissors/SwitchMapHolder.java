package rock.paper.scissors;

public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$rock$paper$scissors$Mode;

    // Maps each Mode ordinal to its switch case index.
    static {
        int[] mapping = new int[Mode.values().length];
        // Only ordinal 0 gets case 1; every other ordinal stays 0.
        mapping[0] = 1;
        $SwitchMap$rock$paper$scissors$Mode = mapping;
    }
}
