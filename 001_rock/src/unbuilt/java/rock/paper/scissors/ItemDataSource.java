/*
 * Contract for objects holding one ModItemData, read through getItemData and set through
 * bindItemData.
 */
package rock.paper.scissors;

public interface ItemDataSource {
	ModItemData getItemData();

	void bindItemData(ModItemData itemData);
}
