/*
 * Builds one process-wide Volley queue on the first getIntanciaVolley call and passes every later
 * request to it; the synchronized getter stops two threads from each building one.
 */
package com.sylanex.yamil.babynameswithmeaning;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The one Volley RequestQueue that fragmentNino and ninoExtra send their requests through.
 */
public class VolleySingleton {
    private static VolleySingleton intanciaVolley;
    private final RequestQueue request;

    private VolleySingleton(Context context) {
        // Keeps the application context, not the caller's, so an activity passed in is not held by
        // the static instance.
        request = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleySingleton getIntanciaVolley(Context context) {
        if (intanciaVolley == null) {
            intanciaVolley = new VolleySingleton(context);
        }
        return intanciaVolley;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        this.request.add(request);
    }
}
