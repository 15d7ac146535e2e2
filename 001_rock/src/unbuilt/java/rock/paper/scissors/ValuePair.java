/*
 * Holds a ByteBuffer and a Long, typed as Object, with null-tolerant equality and hashing
 * delegated to each element's own equals and hashCode.
 */
package rock.paper.scissors;

import java.nio.ByteBuffer;

public final class ValuePair {
  public final Object first;

  public final Object second;

  public ValuePair(ByteBuffer first, Long second) {
    super();
    this.first = first;
    this.second = second;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    // The exact class check acts like instanceof here because the class is final.
    if (getClass() != obj.getClass())
      return false;
    ValuePair other = (ValuePair) obj;
    if (first == null) {
      if (other.first != null)
        return false;
    } else if (!first.equals(other.first))
      return false;
    if (second == null) {
      if (other.second != null)
        return false;
    } else if (!second.equals(other.second))
      return false;
    return true;
  }

  @Override
  public final int hashCode() {
    final int prime = 31;
    int result = 1;
    // With both fields null, result is 31*(31*1+0)+0 = 961.
    result = prime * result + (first == null ? 0 : first.hashCode());
    result = prime * result + (second == null ? 0 : second.hashCode());
    return result;
  }

  @Override
  public final String toString() {
    return "first = " + first + " , second = " + second;
  }
}
