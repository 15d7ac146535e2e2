/*
 * Result contract whose parseResult wraps the intent and integer argument in a new ParseResult.
 */
package rock.paper.scissors;

import android.content.Intent;

public final class ParseResultContract extends ResultContract {
    @Override
    public final Object parseResult(Intent intent, int i) {
        return new ParseResult(intent, i);
    }
}
