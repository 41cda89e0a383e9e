/*
 * Fetches a GCM token into the static gcmtoken, then mounts the web fragment as the screen's
 * content on a fresh start only.
 */
package com.zalreto.zalreto;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.iid.InstanceID;

public class MainActivity extends Activity {
    static final String SENDER_ID = "482617390512";
    static String gcmtoken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gcmtoken = InstanceID.getInstance(this).getToken(SENDER_ID, "GCM");
        // On restore the FragmentManager re-creates the fragment itself, so adding it here too
        // would stack a second one.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(android.R.id.content, new PlaceholderFragment()).commit();
        }
    }
}
