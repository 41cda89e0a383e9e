// Stand-in for Google Play services' InstanceID: the push service can't be had, so the token is made on the device.
package com.google.android.gms.iid;

import android.content.Context;

import java.util.UUID;

public class InstanceID {
    public static InstanceID getInstance(Context context) {
        return new InstanceID();
    }

    /**
     * Unlike Play services, never blocks or throws.
     */
    public String getToken(String authorizedEntity, String scope) {
        return authorizedEntity + ":" + UUID.randomUUID();
    }
}
