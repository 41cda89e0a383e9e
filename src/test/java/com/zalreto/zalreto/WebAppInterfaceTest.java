/*
 * Robolectric tests that build MainActivity, take the fragment's WebView from the content view and
 * the bridge registered as "Android", then call bridge methods and check the loaded URL, the
 * started intent, the login log entry or the activity finishing.
 */
package com.zalreto.zalreto;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebAppInterfaceTest {
    MainActivity activity;
    WebView webView;
    WebAppInterface bridge;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The fragment's WebView is the first child of android.R.id.content.
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        bridge = (WebAppInterface) shadowOf(webView).getJavascriptInterface("Android");
    }

    String loaded() {
        // Bridge calls may post loads to the main looper; idling it runs them before the last URL
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastLoadedUrl();
    }

    String started() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Null when nothing was started, as llamar with empty phone and email expects; otherwise
        // action and data joined by one space.
        return intent == null ? null : intent.getAction() + " " + intent.getDataString();
    }

    String finished() {
        // No real page loads here, so onPageFinished is called by hand, then any URL it queued is
        // returned.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, loaded());
        return loaded();
    }

    boolean loginAsked() {
        // A login request shows up only as its permission list logged under the LoginManager tag.
        return ShadowLog.getLogsForTag("LoginManager").toString().contains("[email, public_profile]");
    }

    @Test
    public void start_loadsHomeWithToken() {
        assertEquals("https://app-host.example/", loaded());
        // The token must be SENDER_ID, a colon, then at least one character.
        assertTrue(bridge.getgcmtoken().matches(MainActivity.SENDER_ID + ":.+"));
    }

    @Test
    public void llamar() {
        bridge.llamar("1145678900", "info@example.com");
        assertEquals(Intent.ACTION_DIAL + " tel:1145678900", started());
        // A phone of one space must fall back to an email intent with a preset subject.
        bridge.llamar(" ", "info@example.com");
        assertTrue(started().startsWith(Intent.ACTION_SENDTO + " mailto:info@example.com?subject=Contacto%20desde%20ZalretoApp"));
        bridge.llamar("", "");
        assertNull(started());
    }

    @Test
    public void navegar() {
        bridge.navegar("-34.6", "-58.4", "Corrientes 1234");
        assertEquals(Intent.ACTION_VIEW + " geo:-34.6,-58.4?q=Corrientes%201234%2C%20Buenos%20Aires", started());
    }

    @Test
    public void gohome() {
        // Leaving home first means the home URL read next can only come from the bridge call.
        webView.loadUrl("about:blank");
        bridge.gohome();
        assertEquals(PlaceholderFragment.URLhome, loaded());
    }

    @Test
    public void gotopagina_logsInOncePageLoaded() {
        bridge.gotopagina();
        assertEquals("https://app-host.example/facelogin.html", loaded());
        assertFalse(loginAsked());
        finished();
        assertTrue(loginAsked());
        // The static flag must be false again, or the next page load would ask for login a second
        // time.
        assertFalse(PlaceholderFragment.hacerLogin);
    }

    @Test
    public void facebooklogin_postsUserOnceHomeLoaded() {
        webView.loadUrl("about:blank");
        bridge.facebooklogin("{\"id\":7}");
        assertEquals(PlaceholderFragment.URLhome, loaded());
        // finished() returns the URL queued by onPageFinished, here the postLogin call with the
        // JSON inserted unchanged.
        assertEquals("javascript:postLogin({\"id\":7})", finished());
        assertFalse(PlaceholderFragment.hacerPostLogin);
    }

    @Test
    public void facelogin() {
        bridge.facelogin();
        assertTrue(loginAsked());
    }

    @Test
    public void salir() {
        bridge.salir();
        assertTrue(activity.isFinishing());
    }
}
