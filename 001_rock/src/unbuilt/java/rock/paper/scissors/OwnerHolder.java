/*
 * Holds one Owner reference, set only in the constructor.
 */
package rock.paper.scissors;

public final class OwnerHolder {
  public final Owner owner;

  public OwnerHolder(Owner owner) {
    this.owner = owner;
  }
}
