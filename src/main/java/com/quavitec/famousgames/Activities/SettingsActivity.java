/*
 * Binds each settings control to its AppPrefs key. The check boxes and radio groups show the
 * stored value and write every change back at once, so nothing has to be saved on leaving. The
 * search-engine row opens a dialog that lists browserList, and BrowserPicked carries this screen
 * and that dialog to the list's selection listener. The category list edits
 * MainActivity.showHideList in place through CategoryCheckAdapter.
 */
package com.quavitec.famousgames.Activities;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quavitec.famousgames.Models.DefaultBrowserModel;
import com.quavitec.famousgames.R;

import java.util.ArrayList;

import app.adapters.CategoryCheckAdapter;
import app.adapters.DefaultBrowserAdapter;
import app.storage.AppPrefs;
import app.storage.AppUtils;

/**
 * Writes the settings the other screens read from AppPrefs: NIGHTMODE, RECENTUSED and MOSTUSED,
 * the orders ORDERBYONHOME and ORDERBYINDROPDOWN, the search engine DEFAULTBROWSURL, and the
 * hidden categories (through CategoryCheckAdapter). MainActivity finished itself to come here, so
 * back opens it again with the new settings.
 */
public class SettingsActivity extends AppCompatActivity {

    public ArrayList<DefaultBrowserModel> browserList = new ArrayList<>();
    public TextView defaultBrowserName;
    public ImageView defaultBrowserImage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Orientation is locked before super.onCreate, ahead of any layout.
        AppUtils.lockOrientation(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        // Made with this screen before any of the static AppPrefs reads below.
        new AppPrefs(this);

        // NIGHTMODE is read with isSetFlag and the other two flags with isEnabledFlag; each box
        // shows what its own check returns.
        bindFlag(findViewById(R.id.nightmodecb), "NIGHTMODE", AppPrefs.isSetFlag("NIGHTMODE"));
        bindFlag(findViewById(R.id.recentusedcb), "RECENTUSED", AppPrefs.isEnabledFlag("RECENTUSED"));
        bindFlag(findViewById(R.id.mostusedcb), "MOSTUSED", AppPrefs.isEnabledFlag("MOSTUSED"));
        bindOrder(findViewById(R.id.orderonhome), "ORDERBYONHOME");
        bindOrder(findViewById(R.id.orderindropdown), "ORDERBYINDROPDOWN");

        // Each link ends with the query parameter, so the encoded query is appended directly.
        browserList.add(new DefaultBrowserModel(R.drawable.googleicon, "Google", "https://www.google.com/search?q="));
        browserList.add(new DefaultBrowserModel(R.drawable.bingicon, "Bing", "https://www.bing.com/search?q="));
        browserList.add(new DefaultBrowserModel(R.drawable.duckduckgoicon, "DuckDuckGo", "https://duckduckgo.com/?q="));
        defaultBrowserName = findViewById(R.id.defaultbrowsertv);
        defaultBrowserImage = findViewById(R.id.defaultbrowseriv);
        // Null when no engine has been saved yet; the row then keeps the text and image from the
        // layout.
        DefaultBrowserModel current = AppPrefs.getDefaultBrowser("DEFAULTBROWSURL");
        if (current != null) {
            defaultBrowserName.setText(current.getBrowsername());
            // getImage is a drawable resource id, which Glide loads like any other model.
            Glide.with(this).load(current.getImage()).into(defaultBrowserImage);
        }
        findViewById(R.id.defaultbrowserrow).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showBrowserPicker();
            }
        });

        RecyclerView categories = findViewById(R.id.recyclerview);
        categories.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given MainActivity's static list itself, so a toggle here changes that
        // shared list directly and no copy has to be saved.
        categories.setAdapter(new CategoryCheckAdapter(MainActivity.showHideList, this));

        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    public final void bindFlag(CheckBox box, final String key, boolean value) {
        // The box is set before the listener is attached, so showing the stored value does not
        // write it back.
        box.setChecked(value);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Each toggle is saved at once, under the key given for this box.
                AppPrefs.setFlag(key, isChecked);
            }
        });
    }

    /**
     * The group's buttons are named "Priority", "Name" and "Browsing History"; the checked one is
     * stored under key.
     */
    public final void bindOrder(final RadioGroup group, final String key) {
        // A stored order that matches no button's text, or a null one, leaves every button
        // unchecked.
        String order = AppPrefs.getPriority(key);
        for (int i = 0; i < group.getChildCount(); i++) {
            // Every child of the group must be a RadioButton, or this cast throws
            // ClassCastException.
            RadioButton button = (RadioButton) group.getChildAt(i);
            // Matching ignores case, so a stored "name" checks the "Name" button.
            button.setChecked(button.getText().toString().equalsIgnoreCase(order));
        }
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // A checkedId of -1, sent when the group is cleared, finds no view, and the
                // isChecked test skips a button that is being unchecked.
                RadioButton button = group.findViewById(checkedId);
                if (button != null && button.isChecked()) {
                    // The stored value is the button's label text, so renaming a button changes
                    // what gets saved.
                    AppPrefs.saveString(key, button.getText().toString());
                }
            }
        });
    }

    /**
     * A tap on an engine in the picker goes to BrowserClickListener, which saves it, shows it in the
     * row and closes the picker.
     */
    public final void showBrowserPicker() {
        // A new dialog and adapter are made on every tap, over the same browserList.
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.browserdialog);
        dialog.setTitle(R.string.app_name);
        if (AppPrefs.isSetFlag("NIGHTMODE")) {
            // Night mode darkens only the dialog's own layout.
            dialog.findViewById(R.id.linearlayout).setBackgroundColor(getResources().getColor(R.color.darkbg));
        }
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        DefaultBrowserAdapter adapter = new DefaultBrowserAdapter(this, browserList);
        adapter.listener = new BrowserPicked(this, dialog);
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // MainActivity is started again rather than returned to, and super is not called, so
        // finish alone ends this screen.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * The picker's listener: the settings screen and the picker dialog, for BrowserClickListener.
     */
    public static class BrowserPicked implements DefaultBrowserAdapter.BrowserSelectListener {
        public final SettingsActivity activity;
        public final Dialog dialog;

        public BrowserPicked(SettingsActivity activity, Dialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }
    }
}
