/*
 * Handles touches on the rows of a config list. The type given to the constructor picks which
 * holder and item classes the row is cast to. Every branch dims the row on press, restores it on
 * release or cancel, and on release passes the item to the owner's secondaryHolder. Type 3 is the
 * one case that changes the item first, by copying it with the search field's text attached. Every
 * path returns true, so the listener consumes the whole gesture.
 */
package rock.paper.scissors;

import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.nio.charset.StandardCharsets;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.ModUiItem;

public final class ItemTouchListener2 implements View.OnTouchListener {

	public final ModUiItem itemData;
	public final BaseSearchLayout holder;
	public final ModUiConfigAdapter owner;
	/**
	 * Selects the branch in onTouch: 0 is a button, 1 a player sub-menu, 2 a link, 3 a debug
	 * button, and any other value a sub-menu; holder and itemData must be of the matching classes.
	 */
	public final int type;

	public ItemTouchListener2(BaseSearchLayout holder, ModUiConfigAdapter owner, ModUiItem itemData, int type) {
		this.type = type;
		this.holder = holder;
		this.owner = owner;
		this.itemData = itemData;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {

		switch (type) {
			case 0: {

				// These casts throw ClassCastException when holder or itemData does not match the
				// classes for type 0; the other branches cast the same way.
				ButtonRow row = (ButtonRow) holder;
				ModUiConfig.ButtonItem item = (ModUiConfig.ButtonItem) itemData;
				Checks.checkNotNullParameter(row, "$this_apply");
				Checks.checkNotNullParameter(owner, "this$0");
				Checks.checkNotNullParameter(item, "$itemData");

				// Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL; moves and other
				// actions fall through to default.
				switch (event.getAction()) {
					case 0: {
						// The row drops to 60% opacity while the finger is down and returns to
						// full opacity on up or cancel.
						row.button.rootLayout.setAlpha(0.6F);
						return true;
					}
					case 1: {
						row.button.rootLayout.setAlpha(1.0F);
						// Only a release triggers the click; a cancelled gesture just restores the
						// opacity.
						owner.secondaryHolder.onItemClick(item);
						return true;
					}
					case 3: {
						row.button.rootLayout.setAlpha(1.0F);
						return true;
					}
					default:
						// Returning true for moves as well keeps the gesture routed to this
						// listener, so the later up event still arrives here.
						return true;
				}

			}
			case 1: {

				// Same press feedback as type 0, but the fade is applied to row.layout rather than
				// to a button's root layout.
				PlayerHolder row = (PlayerHolder) holder;
				ModUiConfig.SubMenuPlayerModItem item = (ModUiConfig.SubMenuPlayerModItem) itemData;
				Checks.checkNotNullParameter(row, "$this_apply");
				Checks.checkNotNullParameter(owner, "this$0");
				Checks.checkNotNullParameter(item, "$itemData");
				switch (event.getAction()) {
					case 0: {
						row.layout.setAlpha(0.6F);
						return true;

					}
					case 1: {

						row.layout.setAlpha(1.0F);
						owner.secondaryHolder.onItemClick(item);
						return true;
					}
					case 3: {
						row.layout.setAlpha(1.0F);
						return true;
					}

					default:
						return true;
				}

			}
			case 2: {

				LinkHolder row = (LinkHolder) holder;
				ModUiConfig.LinkButtonItem item = (ModUiConfig.LinkButtonItem) itemData;
				Checks.checkNotNullParameter(row, "$this_apply");
				Checks.checkNotNullParameter(owner, "this$0");
				Checks.checkNotNullParameter(item, "$itemData");
				switch (event.getAction()) {
					case 0: {
						row.button.rootLayout.setAlpha(0.6F);
						return true;

					}
					case 1: {

						row.button.rootLayout.setAlpha(1.0F);
						owner.secondaryHolder.onItemClick(item);
						return true;
					}
					case 3: {
						row.button.rootLayout.setAlpha(1.0F);
						return true;
					}

					default:
						return true;
				}

			}
			case 3: {

				SearchBarView row = (SearchBarView) holder;
				ModUiConfig.DebugButtonItem item = (ModUiConfig.DebugButtonItem) itemData;
				Checks.checkNotNullParameter(row, "$this_apply");
				Checks.checkNotNullParameter(owner, "this$0");
				Checks.checkNotNullParameter(item, "$itemData");

				switch (event.getAction()) {
					case 0: {

						row.button.rootLayout.setAlpha(0.6F);
						return true;
					}
					case 1: {

						row.button.rootLayout.setAlpha(1.0F);
						// The search field's text is encoded as UTF-8 bytes; for example "ab"
						// gives bytes 0x61 0x62, which encode to "YWI=".
						byte[] debugInfoBytes = row.searchField.getText().toString().getBytes(StandardCharsets.UTF_8);
						// NO_WRAP gives one line with no line breaks or trailing newline.
						String base64EncodedDebugInfo = Base64.encodeToString(debugInfoBytes, Base64.NO_WRAP);
						// Same item, with the entered text attached as Base64 debug info
						ModUiConfig.DebugButtonItem debugItem = item.copy(item.getItemId(), item.getType(), item.getItemIndex(), item.getCode(), item.getName(), item.getText(), base64EncodedDebugInfo);

						// The handler receives the copy carrying the debug info, not the original
						// item.
						owner.secondaryHolder.onItemClick(debugItem);
						return true;

					}
					case 3: {
						row.button.rootLayout.setAlpha(1.0F);
						return true;
					}
					default:
						return true;
				}

			}
			default:
				// Any type other than 0 to 3 lands here and treats the row as a sub-menu.
				SubMenuHolder row = (SubMenuHolder) holder;
				ModUiConfig.SubMenuItem item = (ModUiConfig.SubMenuItem) itemData;
				Checks.checkNotNullParameter(row, "$this_apply");
				Checks.checkNotNullParameter(owner, "this$0");
				Checks.checkNotNullParameter(item, "$itemData");
				switch (event.getAction()) {
					case 0: {
						row.button.rootLayout.setAlpha(0.6F);
						return true;

					}
					case 1: {

						row.button.rootLayout.setAlpha(1.0F);
						owner.secondaryHolder.onItemClick(item);
						return true;
					}
					case 3: {
						row.button.rootLayout.setAlpha(1.0F);
						return true;
					}

					default:
						return true;
				}

		}
	}
}
