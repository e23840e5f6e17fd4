/*
 * Hosts a full-screen web survey in an Activity, with a progress dialog covering page loads and a
 * confirmation before leaving an external page. onCreate builds a JavaScript-enabled WebView,
 * attaches the page clients a and b, loads the URL from buildUrl and shows a non-cancelable
 * progress dialog. The page clients call back through the static setLoading and onUrlChanged
 * bridges to hide it. Back presses and the up item close the screen at once when the current
 * page's host counts as internal; otherwise an abandon confirmation is shown, built from this
 * activity's copy of the string set. The Reload item shows the dialog again and reloads.
 */
package com.fenlania.internal.c;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.fenlania.internal.e;
import com.fenlania.internal.i;
import com.fenlania.internal.m.g;
import com.fenlania.sdk.TapResearchSurveyListener;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class TRSurveyActivity extends Activity {
    private final int mode = 1;
    WebView webView;
    boolean busy;
    private ProgressDialog progressDialog;
    private TapResearchSurveyListener listener;
    String pendingUrl;
    g strings;

    /**
     * The listener and string set are read once, at construction. A clone of the strings is kept,
     * and the shared object is used if cloning throws.
     */
    public TRSurveyActivity() {
        this.busy = false;
        this.listener = i.a().a;
        g tempStrings = e.a().e();
        try {
            strings = (g) tempStrings.clone();
        } catch (CloneNotSupportedException e) {
            strings = tempStrings;
        }
    }

    final String buildUrl() {
        final int asid = e.a().f().a;

        // The suffix starts with '&', so the base value is expected to already hold a query
        // string; with asid 42 the result is base + "&asid=42&version=1.2.5".
        String URL = e.a().e().a + String.format("&asid=%d&version=", asid) + "1.2.5";
        return URL;
    }

    // Lets the page clients toggle the private loading dialog.
    static void setLoading(TRSurveyActivity activity, boolean loading) {
        activity.setLoading(loading);
    }

    /**
     * While busy is set, external pages leave the dialog up. An internal page, or any page once
     * busy is clear, hides the dialog and resets busy.
     */
    private void onUrlChanged(String url) {
        boolean internal = isInternalUrl(url);

        if (busy && !internal) {
            return;
        }

        setLoading(false);

        if (busy) {
            busy = false;
        }
    }

    /**
     * Repeated calls do nothing: showing while a dialog exists, or hiding when none does, returns
     * early.
     */
    private void setLoading(boolean loading) {

        if (loading && progressDialog != null) {
            return;
        }

        if (!loading && progressDialog == null) {
            return;
        }


        if (loading) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else {
            try {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            } catch (IllegalArgumentException dismissException) {
            } catch (final Exception t) {
            } finally {
                // Clearing the reference in finally means a failed dismiss still lets the next
                // show create a new dialog.
                progressDialog = null;
            }
        }
    }

    final boolean isInternalUrl(String url) {
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // A URL without a host, such as "about:blank", counts as internal. Matching is by
        // substring, so any host containing either marker qualifies.
        return host == null || host.contains("10.0.2.2") || host.contains("tapresearch");
    }

    /**
     * Builds a name-to-value map of the query; for a repeated name only the value that
     * getQueryParameter returns is kept, and the map is sized to the count of distinct names.
     */
    final Map parseQueryParams(String url) {
        Uri uri = Uri.parse(url);

        Set<String> names = uri.getQueryParameterNames();

        Map result = new HashMap(names.size());

        Iterator<String> iterator = names.iterator();
        while (iterator.hasNext()) {
            String name = iterator.next();
            result.put(name, uri.getQueryParameter(name));
        }

        return result;
    }

    // Lets the page clients report a changed url.
    static void onUrlChanged(TRSurveyActivity activity, String url) {
        activity.onUrlChanged(url);
    }

    @Override
    public void onBackPressed() {
        String url = webView.getUrl();

        if (isInternalUrl(url)) {
            e.a().c();
            e.a().d();


            // The listener is told before finish so it hears of the close while the activity still
            // exists.
            if (listener != null) {
                listener.onSurveyModalClosed();
            }

            finish();
        } else {

            g strings = this.strings;

            String title = strings.a("abandon_alert_title");
            String message = strings.a("abandon");
            String exit = strings.a("abandon_alert_continue");
            String remain = strings.a("abandon_alert_cancel");


            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(title);
            builder.setMessage(message);

            // The neutral button carries the "cancel" label and the negative button the "continue"
            // label.
            builder.setNeutralButton(remain, new c(this));
            builder.setNegativeButton(exit, new d(this));

            AlertDialog alert = builder.create();
            alert.show();


        }
    }

    public void onCreate(Bundle savedInstanceState) {

        // The window flags and requestWindowFeature must come before setContentView, or the
        // feature request throws.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        requestWindowFeature(Window.FEATURE_ACTION_BAR);

        super.onCreate(savedInstanceState);

        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);

        // The action bar is present because FEATURE_ACTION_BAR was requested above.
        ActionBar actionBar = this.getActionBar();
        actionBar.setTitle("TapResearch");
        actionBar.setDisplayHomeAsUpEnabled(true);

        LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(viewParams);

        webView = new WebView(this);
        webView.setLayoutParams(viewParams);


        WebSettings settings = webView.getSettings();

        settings.setJavaScriptEnabled(true);


        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        webView.setVerticalScrollBarEnabled(true);
        webView.setHorizontalScrollBarEnabled(true);

        webView.setWebChromeClient(new a(this));
        webView.setWebViewClient(new b(this));

        layout.addView(webView);

        this.setContentView(layout);

        String url = buildUrl();
        webView.loadUrl(url);

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        // The dialog stays up until a page client reports a finished or changed page through the
        // static bridges.
        setLoading(true);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 1 is the id that onOptionsItemSelected checks for a reload.
        MenuItem item = menu.add(0, 1, 0, "Reload");
        item.setTitle("Reload");

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == 1) {
            setLoading(true);
            webView.reload();
        } else {
            // Any other item, including the home/up button, goes through the same exit handling as
            // Back.
            onBackPressed();
        }

        return true;
    }
}
