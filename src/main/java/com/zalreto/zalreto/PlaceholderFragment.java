/*
 * Fills the screen with a JavaScript-enabled WebView that opens URLhome and exposes a bridge to
 * pages as window.Android. The static flags are one-shot requests raised before a navigation: when
 * the next page finishes, hacerLogin calls the bridge's facelogin, and hacerPostLogin runs
 * postLogin in the page with usuarioJSON.
 */
package com.zalreto.zalreto;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PlaceholderFragment extends Fragment {
    static String URLhome = "https://app-host.example/";
    static boolean hacerPostLogin;
    static String usuarioJSON;
    static boolean hacerLogin;
    static String lastUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView myWebView = new WebView(getActivity());
        myWebView.getSettings().setJavaScriptEnabled(true);
        final WebAppInterface bridge = new WebAppInterface(getActivity(), myWebView);
        myWebView.addJavascriptInterface(bridge, "Android");
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // Each flag is cleared before acting, so its action runs after one page load only.
                if (hacerLogin) {
                    hacerLogin = false;
                    bridge.facelogin();
                }
                if (hacerPostLogin) {
                    hacerPostLogin = false;
                    // usuarioJSON is pasted raw as the argument and must be a valid script
                    // expression, e.g. {"id":7} gives javascript:postLogin({"id":7}).
                    view.loadUrl("javascript:postLogin(" + usuarioJSON + ")");
                }
            }
        });
        myWebView.loadUrl(URLhome);
        return myWebView;
    }
}
