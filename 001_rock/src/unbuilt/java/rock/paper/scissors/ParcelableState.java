/*
 * Saves one nested Parcelable after the superclass state: writeToParcel writes the super state,
 * then innerState, and the Parcel constructor reads innerState back after super.
 */
package rock.paper.scissors;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 可序列化状态
 */
public final class ParcelableState extends SavedStateBase {
    public Parcelable innerState;

    public static final Parcelable.Creator<ParcelableState> CREATOR = new ParcelableStateCreator(3);

    public ParcelableState(Parcelable parcel) {
        super(parcel);
    }

    public ParcelableState(Parcel parcel, ClassLoader loader) {
        super(parcel, loader);

        // A null loader falls back to the class loader of StateClassLoaderHolder.
        this.innerState = parcel.readParcelable(loader == null ? StateClassLoaderHolder.class.getClassLoader() : loader);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(superState, flags);

        // Must come after the super state, matching the order the constructor reads.
        parcel.writeParcelable(this.innerState, 0);
    }

}
