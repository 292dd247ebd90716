/*
 * Shows one name's details taken from the intent extras and lets the user like or dislike it once,
 * or toggle it as a favourite. Each action is recorded in the "Votos" shared preferences and
 * POSTed to a server by enviarVoto. Every click handler sets TIPO before calling enviarVoto, whose
 * parameter map reads TIPO together with the other string fields. Creation requires "Like" and
 * "Dislike" extras holding integer strings, because both are parsed in onCreate. The favourite
 * action also requires a stored "UserIden" other than "NO".
 */
package com.sylanex.yamil.babynameswithmeaning;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ninoExtra extends Activity {
    TextView titulo, descripcion, origen;
    Button volver, favoritos,like,dislike;
    AdView mAdView;
    /**
     * Copies of the extras and preference values. getParams reads them only when Volley asks for
     * the request body, after enviarVoto has returned.
     */
    String LOGIN,Favorito,IDEN,IDNombre,TIPO,NOMBRE,DESCES,DESCIN,ORIGEN,GENERO,LIKE,DISLIKE;
    /**
     * Counts shown after a vote, computed once up front; for example, a "Like" extra of "12" gives
     * 13.
     */
    int likeMasUno,dislikeMasUno;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.ninoextra);

        //Anuncio
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.LARGE_BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        titulo = findViewById(R.id.titulo);
        descripcion = findViewById(R.id.descripcion);
        origen = findViewById(R.id.origen);
        volver = findViewById(R.id.volver);
        favoritos = findViewById(R.id.favoritos);
        like = findViewById(R.id.like);
        dislike = findViewById(R.id.dislike);

        //Acá se almacena el bundle
        Bundle bundle = getIntent().getExtras();
        //Se busca en el bundle por ese nombre
        titulo.setText(bundle.getString("Nombre"));
        descripcion.setText(bundle.getString("DescEs"));
        origen.setText(bundle.getString("Origen"));
        like.setText(bundle.getString("Like"));
        dislike.setText(bundle.getString("Dislike"));

        LIKE = bundle.getString("Like");
        DISLIKE = bundle.getString("Dislike");
        IDNombre = bundle.getString("idNombre");
        NOMBRE = bundle.getString("Nombre");
        DESCES = bundle.getString("DescEs");
        DESCIN = bundle.getString("DescEs");
        ORIGEN = bundle.getString("Origen");
        GENERO = bundle.getString("Genero");
        // requireNonNull throws if the extra is absent, and parseInt throws on a non-numeric
        // string, so either case stops onCreate here.
        likeMasUno = Integer.parseInt(Objects.requireNonNull(bundle.getString("Like"))) + 1;
        dislikeMasUno = Integer.parseInt(Objects.requireNonNull(bundle.getString("Dislike"))) + 1;

        // Leaving the screen is only finish(); no result is sent back to the caller.
        volver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Keys in use: "UserUser" and "UserIden" for the login, the bare name id for the voted
        // flag, and "Fav" plus the id for the favourite state. The default "NO" stands for an
        // absent key.
        final SharedPreferences pref = getSharedPreferences("Votos", MODE_PRIVATE);
        LOGIN = pref.getString("UserUser", "NO");
        IDEN = pref.getString("UserIden", "NO");
        Favorito = pref.getString("Fav" + IDNombre,"NO");

        // Only the favourite case changes the label; otherwise the layout's text stays.
        if (Favorito.equals("SI")){
            favoritos.setText(R.string.quitarFav);
        }

        like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = pref.edit();
                // Like and dislike share this one per-id flag, so a name gets a single vote of
                // either kind, and the flag persists across visits.
                String votado = pref.getString(IDNombre, "NO");
                if (votado.equals("SI")){
                    Toast.makeText(getApplicationContext(), R.string.yavot, Toast.LENGTH_LONG).show();
                }else{
                    // Set before enviarVoto because getParams and the URL both read TIPO.
                    TIPO = "Like";
                    enviarVoto();
                    // The flag is written right after the request is queued, independent of the
                    // server's reply.
                    editor.putString(IDNombre, "SI");
                    editor.apply();
                    // Both buttons are disabled so no second vote is possible in this visit; later
                    // visits are blocked by the stored flag.
                    like.setText(String.valueOf(likeMasUno));
                    like.setEnabled(false);
                    dislike.setEnabled(false);
                }
            }
        });

        dislike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = pref.edit();
                String votado = pref.getString(IDNombre, "NO");
                if (votado.equals("SI")){
                    Toast.makeText(getApplicationContext(), R.string.yavot, Toast.LENGTH_LONG).show();
                }else{
                    TIPO = "Dislike";
                    enviarVoto();
                    editor.putString(IDNombre, "SI");
                    editor.apply();
                    dislike.setText(String.valueOf(dislikeMasUno));
                    like.setEnabled(false);
                    dislike.setEnabled(false);
                }
            }
        });


        favoritos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences.Editor editor = pref.edit();
                // Favourites need a stored identity; "NO" means none is saved.
                if (IDEN.equals("NO")) {
                    Toast.makeText(getApplicationContext(), R.string.iniciarS, Toast.LENGTH_SHORT).show();
                }else{
                    // Favorito was read once in onCreate and is not updated here. Disabling the
                    // button after one toggle keeps that stale value from being used again in this
                    // visit.
                    if (Favorito.equals("SI")) {
                        TIPO = "FavoritoQuitar";
                        editor.putString("Fav" + IDNombre, "NO");
                    }else{
                        TIPO = "Favorito";
                        editor.putString("Fav" + IDNombre, "SI");
                    }
                    enviarVoto();
                    editor.apply();
                    favoritos.setEnabled(false);
                }
            }
        });

    }




    private void enviarVoto() {
        // TIPO is sent both in the query string and as the "Tipo" body parameter.
        String url = "https://names.example/bebes/consulta.php?"+TIPO;

        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Only a reply of "registra", ignoring case and surrounding whitespace,
                        // counts as success; any other body gets the failure toast and is logged.
                        if (response.trim().equalsIgnoreCase("registra")) {
                           Toast.makeText(getApplicationContext(), R.string.ok, Toast.LENGTH_SHORT).show();
                        } else {
                           Toast.makeText(getApplicationContext(), R.string.Nor, Toast.LENGTH_SHORT).show();
                           Log.i("RESPUESTA: ", "" + response);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network errors and timeouts end here; the preference flags written by
                        // the click handlers stay as they are.
                        Toast.makeText(getApplicationContext(), R.string.Noc, Toast.LENGTH_SHORT).show();
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parametros = new HashMap<String, String>();
                //Parametros esperados BD
                parametros.put("Voto", IDNombre);
                parametros.put("Tipo", TIPO);
                parametros.put("Iden", IDEN);
                parametros.put("Nombre", NOMBRE);
                parametros.put("DescEs", DESCES);
                parametros.put("DescIn", DESCES);
                parametros.put("Origen", ORIGEN);
                parametros.put("Genero", GENERO);
                parametros.put("Like", LIKE);
                parametros.put("Dislike", DISLIKE);

                return parametros;
            }
        };
        // Each attempt waits up to 5000 ms, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(5000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Queued asynchronously, so the response may arrive after this activity has finished; the
        // listeners use the application context for their toasts for that reason.
        VolleySingleton.getIntanciaVolley(getApplicationContext()).addToRequestQueue(stringRequest);
    }
}
