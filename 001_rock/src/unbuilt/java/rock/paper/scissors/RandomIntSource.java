/*
 * Subclasses supply a Random; nextInt2 returns its next int over the full int range.
 */
package rock.paper.scissors;

import java.util.Random;

public abstract class RandomIntSource extends RandomBase {

    public abstract Random getRandom();

    @Override
    public final int nextInt2() {
        return getRandom().nextInt();
    }
}
