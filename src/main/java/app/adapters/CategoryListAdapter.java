/*
 * Lists category links as text rows. Tapping a row hands its model to CategoryLinkClickListener,
 * which opens the link through the activity given as ResultListener. Each bind formats the name,
 * applies the bold font and picks the text color from the NIGHTMODE flag. Rows come from
 * categories, the list passed in, while filteredCategories holds a separate copy made at
 * construction.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ResultListener;
import app.storage.AppPrefs;

import com.quavitec.famousgames.Activities.SplashActivity;
import com.quavitec.famousgames.Models.CategoryDataLinkModel;
import com.quavitec.famousgames.R;

import app.utils.StringCaseUtils;

import java.util.ArrayList;

public class CategoryListAdapter extends RecyclerView.Adapter {

    /**
     * This is the caller's list itself, so later changes to it show up in getItemCount and
     * binding.
     */
    public ArrayList<CategoryDataLinkModel> categories;
    /**
     * Filled from categories once in the constructor. Adding or removing items in one list does
     * not change the other.
     */
    public ArrayList<CategoryDataLinkModel> filteredCategories;
    /**
     * The last inflated row and holder. Each onCreateViewHolder call overwrites them.
     */
    public View view; public CategoryViewHolder holder;
    public Context context;
    public ResultListener activity;

    public CategoryListAdapter(Context context, ArrayList<CategoryDataLinkModel> list, ResultListener activity) {
        try {
            this.context=context;
            this.categories=list;
            filteredCategories=new ArrayList<>();
            // A null list makes addAll throw. The catch prints the error, and activity stays
            // unassigned because it is set after this line.
            filteredCategories.addAll(list);
            this.activity=activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            view = LayoutInflater.from(context).inflate(R.layout.single_item_categorylist, parent, false);
            holder = new CategoryViewHolder(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If inflation throws, this returns the holder from the previous call, or null on the
        // first call.
        return holder;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final CategoryViewHolder holder1= (CategoryViewHolder) holder;
        CategoryDataLinkModel model = this.categories.get(position);
        holder1.name.setText(formatCategoryName(model.getCategory_name()));
        holder1.name.setTypeface(SplashActivity.ralewayBoldFont);
        // AppPrefs is constructed before the static NIGHTMODE read. A set flag selects the dark
        // text color.
        new AppPrefs(context);
        if (AppPrefs.isSetFlag("NIGHTMODE")) {
            holder1.name.setTextColor(context.getResources().getColor(R.color.darktext));
        }else {
            holder1.name.setTextColor(context.getResources().getColor(R.color.lighttext));
        }

        // The listener captures the model as well as the position, so the click opens the link of
        // the item bound here.
        holder1.itemView.setOnClickListener(new CategoryLinkClickListener(this, position, model));

    }

    /**
     * Same steps as CategoryCheckAdapter.formatCategoryName: lowercase, split on single spaces,
     * pass each piece to StringCaseUtils.capitalizeWord, and add no separator before empty pieces.
     */
    private String formatCategoryName(String category_name) {

        // Example: " news" splits into "" and "news". The empty piece is at index 0 and gets no
        // separator, while "news" at index 1 is not empty and gets one.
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

    public static class CategoryViewHolder extends RecyclerView.ViewHolder{

        public TextView name;
        public CategoryViewHolder(@NonNull View itemView) {
            super(itemView);
            name= itemView.findViewById(R.id.txt_name);
            LinearLayout layout= itemView.findViewById(R.id.linearlayout);
        }
    }
}
