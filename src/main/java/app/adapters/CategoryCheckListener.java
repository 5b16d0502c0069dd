/*
 * Saves a checkbox tap on a category row. It copies the new checked state into the tagged model
 * and the adapter's list entry. On uncheck it adds the category's formatted name to the hidden
 * list, and on check it removes it. It works through the adapter's shared HiddenLinksStore and
 * Context, and position and categoryPosition both index adapter.categories.
 */
package app.adapters;

import android.view.View;
import android.widget.CheckBox;

import app.storage.HiddenLinksStore;

import com.quavitec.famousgames.Models.ShowHideSocialMediaModel;

import java.util.ArrayList;

public class CategoryCheckListener implements View.OnClickListener{

    public final int position;
    public final int categoryPosition;
    public final CategoryCheckAdapter adapter;

    public CategoryCheckListener(CategoryCheckAdapter categoryCheckAdapter, int position, int categoryPosition) {
        this.adapter=categoryCheckAdapter;
        this.position=position;
        this.categoryPosition=categoryPosition;
    }

    @Override
    public void onClick(View v) {

        CheckBox cb = (CheckBox) v;
        ShowHideSocialMediaModel contact = (ShowHideSocialMediaModel) cb.getTag();

        contact.setSelected(cb.isChecked());
        adapter.categories.get(position).setSelected(cb.isChecked());

        if (!cb.isChecked()) {
            // Unchecked categories are stored as hidden
            HiddenLinksStore store = adapter.categoryPrefs;
            String category = adapter.formatCategoryName(adapter.categories.get(categoryPosition).getCategory_name());
            // A null list from the store starts a new one. A name that is already present is added
            // again, which gives duplicate entries.
            ArrayList<String> hiddenLinks = store.getSaveHideLinks(adapter.context);
            if (hiddenLinks == null) {
                hiddenLinks = new ArrayList<>();
            }
            hiddenLinks.add(category);
            store.saveSaveHideLinks(adapter.context, hiddenLinks);

        } else if (cb.isChecked()) {

            HiddenLinksStore store = adapter.categoryPrefs;
            String category = adapter.formatCategoryName(adapter.categories.get(categoryPosition).getCategory_name());
            ArrayList<String> hiddenLinks = store.getSaveHideLinks(adapter.context);
            if (hiddenLinks != null) {
                // remove drops only the first entry equal to the name, comparing case-sensitively.
                // With no stored list, nothing is saved.
                hiddenLinks.remove(category);
                store.saveSaveHideLinks(adapter.context, hiddenLinks);
            }
        }
    }
}
