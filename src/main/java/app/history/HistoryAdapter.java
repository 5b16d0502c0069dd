/*
 * Shows saved pages as a RecyclerView list in which date header rows and page rows share one item
 * list, told apart by each item's getType value. onCreateViewHolder picks a layout and holder by
 * that type, and onBindViewHolder fills the row and colours its text from the NIGHTMODE
 * preference. A page row's delete icon removes the matching entry from FavoriteLinksStore, saves
 * the list back and restarts DateWiseHistoryActivity. A tap on a page row's title goes to
 * ItemClickListener, which reads this adapter's context and networkChecker.
 */
package app.history;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.quavitec.famousgames.Activities.SplashActivity;
import com.quavitec.famousgames.HistoryDateWise.DateWiseHistoryActivity;
import com.quavitec.famousgames.R;

import app.storage.AppPrefs;
import app.storage.FavoriteLinksStore;
import app.storage.NetworkChecker;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    /**
     * Header and page rows in display order. The constructor replaces this default list with the
     * caller's list, which may be null; getItemCount then reports zero.
     */
    public List<ListItem> items = new ArrayList<>();

    /**
     * Must be an Activity for the delete action, which casts it in order to finish the screen.
     * ItemClickListener and the no-internet dialogs also use it.
     */
    public Context context;

    public HistoryAdapter(Context c, List<ListItem> items) {
        this.items = items;
        context = c;
       networkChecker = new NetworkChecker(context);
        favorites = new FavoriteLinksStore();

    }


    /**
     * Shared with ItemClickListener and both dialogs, so each connectivity check goes through this
     * one instance.
     */
    public NetworkChecker networkChecker;

    public FavoriteLinksStore favorites;



    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }



    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two ListItem constants.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {
            case ListItem.TYPE_HEADER: {
                View v1 = inflater.inflate(R.layout.itemsh, parent, false);
                viewHolder = new TextViewHolder(v1);
                break;
            }


            case ListItem.TYPE_GENERAL: {
                View v2 = inflater.inflate(R.layout.items, parent, false);
                viewHolder = new DeleteViewHolder(v2);
                break;
            }
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Branches on the holder's type, which onCreateViewHolder matched to the item at this
        // position, so the casts below line up.
        switch (holder.getItemViewType()) {
            case ListItem.TYPE_HEADER:

                HeaderItem headerItem = (HeaderItem) items.get(position);
                TextViewHolder headerholder = (TextViewHolder) holder;
                headerholder.title.setText(headerItem.text);
                AppPrefs appPrefs = new AppPrefs(context);
                Boolean nightmode = appPrefs.isSetFlag("NIGHTMODE");

                // Both branches set the same colour, so header text looks the same in either mode.
                if (nightmode)
                {
                    headerholder.title.setTextColor(context.getResources().getColor(R.color.black));
                }
                else {

                    headerholder.title.setTextColor(context.getResources().getColor(R.color.black));

                }

              headerholder.title.setTypeface(SplashActivity.ralewayBoldFont);
                break;



            case ListItem.TYPE_GENERAL:

                VideoItem generalItem = (VideoItem) items.get(position);
                DeleteViewHolder generalholder = (DeleteViewHolder) holder;
                generalholder.title.setText(generalItem.video.title);
                AppPrefs appPrefs2 = new AppPrefs(context);
                Boolean nightmode2 = appPrefs2.isSetFlag("NIGHTMODE");

               if (nightmode2)
               {
                   generalholder.title.setTextColor(context.getResources().getColor(R.color.darktext));
               }
               else {
                   generalholder.title.setTextColor(context.getResources().getColor(R.color.lighttext));

               }


                generalholder.deleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Reloads the stored list on each tap rather than using the adapter's
                        // rows, so the row position has to be mapped to a stored index.
                        ArrayList<VideoInfo> favoriteList = favorites.getFavourites(context);
                        if (favoriteList != null) {
                            // Rows are the stored pages in order with a date header before each
                            // date, so the page's index is its position less the headers above it.
                            int headers = 0;
                            for (int i = 0; i < position; i++) {
                                if (items.get(i).getType() == ListItem.TYPE_HEADER) headers++;
                            }
                            // For rows [header, page, header, page, page], tapping position 4
                            // counts two headers above it and removes stored index 2.
                            favoriteList.remove(position - headers);
                            Toast.makeText(context, "Video Removed From Favorites\n Refreshing", Toast.LENGTH_SHORT).show();
                            favorites.saveFavourites(context, favoriteList);
                        }



                        // refresh activity
                        ((Activity) context).finish();
                       // A new DateWiseHistoryActivity rebuilds the list from the saved
                       // favourites, because this adapter's items are not changed in place.
                       Intent intent = new Intent(context, DateWiseHistoryActivity.class);
                        context.startActivity(intent);



                    }
                });

                // Title taps go to ItemClickListener, which opens the page when online and
                // otherwise shows the no-internet dialog.
                generalholder.title.setOnClickListener(new ItemClickListener(this,generalItem));


              generalholder.title.setTypeface(SplashActivity.ralewayFont);

                break;


        }


    }


       /**
        * Holder for page rows inflated from R.layout.items, exposing the title text and the delete
        * icon.
        */
       public class DeleteViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView deleteButton;

        public DeleteViewHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.txt);
            deleteButton = (ImageView) itemView.findViewById(R.id.deleteiv);

        }
    }

       /**
        * Holder for header rows inflated from R.layout.itemsh; only its title text is used.
        */
       public class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.txt);

        }
    }
}
