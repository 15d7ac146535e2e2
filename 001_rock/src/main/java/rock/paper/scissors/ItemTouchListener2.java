package rock.paper.scissors;

import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import java.nio.charset.StandardCharsets;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.ModUiItem;

/**
 * Dims an item's view while it is pressed and reports a click to owner's secondaryHolder on
 * release. type decides which holder and item classes are expected.
 */
public final class ItemTouchListener2 implements View.OnTouchListener {

	public final ModUiItem itemData;
	public final BaseSearchLayout holder;
	public final ModUiConfigAdapter owner;
	public final int type;

	public ItemTouchListener2(BaseSearchLayout holder, ModUiConfigAdapter owner, ModUiItem itemData, int type) {
		this.type = type;
		this.holder = holder;
		this.owner = owner;
		this.itemData = itemData;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {

		// type must match the holder and item passed in: 0 ButtonRow, 1 PlayerHolder, 2
		// LinkHolder, 3 SearchBarView, any other value SubMenuHolder. A mismatch throws
		// ClassCastException on the first touch.
		switch (type) {
			case 0: {

				ButtonRow $this$apply = (ButtonRow) holder;
				ModUiConfig.ButtonItem $itemData = (ModUiConfig.ButtonItem) itemData;
				Checks.checkNotNullParameter($this$apply, "$this_apply");
				Checks.checkNotNullParameter(owner, "this$0");
				Checks.checkNotNullParameter($itemData, "$itemData");

				// Actions are MotionEvent codes: 0 down, 1 up, 3 cancel. Every action, moves
				// included, returns true so the rest of the gesture keeps arriving here.
				switch (event.getAction()) {
					case 0: {
						$this$apply.button.rootLayout.setAlpha(0.6F);
						return true;
					}
					// The click fires wherever the finger lifts, because the position is never
					// checked.
					case 1: {
						$this$apply.button.rootLayout.setAlpha(1.0F);
						owner.secondaryHolder.onItemClick($itemData);
						return true;
					}
					// Cancel only restores the alpha, so an interrupted press never clicks.
					case 3: {
						$this$apply.button.rootLayout.setAlpha(1.0F);
						return true;
					}
					default:
						return true;
				}

			}
			case 1: {

				PlayerHolder $this$apply = (PlayerHolder) holder;
				ModUiConfig.SubMenuPlayerModItem $itemData = (ModUiConfig.SubMenuPlayerModItem) itemData;
				Checks.checkNotNullParameter($this$apply, "$this_apply");
				Checks.checkNotNullParameter(owner, "this$0");
				Checks.checkNotNullParameter($itemData, "$itemData");
				switch (event.getAction()) {
					case 0: {
						$this$apply.layout.setAlpha(0.6F);
						return true;

					}
					case 1: {

						$this$apply.layout.setAlpha(1.0F);
						owner.secondaryHolder.onItemClick($itemData);
						return true;
					}
					case 3: {
						$this$apply.layout.setAlpha(1.0F);
						return true;
					}

					default:
						return true;
				}

			}
			case 2: {

				LinkHolder $this$apply = (LinkHolder) holder;
				ModUiConfig.LinkButtonItem $itemData = (ModUiConfig.LinkButtonItem) itemData;
				Checks.checkNotNullParameter($this$apply, "$this_apply");
				Checks.checkNotNullParameter(owner, "this$0");
				Checks.checkNotNullParameter($itemData, "$itemData");
				switch (event.getAction()) {
					case 0: {
						$this$apply.button.rootLayout.setAlpha(0.6F);
						return true;

					}
					case 1: {

						$this$apply.button.rootLayout.setAlpha(1.0F);
						owner.secondaryHolder.onItemClick($itemData);
						return true;
					}
					case 3: {
						$this$apply.button.rootLayout.setAlpha(1.0F);
						return true;
					}

					default:
						return true;
				}

			}
			case 3: {

				SearchBarView $this$apply = (SearchBarView) holder;
				ModUiConfig.DebugButtonItem $itemData = (ModUiConfig.DebugButtonItem) itemData;
				Checks.checkNotNullParameter($this$apply, "$this_apply");
				Checks.checkNotNullParameter(owner, "this$0");
				Checks.checkNotNullParameter($itemData, "$itemData");

				switch (event.getAction()) {
					case 0: {

						$this$apply.button.rootLayout.setAlpha(0.6F);
						return true;
					}
					case 1: {

						$this$apply.button.rootLayout.setAlpha(1.0F);
						// The search text is turned into UTF-8 bytes first, so any characters
						// survive the Base64 step.
						byte[] debugInfoBytes = $this$apply.searchField.getText().toString().getBytes(StandardCharsets.UTF_8);
						Checks.checkNotNullExpressionValue(debugInfoBytes, "this as java.lang.String).getBytes(charset)");
						// Flag 2 is NO_WRAP, which gives one line with no line breaks or trailing
						// newline.
						String base64EncodedDebugInfo = Base64.encodeToString(debugInfoBytes, 2);
						Checks.checkNotNullExpressionValue(base64EncodedDebugInfo, "base64EncodedDebugInfo");
						// Same item, with the entered text attached as Base64 debug info
						ModUiConfig.DebugButtonItem debugItem = $itemData.copy($itemData.getItemId(), $itemData.getType(), $itemData.getItemIndex(), $itemData.getCode(), $itemData.getName(), $itemData.getText(), base64EncodedDebugInfo);

						owner.secondaryHolder.onItemClick(debugItem);
						return true;

					}
					case 3: {
						$this$apply.button.rootLayout.setAlpha(1.0F);
						return true;
					}
					default:
						return true;
				}

			}
			default:
				SubMenuHolder $this$apply = (SubMenuHolder) holder;
				ModUiConfig.SubMenuItem $itemData = (ModUiConfig.SubMenuItem) itemData;
				Checks.checkNotNullParameter($this$apply, "$this_apply");
				Checks.checkNotNullParameter(owner, "this$0");
				Checks.checkNotNullParameter($itemData, "$itemData");
				switch (event.getAction()) {
					case 0: {
						$this$apply.button.rootLayout.setAlpha(0.6F);
						return true;

					}
					case 1: {

						$this$apply.button.rootLayout.setAlpha(1.0F);
						owner.secondaryHolder.onItemClick($itemData);
						return true;
					}
					case 3: {
						$this$apply.button.rootLayout.setAlpha(1.0F);
						return true;
					}

					default:
						return true;
				}

		}
	}
}
