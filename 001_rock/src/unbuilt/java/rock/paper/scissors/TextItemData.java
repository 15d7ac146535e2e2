package rock.paper.scissors;

/**
 * An immutable value of a code, a title and a content string whose equals, hashCode and toString
 * all use those three fields.
 */
public final class TextItemData implements ItemData {

    public final int code;

    public final String title;

    public final String content;

    public TextItemData(int code, String title, String content) {
        this.code = code;
        this.title = title;
        this.content = content;
    }

    /**
     * Equal only to another TextItemData whose code matches and whose title and content both pass
     * Checks.areEqual.
     */
    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        boolean equals;
        equals = other instanceof TextItemData;
        if (!equals) {
            return false;
        }
        TextItemData textData = (TextItemData) other;
        if (code != textData.code) {
            return false;
        }
        if (!Checks.areEqual(title, textData.title)) {
            return false;
        }
        if (!Checks.areEqual(content, textData.content)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // For example, code 2 starts the hash at 62 before the title is combined in.
        int result = code * 31;
        int result2 = HashHelper.combine(title, result, 31);
        // Calls content.hashCode() directly, so content must be non-null for hashing.
        return content.hashCode() + result2;
    }

    @Override
    public final String toString() {
        // For example, code 1, title a and content b give TextItemData(code=1, title=a,
        // content=b).
        StringBuilder builder = new StringBuilder();
        builder.append("TextItemData(code=");
        builder.append(code);
        builder.append(", title=");
        builder.append(title);
        builder.append(", content=");
        builder.append(content);
        builder.append(')');
        String result = builder.toString();
        return result;
    }
}
