/*
 * Wraps a possibly null DisplayCutout as a value object. Two wrappers are equal exactly when their
 * cutouts are equal.
 */
package rock.paper.scissors;

import android.view.DisplayCutout;

import java.util.Objects;

public final class DisplayCutoutCompat {
  public final DisplayCutout cutout;

  public DisplayCutoutCompat(DisplayCutout cutout) {
    this.cutout = cutout;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    DisplayCutoutCompat that = (DisplayCutoutCompat) o;
    // Objects.equals makes two wrappers that both hold null equal.
    return Objects.equals(cutout, that.cutout);
  }

  @Override
  public final int hashCode() {
    // A null cutout hashes to 0, which stays consistent with equals treating nulls as equal.
    return cutout == null ? 0 : cutout.hashCode();
  }

  @Override
  public final String toString() {
    return "DisplayCutoutCompat{" + cutout + "}";
  }
}
