/*
 * Asks the user for storage read and write access, then opens Mainpage and closes itself. The
 * button either starts the system request under code 102 or goes straight on if access already
 * exists. onRequestPermissionsResult handles the answer. When both permissions are refused for
 * good, it offers the app's settings page instead of asking again.
 */
package com.quavitec.famousgames.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.quavitec.famousgames.R;

import app.storage.AppUtils;
import app.storage.PermissionDialog;

public class PermissionActivity extends AppCompatActivity {

    /**
     * The only control on this screen; it is bound in onCreate and every tap re-checks access
     * before doing anything.
     */
    public Button accessButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AppUtils.lockOrientation(PermissionActivity.this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission);

        accessButton=findViewById(R.id.btn_access);

        accessButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!AppUtils.hasStoragePermissions(PermissionActivity.this)) {

                    // Both permissions are asked for in one request; the answers come back in
                    // onRequestPermissionsResult under code 102, in this same order.
                    ActivityCompat.requestPermissions(PermissionActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
                } else {
                    // Granted meanwhile, for example from the app's settings page
                    Intent intent=new Intent(PermissionActivity.this, Mainpage.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // finish() takes this screen off the back stack, so Back from Mainpage does
                    // not return to it.
                    finish();
                }



            }
        });

    }

    @SuppressLint("WrongConstant")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            if (requestCode == 102) {
                // Index 0 is the read permission and index 1 the write permission, matching the
                // requested array. Both must be granted to move on. If the arrays come back
                // shorter, for example empty after an interrupted request, the index throws and
                // the catch below drops it.
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                    Intent intent=new Intent(PermissionActivity.this, Mainpage.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();

                } else {
                    // shouldShowRequestPermissionRationale is false for both only after the user
                    // chose not to be asked again, so a new request would show no system dialog.
                    // Before API 23 this branch is never taken.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                            !shouldShowRequestPermissionRationale(permissions[0]) &&
                            !shouldShowRequestPermissionRationale(permissions[1])) {

                        // Permission permanently denied: offer to open the app's settings page
                        PermissionDialog.show(PermissionActivity.this, null,
                                "You must allow  to access storage on your device from Settings", "Settings",
                                "Cancel", new PermissionDialog.OnButtonClickListener() {
                            @Override
                            public void onButtonClick(int which) {
                                // which == 1 is taken as the Settings button; any other value only
                                // closes the dialog.
                                if (which == 1) {
                                    Context context = PermissionActivity.this;
                                    Intent intent = new Intent();
                                    intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                                    // The "package:" URI points the app-details screen at this
                                    // app's own entry.
                                    intent.setData(Uri.parse("package:" + context.getPackageName()));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    context.startActivity(intent);
                                }
                            }
                        });

                    } else {
                        // At least one permission was refused but can still be asked for, so
                        // tapping the button again repeats the request.
                        Toast.makeText(this, "You must allow  to access storage on your device", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Empty body, so Back does nothing and the user cannot leave this screen without granting
     * access.
     */
    @Override
    public void onBackPressed() {



    }
}
