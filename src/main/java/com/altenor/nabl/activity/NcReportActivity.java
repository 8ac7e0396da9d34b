/*
 * Shows a web page in a WebView: either an NC report, whose URL gets the application, assessor and
 * assessment ids appended, or an application preview loaded from the URL as given. The page is
 * loaded again in each onResume when a network is available, and the retry button calls onResume
 * directly to try again. Downloads that the page starts are handed to the system DownloadManager.
 */
package com.altenor.nabl.activity;

import android.app.DownloadManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.altenor.nabl.R;
import com.altenor.nabl.util.AppUtil;

public class NcReportActivity extends AppCompatActivity implements View.OnClickListener {

    private ImageView back;
    private WebView myWebView;
    private Button btnRetry;
    private TextView tvMessage,tvHeader;
    private LinearLayout linLayNetwork;
    private String url="",appId,assessmentId;
    private int assessorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nc_report);
        back = findViewById(R.id.back);
        back.setOnClickListener(this);
        linLayNetwork = findViewById(R.id.linLayNetwork);
        btnRetry = findViewById(R.id.btnRetry);
        btnRetry.setOnClickListener(this);
        tvMessage = findViewById(R.id.tvMessage);
        tvHeader=findViewById(R.id.tvHeader);
        myWebView = (WebView) findViewById(R.id.webview);
        appId = getIntent().getExtras().getString("appId");
        assessorId = getIntent().getExtras().getInt("assessorId");
        assessmentId = getIntent().getExtras().getString("assessmentId");
        url = getIntent().getExtras().getString("url");

        // The "whichButton" extra must be present, since equalsIgnoreCase is called on it
        // directly. For "nc" the parameters are appended with no separator, so the passed URL must
        // already end where parameters can start; a base ending in "report?" with appId A1,
        // assessor 7 and assessment S2 gives "report?appid=A1&assessorId=7&assessmentId=S2".
        if(getIntent().getExtras().getString("whichButton").equalsIgnoreCase("nc")){
            url = url+"appid="+appId+"&assessorId="+assessorId+"&assessmentId="+assessmentId;
            tvHeader.setText("NC Report");
        }else{
            tvHeader.setText("Application Preview");
        }

        myWebView.setWebViewClient(new WebViewClient());
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setHorizontalScrollBarEnabled(false);
        myWebView.getSettings().setDomStorageEnabled(true);
        myWebView.setWebChromeClient(new WebChromeClient() {
        });
        // Copies the WebView's cookies for the download URL and its user agent onto the request,
        // so the server sees the same session as the page; the file goes to the public Downloads
        // directory under a name guessed from the URL, Content-Disposition and MIME type.
        myWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType, long contentLength) {

                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                request.setMimeType(mimeType);
                String cookies = CookieManager.getInstance().getCookie(url);
                request.addRequestHeader("cookie", cookies);
                request.addRequestHeader("User-Agent", userAgent);
                request.setDescription("Downloading file...");
                request.setTitle(URLUtil.guessFileName(url, contentDisposition, mimeType));
                request.allowScanningByMediaScanner();
                request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, URLUtil.guessFileName(url, contentDisposition, mimeType));
                DownloadManager dm = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
                dm.enqueue(request);
                Toast.makeText(getApplicationContext(), "Downloading File", Toast.LENGTH_LONG).show();
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // An empty URL shows the preview-unavailable message with retry hidden; with a URL but no
        // network, the retry panel replaces the page.
        if (!url.equals("")&&!url.isEmpty()){
            if (AppUtil.isNetworkAvailable()) {
                myWebView.loadUrl(url);
                myWebView.setVisibility(View.VISIBLE);
                linLayNetwork.setVisibility(View.GONE);
            } else {
                myWebView.setVisibility(View.GONE);
                linLayNetwork.setVisibility(View.VISIBLE);
                tvMessage.setText("Check your connection and try again.");
            }
        }
        else{
            tvMessage.setText("No application preview available!");
            btnRetry.setVisibility(View.GONE);
            linLayNetwork.setVisibility(View.VISIBLE);
        }



    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btnRetry:
                // Retry reuses onResume's load logic instead of repeating it.
                onResume();
                break;
        }

    }
}
