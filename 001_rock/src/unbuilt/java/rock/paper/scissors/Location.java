/*
 * Immutable pair of integer X and Y values with value equality, so two Locations with the same
 * coordinates are equal and hash alike.
 */
package rock.paper.scissors;

public final class Location {
    public final int axisX;
    public final int axisY;

    public Location(int axisX, int axisY) {
        this.axisX = axisX;
        this.axisY = axisY;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof Location)) {
            return false;
        }

        Location o1 = (Location) o;
        int axisX = o1.axisX;

        if (this.axisX != axisX) {
            return false;
        }

        return axisY == o1.axisY;
    }

    @Override
    public final int hashCode() {
        // For example, (2, 5) hashes to 2*31+5 = 67; int overflow wraps silently.
        return axisX * 31 + axisY;
    }

    @Override
    public final String toString() {
        return "Location(axisX=" + axisX + ", axisY=" + axisY + ")";
    }
}
