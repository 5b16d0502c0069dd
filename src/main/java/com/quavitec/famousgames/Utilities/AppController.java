/*
 * Exposes the running Application as a static instance set in onCreate, and builds on first use
 * the one Volley queue that every request goes through.
 */
package com.quavitec.famousgames.Utilities;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The app's Application. It keeps one Volley request queue that the screens share through
 * getInstance().addToRequestQueue.
 */
public class AppController extends Application {

    public static AppController instance;
    public RequestQueue requestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line has run.
        instance = this;
    }

    public static synchronized AppController getInstance() {
        return instance;
    }

    /**
     * The queue is made on first use, from the application context.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // The application context keeps the queue from holding on to an activity.
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return requestQueue;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        getRequestQueue().add(request);
    }
}
