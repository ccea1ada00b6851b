/*
 * Shows a web page whose address arrives in the "url" intent extra. When "personal_info_list" is
 * true the page is not loaded directly: the address is fetched with OkHttp, the JSON reply must
 * have code 0 and a non-empty string in data, and that string is rendered as HTML with the same
 * address as base. Failures show a short toast on the UI thread. onDestroy cancels any pending
 * request and tears down the WebView.
 */
package com.belrolio.ui.help;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lingmao.common.widget.StatusBarUtil;
import com.belrolio.R;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RuleActivity extends AppCompatActivity {

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Kept so onDestroy can cancel a request still in flight.
     */
    private Call personalInfoCall;
    private WebView readRuleWb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rule);
        StatusBarUtil.setColor(this, Color.WHITE, 0);
        StatusBarUtil.setLightMode(this);
        readRuleWb = findViewById(R.id.reader_rule_wb);
        readRuleWb.getSettings().setJavaScriptEnabled(true);
        // Several settings are written more than once and the last call wins: wide viewport and
        // zoom end up false, and built-in zoom controls end up false after the call below.
        WebSettings webSettings = readRuleWb.getSettings();
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        //是否支持缩放控件
        webSettings.setBuiltInZoomControls(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptEnabled(true);
        //不允许WebView使用一些触摸操作或屏幕大小来缩放页面,不显示放大缩小按钮：
        webSettings.setUseWideViewPort(false);
        webSettings.setSupportZoom(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setNeedInitialFocus(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        String url = getIntent().getStringExtra("url");
        readRuleWb.getSettings().setBuiltInZoomControls(false);
        // The flag picks the fetch-and-render path; without it the URL is loaded straight into the
        // WebView.
        boolean personalInfoList = getIntent().getBooleanExtra("personal_info_list", false);
        if (personalInfoList) {
            loadPersonalInfo(url);
        } else {
            readRuleWb.loadUrl(url);
        }
        readRuleWb.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });

        // A plain WebViewClient keeps followed links inside this WebView rather than handing them
        // to another app.
        readRuleWb.setWebViewClient(new WebViewClient());
        findViewById(R.id.come_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * The request carries the app's appname string as a header; the reply is handled on an OkHttp
     * background thread.
     */
    private void loadPersonalInfo(String url) {
        Request request = new Request.Builder()
                .url(url)
                .header("appname", getString(R.string.appname))
                .build();
        OkHttpClient client = new OkHttpClient();
        personalInfoCall = client.newCall(request);
        personalInfoCall.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancel from onDestroy lands here; returning early avoids showing an error for
                // a screen that is closing.
                if (call.isCanceled()) {
                    return;
                }
                showPersonalInfoError();
            }

            @Override
            public void onResponse(Call call, Response response) {
                // try-with-resources closes the response on every path, including the early
                // returns.
                try (Response res = response) {
                    if (res == null || !res.isSuccessful() || res.body() == null) {
                        showPersonalInfoError();
                        return;
                    }
                    org.json.JSONObject json = new org.json.JSONObject(res.body().string());
                    Object data = json.opt("data");
                    // A missing code reads as -1, so the reply is rejected unless code is exactly
                    // 0 and data is a non-blank string.
                    if (json.optInt("code", -1) != 0
                            || !(data instanceof String)
                            || ((String) data).trim().isEmpty()) {
                        showPersonalInfoError();
                        return;
                    }
                    String html = (String) data;
                    // Views may only be touched on the UI thread, and the check skips loading once
                    // the activity is finishing or destroyed.
                    runOnUiThread(() -> {
                        if (!isFinishing() && !isDestroyed()) {
                            readRuleWb.loadDataWithBaseURL(url, html, "text/html", "UTF-8", null);
                        }
                    });
                } catch (Exception ignored) {
                    showPersonalInfoError();
                }
            }
        });
    }

    /**
     * Can be called from background threads, so the toast is posted to the UI thread and dropped
     * if the activity is closing.
     */
    private void showPersonalInfoError() {
        runOnUiThread(() -> {
            if (!isFinishing() && !isDestroyed()) {
                Toast.makeText(RuleActivity.this, "加载失败，请返回后重试", Toast.LENGTH_SHORT).show();
            }
        });
    }



    @Override
    protected void onDestroy() {
        // Cancelling first makes a pending callback fail as cancelled and return quietly.
        if (personalInfoCall != null) {
            personalInfoCall.cancel();
        }
        // The WebView is hidden, emptied and destroyed before super.onDestroy.
        if (readRuleWb != null) {
            readRuleWb.setVisibility(View.GONE);
            readRuleWb.removeAllViews();
            readRuleWb.destroy();
        }
        super.onDestroy();
    }
}
