/*
 * Adds an insertion-ordered map of entries to BaseIndex.
 */
package rock.paper.scissors;

import java.util.LinkedHashMap;

public final class ArchiveIndex extends BaseIndex {

    // 1、属性列表

    public final LinkedHashMap entries = new LinkedHashMap<>();

}
