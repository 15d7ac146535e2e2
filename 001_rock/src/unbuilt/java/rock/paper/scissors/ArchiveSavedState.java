/*
 * Saved state that carries one extra Parcelable along with the base state inherited from
 * SavedStateBase.
 */
package rock.paper.scissors;

import android.os.Parcel;
import android.os.Parcelable;

public final class ArchiveSavedState extends SavedStateBase {

    public static final Parcelable.Creator<ArchiveSavedState> CREATOR = new SavedStateCreator(3);

    // 1、属性列表

    public Parcelable savedParcelable;

    // 2、方法列表

    public ArchiveSavedState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);

        // With no loader given, ListLayoutManager's class loader is used to read the nested
        // Parcelable.
        if (loader == null) {
            loader = ListLayoutManager.class.getClassLoader();
        }

        savedParcelable = parcel.readParcelable(loader);
    }

    public ArchiveSavedState(Parcelable parcelable) {
        super(parcelable);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the constructor, which runs super(parcel, loader) before it
        // reads savedParcelable.
        parcel.writeParcelable(superState, flags);
        parcel.writeParcelable(savedParcelable, 0);
    }
}
