/*
 * Fetches a list of names from a web service for the gender saved in preferences, shows them in a
 * RecyclerView, and opens a detail screen for a tapped name. onCreateView reads the gender and
 * language codes from the "Favoritos" preferences, loads an interstitial ad and calls
 * cargarWebService. That method shows a progress dialog and queues a GET request, with this
 * fragment as both the success and the error listener. onResponse turns each entry of the
 * "nombres" array into a listaGeneral and attaches a listaRecycler adapter. It also registers a
 * tap handler that may show the ad and sends the tapped entry's fields to ninoExtra;
 * onErrorResponse hides the dialog and shows a toast.
 */
package com.sylanex.yamil.babynameswithmeaning;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class fragmentNino extends Fragment implements Response.ErrorListener, Response.Listener<JSONObject> {
    private OnFragmentInteractionListener mListener;
    /**
     * Gender code from the "Favoritos" preferences, "M" when unset; it is sent as the Genero query
     * parameter.
     */
    String GENERO;
    /**
     * Language code, "EN" when unset; only "ES" and "EN" put a description into the detail intent.
     */
    String LENGUAJE;
    /**
     * Shared by the loading step and the tap handler, which replaces it with a new dialog on each
     * tap.
     */
    ProgressDialog dialog;
    RecyclerView recyclerView;
    /**
     * Holds entries in the order the response lists them, so an adapter position is also an index
     * into this list.
     */
    ArrayList<listaGeneral> listaGeneral;
    private InterstitialAd mInterstitialAd;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {// Inflate the layout for this fragment
        View vista = inflater.inflate(R.layout.fragment_fragment_nino, container, false);

        MobileAds.initialize(getContext(),
                "ca-app-pub-0000000000000000~1111111111");

        mInterstitialAd = new InterstitialAd(Objects.requireNonNull(getContext()));
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/3333333333");
        // The first ad is requested at once so it may be ready by the first tap; onAdClosed below
        // requests the next one after each ad is closed.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());


        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


        SharedPreferences SGeneroNombre = Objects.requireNonNull(getContext()).getSharedPreferences("Favoritos", Context.MODE_PRIVATE);
        GENERO = SGeneroNombre.getString("Genero", "M");
        LENGUAJE = SGeneroNombre.getString("Lenguaje", "EN");
        recyclerView = vista.findViewById(R.id.recycler);
        recyclerView.setHasFixedSize(true);
        // Created before the request is queued, because onResponse appends to it.
        listaGeneral = new ArrayList<>();
        // The request runs asynchronously, so the list is filled and the adapter attached only
        // after this method has returned the view.
        cargarWebService();
        return vista;
    }
    /**
     * The progress dialog shown here is hidden when the list arrives or the request fails.
     */
    private void cargarWebService() {
        dialog = new ProgressDialog(getContext());
        dialog.setMessage("Consultando lista");
        dialog.show();

        // Example: with "F" saved as Genero, the query ends in Genero=F.
        String url = "http://names.example/bebes/consulta.php?Genero=" + GENERO;

        // Passing this twice routes success to onResponse and failure to onErrorResponse; the null
        // body means the GET sends no JSON.
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, this, this);
        VolleySingleton.getIntanciaVolley(getContext()).addToRequestQueue(jsonObjectRequest);
    }
    @Override
    public void onErrorResponse(VolleyError error) {
        dialog.hide();
        Toast.makeText(getContext(), "ERROR", Toast.LENGTH_SHORT).show();
        Log.i("ERROR", error.toString());

    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray json = response.optJSONArray("nombres");
        try {
            for (int i = 0; i < json.length(); i++) {
                listaGeneral Lista= new listaGeneral();
                JSONObject jsonObject;
                // getJSONObject throws JSONException when an element is not an object, which jumps
                // to the catch and skips attaching the adapter.
                jsonObject = json.getJSONObject(i);

                // optString gives an empty string for a missing key, so these fields are set to ""
                // rather than null.
                Lista.setNombre(jsonObject.optString("Nombre"));
                Lista.setDescEs(jsonObject.optString("DescEs"));
                Lista.setDescIn(jsonObject.optString("DescIn"));
                Lista.setOrigen(jsonObject.optString("Origen"));
                Lista.setLike(jsonObject.optString("Like"));
                Lista.setGenero(jsonObject.optString("Genero"));
                Lista.setDislike(jsonObject.optString("Dislike"));
                Lista.setIdNombre(jsonObject.optString("idNombre"));


                listaGeneral.add(Lista);
            }


            // The dialog is hidden only after every entry has been parsed.
            dialog.hide();

            // The adapter gets this same list object, so its positions match the indices of
            // listaGeneral.
            listaRecycler adapter = new listaRecycler(listaGeneral, getContext());
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);

            // Registering after setAdapter still works, because listaRecycler looks up its
            // listener at tap time.
            adapter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog = new ProgressDialog(getContext());
                    dialog.setMessage("Cargando datos");
                    dialog.show();

                    // If the ad has not finished loading, the tap goes straight to the detail
                    // screen.
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }

                    Intent intent = new Intent(getContext(), ninoExtra.class);
                    // getChildAdapterPosition maps the tapped row view back to its index; for
                    // example, tapping the third row reads listaGeneral.get(2).
                    intent.putExtra("Nombre", listaGeneral.get(recyclerView.getChildAdapterPosition(view)).getNombre());
                    intent.putExtra("Like", listaGeneral.get(recyclerView.getChildAdapterPosition(view)).getLike());
                    intent.putExtra("Dislike", listaGeneral.get(recyclerView.getChildAdapterPosition(view)).getDislike());
                    intent.putExtra("Origen", listaGeneral.get(recyclerView.getChildAdapterPosition(view)).getOrigen());
                    intent.putExtra("idNombre", listaGeneral.get(recyclerView.getChildAdapterPosition(view)).getIdNombre());
                    intent.putExtra("Genero", listaGeneral.get(recyclerView.getChildAdapterPosition(view)).getGenero());

                    // The chosen description always travels under the key "DescEs": DescEs for
                    // "ES", DescIn for "EN", and no description for any other code.
                    if (LENGUAJE.equals("ES")) {
                        intent.putExtra("DescEs", listaGeneral.get(recyclerView.getChildAdapterPosition(view)).getDescEs());
                    }
                    if (LENGUAJE.equals("EN")) {
                        intent.putExtra("DescEs", listaGeneral.get(recyclerView.getChildAdapterPosition(view)).getDescIn());
                    }

                    startActivity(intent);
                    // The dialog is hidden right after the detail activity is started.
                    dialog.hide();
                }
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
