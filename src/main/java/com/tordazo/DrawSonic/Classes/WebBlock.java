/*
 * Loads a URL into a WebView that stays hidden until the loaded page is judged free of errors,
 * then shows it. setWebViewApp configures the view, starts the load and installs a WebViewClient.
 * That client sends main-frame load errors to errorKnife and each finished page to errorCleaner.
 * errorCleaner combines connectivity, page-title and stored-error checks to decide visibility. In
 * alert mode the code stored by errorKnife also counts and a clean page is stretched to fill its
 * parent; otherwise the outcome is also published through the static isVisible.
 */
package com.tordazo.DrawSonic.Classes;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.http.SslError;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

public class WebBlock {

    Activity activity;
    WebView webView;
    String url;
    /**
     * The Boolean is unboxed in errorCleaner and errorKnife, so it must not be null.
     */
    Boolean isAlert;

    public WebBlock(Activity activity, WebView webView, String url, Boolean isAlert) {
        this.activity = activity;
        this.webView = webView;
        this.url = url;
        this.isAlert = isAlert;
    }

    public void setWebViewApp(){
        webView.clearHistory();
        webView.clearFormData();
        // The cache, history and form data are cleared before the load, so the page is fetched
        // fresh rather than from earlier sessions.
        webView.clearCache(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadUrl(url);
        webView.bringToFront();
        // The view is hidden from the start. Only errorCleaner, after the page finishes, can make
        // it visible.
        webView.setVisibility(View.GONE);

        WebViewClient webViewClient = new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // A link stays in the WebView only when its host equals the stored url string
                // exactly. Every other link is handed to an external app through ACTION_VIEW, and
                // it is dropped if no app can open it.
                if (url.equals(request.getUrl().getHost())) {
                    view.loadUrl(request.getUrl().toString());
                    return false;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {}
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Only a failed page counts; a failed image or script on it does not.
                if (request.isForMainFrame()) {
                    errorKnife(view, error.getErrorCode());
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                // The page title serves as the error signal, because error pages tend to carry a
                // status code or a known phrase in their title.
                final String errorTitle = webView.getTitle();
                errorCleaner(errorTitle);
            }
        };

        try{
            webView.setWebViewClient(webViewClient);
        }catch (Exception e){
            Log.d("WEB_ERROR","Set WebView Error: "+e);
        }
    }

    /**
     * Each check returns 0 for fine and 1 for an error. For example, when the device is offline
     * errorIntNET is 1, so the view is hidden whatever the title says.
     */
    public void errorCleaner(String loadingResult){
        int errorIntNET = networConnect();
        int errorIntEN =  errorNumber(loadingResult);
        int errorIntEW = errorWord(loadingResult);
        // errorKnifeAdapter runs on every call, not only in alert mode. When a code is stored it
        // consumes that code and also hides and shrinks the view as a side effect.
        int errorAdapter = errorKnifeAdapter();

        if (isAlert) {
            if (errorIntNET == 0 && errorIntEN == 0 && errorIntEW == 0 && errorAdapter == 0){
                webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
                webView.setVisibility(View.VISIBLE);
            }else {
                webView.setVisibility(View.GONE);
            }
        }else if (errorIntNET == 0 && errorIntEN == 0 && errorIntEW == 0){
            webView.setVisibility(View.VISIBLE);
            isVisible = true;
        }else{
            webView.setVisibility(View.GONE);
            isVisible = false;
        }
    }

    /**
     * isVisible is shared by all instances and is null until errorCleaner runs in non-alert mode.
     */
    public static Boolean isVisible;

    public int networConnect(){
        boolean isConnected;
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as connected here.
        isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        Log.d("WEB_ERROR","Internet connection: "+isConnected);
        if (isConnected) {
            return 0;
        }else {
            return 1;
        }
    }

    public int errorNumber(String title){
        Log.d("WEB_ERROR","WebBlok Section 1: "+title);
        int errorInt = 0;
        try {
            // A title whose first three characters parse as an integer counts as an error: "404
            // Not Found" gives 1, while "Sonic" gives 0. A null title or one shorter than three
            // characters throws and gives 0.
            errorInt = Integer.parseInt(title.substring(0, 3));
            Log.d("WEB_ERROR","WebBlok Section 1 (parseInt): "+errorInt);
            return 1;
        } catch (Exception ignored) {
            return 0;
        }
    }

    public int errorWord(String title){
        Log.d("WEB_ERROR","WebBlok Section 2: "+title);
        // No title is no error. Matching is exact and case-sensitive, so titles must match these
        // strings character for character.
        if (title == null){
            return 0;
        } else if (title.equals("Unknown Host")){
            return 1;
        } else if (title.equals("Wildcard Address")) {
            return 1;
        } else if (title.equals("Loopback Address")) {
            return 1;
        } else if (title.equals("Private Network Address")) {
            return 1;
        } else if (title.equals("Multicast Address")) {
            return 1;
        } else if (title.equals("Link Local Adress")) {
            return 1;
        } else if (title.equals("TCP Connection Failed")) {
            return 1;
        } else if (title.equals("Redirect Loop Detected")) {
            return 1;
        } else if (title.equals("Node Unavailable")) {
            return 1;
        } else {
            return 0;
        }
    }

    String errorCodeText;
    public void errorKnife(WebView view, int errorCode){
        if (errorCode <= -20 && errorCode >= 50){
            Log.d("WEB_ERROR","WebBlok Section 3: "+errorCode);
        }else{
            if (isAlert) {
                // The code is stored as text and read back, once, by errorKnifeAdapter on the next
                // errorCleaner call.
                errorCodeText = errorCode+"";
            } else {
                webView.setVisibility(View.GONE);
                // Outside alert mode the failed page is replaced with a blank one right away, so
                // its error content is not left loaded.
                view.loadUrl("about:blank");
            }

            Log.d("WEB_ERROR","WebBlok Section 3: "+errorCode);
        }
    }

    public int errorKnifeAdapter(){
        int errorCode = 0;
        try{
            // Parsing succeeds only after errorKnife has stored a code in alert mode; while
            // errorCodeText is null this throws and 0 is returned.
            errorCode = Integer.parseInt(errorCodeText);
            errorCodeText = null;
            // This undoes the MATCH_PARENT size set by errorCleaner, so a failed alert view takes
            // no space.
            webView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            webView.setVisibility(View.GONE);
            Log.d("WEB_ERROR","WebBlok Section 5: "+errorCode);
            return 1;
        }catch (Exception ignored){}
        return 0;
    }
}
