/*
 * Ends its own task from onCreate, removing it from the recents list as well, so this screen shows
 * nothing.
 */
package com.quavitec.famousgames.market;

import android.app.Activity;
import android.os.Bundle;

/**
 * Closes the app. Exit_Activity starts it in a cleared task, so finishing it leaves nothing open.
 */
public class ExitActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishAndRemoveTask();
    }
}
