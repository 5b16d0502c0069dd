/*
 * Shows each category as a row with a checkbox that marks whether the category is visible. Each
 * bind reads the hidden-category list from HiddenLinksStore and checks the box unless the row's
 * formatted name matches an entry, ignoring case. It then attaches a CategoryCheckListener that
 * writes changes back to the same store. formatCategoryName is public so the listener stores names
 * in the same form this adapter compares against.
 */
package app.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.AppPrefs;
import app.storage.HiddenLinksStore;

import com.quavitec.famousgames.Activities.SplashActivity;
import com.quavitec.famousgames.Models.ShowHideSocialMediaModel;
import com.quavitec.famousgames.R;

import app.utils.StringCaseUtils;

import java.util.List;

public class CategoryCheckAdapter extends RecyclerView.Adapter<CategoryCheckAdapter.CategoryCheckViewHolder> {

    /**
     * Rows in display order. The listener indexes this list with the bound position and updates
     * the selected flag of its items.
     */
    public List<ShowHideSocialMediaModel> categories;
    public Context context;

    /**
     * Created once in the constructor and shared by every bind and by CategoryCheckListener.
     */
    public HiddenLinksStore categoryPrefs;

    @NonNull
    @Override
    public CategoryCheckViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated with no parent, so the layout_ attributes on the root element of
        // cardview_row are ignored.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cardview_row, null);
        CategoryCheckViewHolder holder = new CategoryCheckViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final CategoryCheckViewHolder holder, final int position) {
        holder.name.setText(formatCategoryName(categories.get(position).getCategory_name()));
        holder.name.setTypeface(SplashActivity.ralewayFont);

        holder.checkBox.setChecked(categories.get(position).getSelected());
        // The tag carries the row's model so CategoryCheckListener can update it from the clicked
        // view alone.
        holder.checkBox.setTag(categories.get(position));

        new AppPrefs(context);
        // A missing NIGHTMODE flag means light mode.
        if (AppPrefs.isSetFlag("NIGHTMODE")) {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.darkbg));
            holder.name.setTextColor(context.getResources().getColor(R.color.darktext));
        }else {
            holder.layout.setBackgroundColor(context.getResources().getColor(R.color.lightbg));
            holder.name.setTextColor(context.getResources().getColor(R.color.lighttext));
        }

        // Whatever the model's selected flag set above, the final checked state comes only from
        // the hidden list.
        boolean checkBoolean = false;
        String formatCategoryName = formatCategoryName(categories.get(position).getCategory_name());
        // The store is read again on every bind. A null result means nothing is hidden, and the
        // box ends up checked.
        List<String> hiddenLinks = categoryPrefs.getSaveHideLinks(context);

        if (hiddenLinks != null) {
            for (String hideCat : hiddenLinks) {
                if (formatCategoryName.equalsIgnoreCase(hideCat)) {
                    Log.d("Check", hideCat + "");
                    checkBoolean = true;
                    break;
                }
            }
        }
        // Hidden categories are shown unchecked
        if (checkBoolean) {
            holder.checkBox.setChecked(false);
        } else {
            holder.checkBox.setChecked(true);
        }

        // Both listener indexes get the same bound position.
        holder.checkBox.setOnClickListener(new CategoryCheckListener(this, position, position));
    }

    /**
     * Lowercases the name, splits it on single spaces and passes each piece to
     * StringCaseUtils.capitalizeWord. A null name throws.
     */
    public final String formatCategoryName(String category_name) {

        // Example: "FUN  games" becomes "fun  games" and splits into "fun", "" and "games". The
        // empty piece gets no separator and "games" gets one, so one space is added in total.
        // Trailing spaces add no pieces, because split drops trailing empty strings.
        String newCat="";

        String[] split = category_name.toLowerCase().split(" ");
        for (int i = 0; i < split.length; i++) {
            if (i > 0 && split[i].length() > 0) {
                newCat += " ";
            }

            newCat += StringCaseUtils.capitalizeWord(split[i], 0, 1, new StringBuilder(), 1);
        }
        return newCat;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public CategoryCheckAdapter(List<ShowHideSocialMediaModel> categories, Context context) {
        this.categories = categories;
        this.context=context;
        categoryPrefs = new HiddenLinksStore();
    }

    /**
     * Looks up the name, background layout and checkbox once for each inflated row.
     */
    public static class CategoryCheckViewHolder extends RecyclerView.ViewHolder {

        public TextView name;
        public LinearLayout layout;
        public CheckBox checkBox;
        public CategoryCheckViewHolder(@NonNull View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.tvName);
            layout = itemView.findViewById(R.id.linearlayout);
            checkBox = itemView.findViewById(R.id.chkSelected);
        }
    }
}
