package rock.paper.scissors;

import android.graphics.Typeface;

public abstract class TypefaceUtils {

    /**
     * Creates a typeface from an existing one with the given weight and italic state,
     * using {@link Typeface#create(Typeface, int, boolean)}.
     *
     * @param oldTypeface base typeface to derive the new typeface from
     * @param weight weight of the typeface
     * @param italic italic state of the typeface
     * @return the newly created typeface
     */
    public static Typeface createTypeface(Typeface oldTypeface, int weight,
                                          boolean italic) {
        // This overload needs API 28 or later. The weight must be between 1 and 1000, for example
        // 700 for bold.
        return Typeface.create(oldTypeface, weight, italic);
    }
}
