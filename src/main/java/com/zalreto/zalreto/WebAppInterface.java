/*
 * Bridges JavaScript in a WebView to native Android actions: page scripts can call each public
 * annotated method to dial or mail a contact, open a map location, read a push token, close the
 * activity, start a Facebook login or show a toast. Methods that change the page post their
 * loadUrl through the WebView so it runs on the UI thread rather than the bridge thread. Login
 * state is handed over through static fields on PlaceholderFragment.
 */
package com.zalreto.zalreto;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.login.LoginManager;

import java.util.Arrays;

public class WebAppInterface {
    Context mContext;
    /**
     * Only the two-argument constructor sets this; facebooklogin, gohome and gotopagina post to
     * it, so with the one-argument constructor their exception is swallowed by their catch.
     */
    WebView myWebView;

    /** Instantiate the interface and set the context */
    WebAppInterface(Context c) {

        mContext = c;
    }

    WebAppInterface(Context c, WebView wv) {

        mContext = c;
        myWebView = wv;
    }

    /** Dial the phone number if given, otherwise compose an e-mail to the address */
    @JavascriptInterface
    public void llamar(String tel,String mail) {
        try {
            // A blank or whitespace-only number falls through to the e-mail branch; a null number
            // throws here and is only logged by the outer catch.
            if (tel.trim().length() > 0) {
                Intent dial = new Intent(Intent.ACTION_DIAL);
                dial.setData(Uri.parse("tel:" + tel));
                mContext.startActivity(dial);

            } else {
                if (mail.trim().length() > 0) {
                    String subject = "Contacto desde ZalretoApp";
                    String mensaje = "Mensaje:";
                    String uristring="mailto:"+mail+"?subject=" + Uri.encode(subject) +"&body=" +Uri.encode(mensaje);
                    try {
                        Intent intent = new Intent(Intent.ACTION_SENDTO);
                        intent.setData(Uri.parse(uristring));
                        mContext.startActivity(intent);
                    }
                    catch (Exception e){
                        // Reached when no app handles ACTION_SENDTO; the same subject, text and
                        // address go out as an rfc822 send through a chooser so any mail-capable
                        // app can be picked.
                        Intent intent = new Intent(Intent.ACTION_SEND);

			        intent.setType("message/rfc822");
                        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
                        intent.putExtra(Intent.EXTRA_TEXT, mensaje);
                        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{mail});
                        final Intent chooser = Intent.createChooser(intent,null);
                        mContext.startActivity(chooser);
                    }


                }}
        } catch (Exception e) {
            Log.e("Fragment", e.getLocalizedMessage());
        }
    }
    @JavascriptInterface
    public void navegar(String latitud, String longitud,String direccion) {
        try {
            // The city is appended to the free-text query; the coordinates centre the map, e.g.
            // geo:-34.6,-58.4?q=Corrientes%201234%2C%20Buenos%20Aires.
            String dire = Uri.encode(direccion+", Buenos Aires");
            // Create a Uri from an intent string. Use the result to create an Intent.
            Uri gmmIntentUri = Uri.parse("geo:"+latitud+","+longitud+"?q="+dire);

// Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);

// Attempt to start an activity that can handle the Intent

                mContext.startActivity(mapIntent);



        }
        catch (Exception e){

        }
    }
    @JavascriptInterface
    public String getgcmtoken() {
        // Read at call time, so the page gets whatever value the static field holds at that
        // moment.
        return MainActivity.gcmtoken;}

    @JavascriptInterface
    public void facebooklogin(String usuarioJSON) {
        try{
            // Both values are set before the reload is posted, so they are already in place when
            // the home URL starts loading.
            PlaceholderFragment.hacerPostLogin=true;
            PlaceholderFragment.usuarioJSON=usuarioJSON;
            myWebView.post(new Runnable() {
                public void run() {
                    myWebView.loadUrl(PlaceholderFragment.URLhome);
                }
            });
        }  catch (Exception e){
        }
    }
    @JavascriptInterface
    public void salir() {
        try{
            ((Activity)mContext).finish();
        }
        catch(Exception e){
        }
    }
    @JavascriptInterface
    public void gohome() {
        try{
            myWebView.post(new Runnable() {
                public void run() {
                    myWebView.loadUrl(PlaceholderFragment.URLhome);
                }
            });
        }
        catch(Exception e){
        }
    }
    @JavascriptInterface
    public void facelogin() {
        try{
            // Asks only for the email and public_profile read permissions, and also needs an
            // Activity context.
            LoginManager.getInstance().logInWithReadPermissions((Activity)mContext, Arrays.asList("email", "public_profile"));
        }
        catch(Exception e){

        }
    }
    @JavascriptInterface
    public void gotopagina() {
        try{
            // As in facebooklogin, the flags are stored before the page switch is posted.
            PlaceholderFragment.hacerLogin=true;
            PlaceholderFragment.lastUrl="facebook";
            myWebView.post(new Runnable() {
                public void run() {
                    myWebView.loadUrl("https://app-host.example/facelogin.html");
                }
            });

        }
        catch(Exception e){

        }
    }

    @JavascriptInterface
    public void showToast(String toast) {
        try{
            Toast mtoast = Toast.makeText(mContext, toast, Toast.LENGTH_SHORT);
            View view = mtoast.getView();
            // Restyles the standard toast view with the app's drawable before it is shown.
            view.setBackgroundResource(R.drawable.button_gplus_gb);
            TextView text = view.findViewById(android.R.id.message);
            mtoast.show();
            Vibrator vibrator = (Vibrator) mContext.getSystemService(Context.VIBRATOR_SERVICE);
        }
        catch(Exception e){

        }
    }
}
