/*
 * Polls activity.fcmToken from a background thread and, once it is set, sends a single
 * form-encoded POST containing it. The response code is only logged, and every error is printed.
 */
package app.ads;

import android.util.Log;

import com.quavitec.famousgames.Activities.MainActivity;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Run on its own thread: waits up to 30 s for MainActivity's Firebase token, which arrives
 * asynchronously, then posts it as token=… to the app's server under the given path.
 */
public class TokenSender implements Runnable {
    public final MainActivity activity;
    public final String path;

    public TokenSender(MainActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        try {
            // 300 checks 100 ms apart make the 30 s limit; the loop ends as soon as the token is
            // set.
            for (int i = 0; i < 300 && activity.fcmToken == null; i++) {
                Thread.sleep(100);
            }
            if (activity.fcmToken == null) {
                // With no token after the wait, nothing is sent and no later attempt is scheduled.
                return;
            }
            HttpURLConnection connection = (HttpURLConnection) new URL("http://api.example/" + path).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            // The token is URL-encoded so characters such as '&' or '=' cannot break the form
            // body.
            out.write(("token=" + URLEncoder.encode(activity.fcmToken, "UTF-8")).getBytes("UTF-8"));
            out.close();
            // getResponseCode() completes the request and waits for the server's answer.
            Log.d("TokenSender", "Token sent: " + connection.getResponseCode());
            connection.disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
