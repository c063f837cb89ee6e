/*
 * Shows web content in a WebView, chosen by the "Type" intent extra. "TERM_CONDITIONS" loads a
 * terms page picked by the user's offer type, and "WEB_URL" loads the address passed in the
 * "WEB_URL" extra, zoomed out to fit the screen. With no Type at all, the bundled
 * termsandconditions.html asset is rendered. Both network branches first check connectivity and
 * show an alert if there is none. Each installs a WebViewClient that shows a cancelable progress
 * dialog while a page loads. A Type value other than these two leaves the WebView empty.
 */
package com.ss.sportido.activity.wallet;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ss.sportido.R;
import com.ss.sportido.constants.UserPreferences;
import com.ss.sportido.utilities.CustomAlert;
import com.ss.sportido.utilities.CustomProgressBar;
import com.ss.sportido.utilities.NetworkCheck;
import com.ss.sportido.utilities.Utilities;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class WebContentActivity extends AppCompatActivity {

  private TextView tv_head;
  private ImageView close_img;
  private WebView tc_webView;
  private Context mContext;
  private ProgressDialog progress;
  private UserPreferences pref;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_web_content);
    initElements();
  }

  private void initElements() {
    mContext = this;
    pref = new UserPreferences(getApplicationContext());
    Utilities.ChangeStatusBarHome(this);

    progress = CustomProgressBar.createProgressDialog(mContext);
    // Created and hidden at once. Page loads use their own per-client dialogs.
    progress.dismiss();

    tv_head = findViewById(R.id.tv_head);
    close_img = findViewById(R.id.close_img);
    close_img.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Close calls finish directly, so the slide-out animation in onBackPressed does not play
        // here.
        finish();
      }
    });

    tc_webView = findViewById(R.id.tc_webview);

    // The null check must come first, because equalsIgnoreCase is called on the extra in both
    // branches below.
    if (getIntent().getStringExtra("Type") != null) {
      if (getIntent().getStringExtra("Type").equalsIgnoreCase("TERM_CONDITIONS")) {
        tv_head.setText("Terms & Conditions");
        WebSettings settings = tc_webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        tc_webView.setWebViewClient(new WebViewClient() {
          // Each client keeps only the latest dialog. Every page start, redirects included,
          // dismisses the earlier one and shows a new one.
          ProgressDialog prDialog;

          @Override
          public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // No dialog is shown while the activity is finishing, since showing one on a closing
            // window can fail. The super call is skipped in that case too.
            if (!isFinishing()) {
              if (prDialog != null) {
                prDialog.dismiss();
              }
              prDialog = ProgressDialog.show(mContext, null, "Loading, please wait...");
              prDialog.setCancelable(true);
              super.onPageStarted(view, url, favicon);
            }
          }

          @Override
          public void onPageFinished(WebView view, String url) {

            // prDialog is null when a page finishes without a start that showed a dialog, for
            // example when the activity was already finishing.
            if (prDialog != null) {
              prDialog.dismiss();
            }
            super.onPageFinished(view, url);
          }
        });
        // The terms heading is only set in this branch; the WEB_URL and asset paths keep the
        // layout's heading.
        if (NetworkCheck.isNetworkAvailable(mContext)) {
          // Terms page depends on the user's offer type
          if (pref.getUserOfferType().equalsIgnoreCase("0"))
            tc_webView.loadUrl("https://www.termshost.example/terms1");
          else if (pref.getUserOfferType().equalsIgnoreCase("1"))
            tc_webView.loadUrl("https://www.termshost.example/terms2");
          else if (pref.getUserOfferType().equalsIgnoreCase("2"))
            tc_webView.loadUrl("https://www.termshost.example/terms3");
          else if (pref.getUserOfferType().equalsIgnoreCase("3"))
            tc_webView.loadUrl("https://www.termshost.example/terms4");
          else tc_webView.loadUrl("https://www.termshost.example/terms");
        } else {
          // Nothing is loaded, so the WebView stays blank behind the alert.
          CustomAlert.getNetworkAlert(this);
        }
      } else if (getIntent().getStringExtra("Type").equalsIgnoreCase("WEB_URL")) {
        WebSettings settings = tc_webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setBuiltInZoomControls(true);
        // With an initial scale of 1, overview mode and a wide viewport, the page opens zoomed out
        // to fit the screen width. Built-in zoom still lets the user zoom in.
        tc_webView.setInitialScale(1);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        tc_webView.setWebViewClient(new WebViewClient() {
          // Same dialog handling as the terms client: the dialog is replaced on each page start
          // and dismissed on finish.
          ProgressDialog prDialog;

          @Override
          public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!isFinishing()) {
              if (prDialog != null) {
                prDialog.dismiss();
              }
              prDialog = ProgressDialog.show(mContext, null, "Loading, please wait...");
              prDialog.setCancelable(true);
              super.onPageStarted(view, url, favicon);
            }
          }

          @Override
          public void onPageFinished(WebView view, String url) {

            if (prDialog != null) {
              prDialog.dismiss();
            }
            super.onPageFinished(view, url);
          }
        });
        if (NetworkCheck.isNetworkAvailable(mContext)) {
          // Without a WEB_URL extra the WebView stays empty, with no alert shown.
          if (getIntent().getStringExtra("WEB_URL") != null)
            tc_webView.loadUrl(getIntent().getStringExtra("WEB_URL"));
        } else {
          CustomAlert.getNetworkAlert(this);
        }
      }
    } else {
      // try-with-resources closes the reader and the asset stream even when reading fails.
      try (InputStream is = getApplicationContext().getResources()
            .getAssets()
            .open("termsandconditions.html");
           BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {

        StringBuilder out = new StringBuilder();
        String line;
        while ((line = reader.readLine()) != null) {
          out.append(line);
          // readLine drops line endings, so a newline is added back to keep the source lines
          // apart, which matters inside preformatted HTML.
          out.append("\n");
        }

        // The HTML is passed in as a string with no base URL, so it is not loaded from the asset's
        // own location.
        tc_webView.loadDataWithBaseURL(null, out.toString(), "text/html", "UTF-8", null);
      } catch (Exception e) {
        // A missing or unreadable asset is only logged and leaves the WebView blank.
        Log.e("WebContentActivity", "Load assets/termsandconditions.html", e);
      }
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Respond to the action bar's Up/Home button
    switch (item.getItemId()) {
      case android.R.id.home:
        onBackPressed();
        break;
    }
    // The super result is returned even after handling Home, so default menu handling still runs.
    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onBackPressed() {
    // Plays the reverse of the slide-in animation used when opening screens.
    super.onBackPressed();
    overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
  }
}
