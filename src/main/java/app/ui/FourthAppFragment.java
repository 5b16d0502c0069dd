/*
 * Fills the shared viewpager_top_view card with the fourth entry (index 3) of
 * AppUtils.interstitialAds: its logo via Glide, its name, its description and a fixed rating of
 * 4.7. The install button launches a VIEW intent on that entry's app link when
 * AppUtils.isNetworkAvailable says a connection exists, and otherwise shows a short toast. With
 * fewer than four entries, the card keeps its layout defaults and the button does nothing. Unlike
 * the other pages, it loads the image with getContext() and prints a debug line.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;

import app.storage.AppUtils;

import com.quavitec.famousgames.R;

public class FourthAppFragment extends Fragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.viewpager_top_view, container, false);
        final ImageView img_thumb = view.findViewById(R.id.img_logo);
        TextView txt_title = view.findViewById(R.id.txt_title);
        TextView txt_star = view.findViewById(R.id.txt_star);
        Button txt_install = view.findViewById(R.id.txt_install);
        TextView txt_description = view.findViewById(R.id.txt_description);
        // Filled only when the list has four or more entries; this page reads index 3.
        if (AppUtils.interstitialAds != null && AppUtils.interstitialAds.size() > 3) {
            // Writes the entry's app image value to standard output; that value is not used for
            // display.
            System.out.println("----->" + AppUtils.interstitialAds.get(3).getApp_img());
            Glide.with(getContext()).load(AppUtils.interstitialAds.get(3).getImg_logo_url()).into(img_thumb);
            txt_title.setText(AppUtils.interstitialAds.get(3).getApp_name());
            txt_description.setText(AppUtils.interstitialAds.get(3).getNative_desc());
            txt_star.setText("4.7");
            txt_install.setOnClickListener(new FourthAppClickListener());
        }
        return view;
    }

    public class FourthAppClickListener implements View.OnClickListener {
        @SuppressLint("WrongConstant")
        @Override
        public void onClick(View view) {
            // The list is read again at index 3 on click, so the entry shown is the one at that
            // index when the user taps.
            if (AppUtils.isNetworkAvailable(FourthAppFragment.this.getActivity())) {
                try {
                    // Parsing or launch failures, including no matching activity, are swallowed by
                    // the empty catch.
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(AppUtils.interstitialAds.get(3).getApp_link()));
                    // NEW_TASK makes the target open in a separate task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    FourthAppFragment.this.startActivity(intent);
                } catch (Exception e) {
                }
            } else {
                // A raw 0 means LENGTH_SHORT, hence the WrongConstant suppression.
                Toast.makeText(FourthAppFragment.this.getActivity(), "Check Your Internet Connection And Try Again.", 0).show();
            }
        }
    }
}
