/*
 * Shows one web page in a WebView under a themed toolbar, taking the URL and title from the intent
 * extras "loadurl" and "toolbartitle". onCreate picks dark or light colors from the NIGHTMODE
 * flag, creates the LoadingDialog, then calls openPage. openPage enables JavaScript and installs a
 * WebViewClient. That client shows the dialog while a page loads and hides it in onPageFinished.
 * It keeps links inside this WebView and hands one URL scheme to an outside app. It refuses pages
 * whose certificate fails, telling the user why.
 */
package com.quavitec.famousgames.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.quavitec.famousgames.R;

import app.storage.AppPrefs;
import app.storage.AppUtils;
import app.storage.LoadingDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PrivacyWebViewActivity extends AppCompatActivity {

    public RelativeLayout toolbar;
    public TextView toolbarTitle;
    public WebView webView;
    /**
     * Null when the "loadurl" extra is absent.
     */
    public String pageUrl;
    /**
     * Shared by openPage and the WebViewClient callbacks; the null checks there cover calls made
     * before onCreate has created it.
     */
    public LoadingDialog loadingDialog;

    public AppPrefs prefs;
    /**
     * Boxed result of AppPrefs.isSetFlag, unboxed by the if below.
     */
    public Boolean nightMode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.lockOrientation(PrivacyWebViewActivity.this);
        try

        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_web_view_privacy);
            toolbar = (RelativeLayout) findViewById(R.id.toolbar);
            toolbarTitle = (TextView) findViewById(R.id.toolbartitle);
            webView = (WebView) findViewById(R.id.webview);

            prefs = new AppPrefs(PrivacyWebViewActivity.this);

            // This is the static typeface loaded in SplashActivity.onCreate. If the splash has not
            // run in this process it is null, and TextView then uses its default typeface.
            toolbarTitle.setTypeface(SplashActivity.ralewayFont);

            pageUrl = getIntent().getStringExtra("loadurl");

            toolbarTitle.setText(getIntent().getStringExtra("toolbartitle"));


            nightMode = AppPrefs.isSetFlag("NIGHTMODE");
            if (nightMode) {

                // Each theme branch has its own try, so a failing color lookup only skips the
                // styling and the page still opens.
                try {
                    applyStatusBarColor("#000000");
                    toolbarTitle.setTextColor(getResources().getColor(R.color.darktoolbartoolbartext));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.darktoolbar));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {

                try {
                    applyStatusBarColor("#0714cc");
                    toolbarTitle.setTextColor(getResources().getColor(R.color.lighttoolbartoolbartext));
                    toolbar.setBackgroundColor(getResources().getColor(R.color.lighttoolbar));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Must exist before openPage, which shows it right away.
            loadingDialog = new LoadingDialog(PrivacyWebViewActivity.this);

            openPage(pageUrl);
        } catch (
                Exception e) {
            // One try wraps all of setup; an exception stops the remaining steps and leaves the
            // activity showing whatever was already set.
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {

        try {
            // Back starts MainActivity and finishes this screen instead of stepping back through
            // the WebView's page history.
            Intent intent = new Intent(PrivacyWebViewActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Applies settings and the client on each call, then loads the parameter, which onCreate fills
     * from the pageUrl field.
     */
    public final void openPage(String pageUrl) {
        try {

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
            Date date = new Date();
            // Prints the current time to standard output as a load trace.
            System.out.println(dateFormat.format(date));

            if (loadingDialog != null) {
                // Stays visible until onPageFinished dismisses it.
                loadingDialog.show();
            }


            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webSettings.setJavaScriptEnabled(true);
            // Scripts may open new windows without a user gesture.
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                    // No dialog is built while the activity is finishing, since it could not be
                    // attached to a closing window.
                    if (!isFinishing()) {

                        final AlertDialog.Builder builder = new AlertDialog.Builder(PrivacyWebViewActivity.this);
                        String message = "SSL Certificate error.";
                        // Only the primary error chooses the text; any other code keeps the
                        // generic message set above.
                        switch (error.getPrimaryError()) {
                            case SslError.SSL_NOTYETVALID:
                                message = "The certificate is not yet valid.";
                                break;
                            case SslError.SSL_EXPIRED:
                                message = "The certificate has expired.";
                                break;
                            case SslError.SSL_IDMISMATCH:
                                message = "The certificate Hostname mismatch.";
                                break;
                            case SslError.SSL_UNTRUSTED:
                                message = "The certificate authority is not trusted.";
                                break;
                        }
                        // The page is not loaded over a certificate that fails; the dialog says why
                        builder.setTitle("SSL Certificate Error");
                        builder.setMessage(message + " The page can't be opened safely.");
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Both buttons cancel the handler, so either one just closes the
                                // dialog.
                                handler.cancel();

                            }
                        });

                        builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handler.cancel();
                            }
                        });

                        if (!isFinishing()) {
                            builder.create().show();
                        }
                    }

                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    try {
                        // URLs with this scheme open in an outside app via ACTION_VIEW and are
                        // never loaded here. If no app can take them, startActivity throws, the
                        // catch below logs it, and nothing loads.
                        if (url != null && url.startsWith("whatsapp://")) {
                            view.getContext().startActivity(
                                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            return true;
                        }

                        if (loadingDialog != null) {
                            loadingDialog.show();
                        }
                        // Every other URL is loaded in this same WebView, and the dialog is shown
                        // again for the new page.
                        view.loadUrl(url);
                        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
                        Date date = new Date();
                        System.out.println(dateFormat.format(date));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // True even after an exception, so the WebView never loads the URL on its own.
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {

                    if (loadingDialog != null) {
                        // The isShowing check avoids dismissing an already hidden dialog when
                        // onPageFinished fires more than once.
                        if (loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                }
            });
            webView.loadUrl(pageUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies a "#RRGGBB" color to the status bar on API 21 and up; older versions keep their
     * default. Color.parseColor throws on a malformed string, which the callers' try blocks catch.
     */
    public void applyStatusBarColor(String color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            Window w = getWindow();
            int c = Color.parseColor(color);
            // The system-bar-background flag is cleared only when both the new status color and
            // the navigation bar are black; otherwise it is set, which setStatusBarColor needs to
            // take effect. For example, "#000000" with a black navigation bar clears it, while
            // "#0714cc" always sets it.
            if (c == Color.BLACK && w.getNavigationBarColor() == Color.BLACK) {
                w.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            w.setStatusBarColor(c);
        }
    }


}
