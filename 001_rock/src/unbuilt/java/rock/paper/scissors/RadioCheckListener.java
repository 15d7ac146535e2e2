/*
 * Reacts to a radio group change by finding the one checked button and pushing a category's items
 * into the model's items holder. The group's children pass through lazy mapping and filtering
 * sequences. A loop then keeps a button only if it is the sole checked one. That button's text
 * becomes model.selected, and the shared RadioModel.items list is either passed whole or grouped
 * by category, keeping only the matching group.
 */
package rock.paper.scissors;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.solvoza.mod.dialog.instruction.InstructionItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Filters the instruction items by the category of the single checked radio button.
 */
public final class RadioCheckListener implements RadioGroup.OnCheckedChangeListener {

   public final RadioOwner owner;
   public final RadioState state;

   public RadioCheckListener(RadioOwner owner, RadioState state) {
      this.owner = owner;
      this.state = state;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      // owner.refresh runs first, before the group is even checked for null.
      owner.refresh();
      Checks.requireNotNull(group);
      int found = 0;
      GroupChildren children = new GroupChildren(0, group);
      SequenceLambda mapper = new SequenceLambda(0);
      MappedSequence views = new MappedSequence(children, mapper);
      SequenceLambda predicate = new SequenceLambda(2);
      FilteredSequence filtered = new FilteredSequence(views, false, predicate);
      FilteredIterator iterator = new FilteredIterator(filtered);
      Object single = null;
      Object candidate = null;

      // Stays null when no button or more than one button is checked
      while (true) {
         if (!iterator.hasNext()) {
            if (found != 0) {
               single = candidate;
            }
            break;
         }

         Object next = iterator.next();
         if (!((RadioButton)next).isChecked()) {
            continue;
         }
         // Breaking here skips the assignment of single in the exhausted branch, which is how the
         // case with more than one checked button is rejected.
         if (found != 0) {
            break;
         }

         found = 1;
         candidate = next;
      }

      RadioButton item = (RadioButton)single;

      RadioButton mBtn = item;
      if (mBtn != null) {
         RadioModel model = state.model;
         String cat = item.getText().toString();
         boolean filterAll;
         Iterable source;
         // getClass acts as a null check on state.model before the model is written to.
         model.getClass();
         Checks.checkNotNull(cat, "cat");
         model.selected = cat;
         filterAll = Checks.isAllOption(cat, "全部");
         source = RadioModel.items;
         ItemsHolder itemsHolder = model.itemsHolder;

         if (filterAll) {
            itemsHolder.setItems(source);
         } else {
            // Groups every item by category in encounter order. For example, categories A, B, A
            // with cat A yield the first and third items, in that order.
            LinkedHashMap byCategory = new LinkedHashMap();
            Iterator sourceIterator = source.iterator();

            while(sourceIterator.hasNext()) {
               Object element = sourceIterator.next();
               InstructionItem instruction = (InstructionItem)element;
               String key = instruction.category;
               Object bucket;
               Object existing = byCategory.get(key);
               if (existing == null) {
                  bucket = new ArrayList();
                  byCategory.put(key, bucket);
               } else {
                  bucket = existing;
               }

               ((List)bucket).add(element);
            }

            List matching = (List)byCategory.get(cat);
            // A category with no items gives EmptyItems.instance rather than null.
            itemsHolder.setItems(matching == null ? EmptyItems.instance : matching);
         }
      }
   }

}
