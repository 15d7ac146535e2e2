/*
 * Shows a list of InstructionItem entries in a RecyclerView, one row per item with its name and
 * description. onCreateViewHolder builds each row from an ItemBinding on the host context and
 * attaches a ClickHandler to it. onBindViewHolder fills the text and background for a position,
 * and getItemCount reports the list size.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solvoza.mod.dialog.instruction.InstructionItem;

import java.util.ArrayList;
import java.util.List;

public final class InstructionAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final HostContext context;
  /**
   * Kept as the list passed to the constructor, not a copy, so binding and counting always read
   * its current contents.
   */
  public final List<InstructionItem> items;

  public InstructionAdapter(HostContext context,
                            ArrayList<InstructionItem> items) {
    this.context = context;
    this.items = items;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(
      ViewGroup parent, int viewType) {
    Checks.checkNotNullParameter(
        parent, "parent");
    final ItemViewHolder holder =
        new ItemViewHolder(new ItemBinding(this.context));
    // The listener is set once when the row is created rather than on every bind, and is given the
    // holder itself.
    holder.binding.clickView.setOnClickListener(
        new ClickHandler(this, 0,
            holder));
    return holder;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    final ItemViewHolder holder2 = (ItemViewHolder)holder;
    ItemBinding binding = holder2.binding;
    binding.titleView.setText(this.items
            .get(position)
            .name);
    binding.descriptionView.setText(this.items
            .get(position)
            .description);
    // Even rows get a tinted rectangle, odd rows stay transparent
    Drawable bg;
    if (position % 2 == 0) {
      GradientDrawable gradient2 = new GradientDrawable();
      gradient2.setShape(GradientDrawable.RECTANGLE);
      gradient2.setColor(0x102496FF);
      bg = gradient2;
    } else {
      // A fresh transparent drawable is set explicitly because holders are reused, so a row that
      // was once even does not keep the tint.
      bg = new ColorDrawable(Color.TRANSPARENT);
    }

    binding.rootLayout.setBackground(bg);
  }

  @Override
  public final int getItemCount() { return this.items.size(); }
}
