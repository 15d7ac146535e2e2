/*
 * Immutable pairing of a player-mod category with a selected flag; equality, hashing and text
 * output are all built from just these two fields.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.playermod.PlayerModService;

public final class CategoryItemData {
  
  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof CategoryItemData)) {
      return false;
    }
    CategoryItemData other = (CategoryItemData) o;
    if (this.isSelected != other.isSelected) {
      return false;
    }
    if (!Checks.areEqual(this.category, other.category)) {
      return false;
    }
    
    return true;
  }
  
  @Override
  public final int hashCode() {
    // The flag adds 31 or 0 to the category hash, so a selected and an unselected item of one
    // category differ by exactly 31.
    int selectedHash = isSelected ? 1 : 0;
    return selectedHash * 31 + category.hashCode();
  }
  
  @Override
  public final String toString() {
    return "CategoryItemData(isSelected=" + isSelected + ", category=" + category + ")";
  }
  
  public final boolean isSelected;
  public final PlayerModService.Category category;
  
  public CategoryItemData(boolean isSelect, PlayerModService.Category category) {
    // A null category is rejected here, which lets hashCode call category.hashCode() without a
    // check.
    Checks.checkNotNullParameter(category, "category");
    this.isSelected = isSelect;
    this.category = category;
  }
}
