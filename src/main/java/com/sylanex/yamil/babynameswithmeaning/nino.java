/*
 * Shows a searchable list of names and, for each tapped name, opens ninaExtra with the name, its
 * description and two tap counters in the intent extras. The counters arrive back through this
 * activity's own extras, which is how it continues the count across screens. They decide when a
 * full-screen ad is shown and when the rating dialog appears. Typing in the search box filters the
 * list adapter, so list positions stop matching resource indexes. The description is therefore
 * found by looking the name up in the full array.
 */
package com.sylanex.yamil.babynameswithmeaning;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Arrays;

/**
 * List of names. Each tap opens ninaExtra with the name, its description and both counters, and an
 * interstitial is shown every few taps.
 */
public class nino extends Activity {

    private InterstitialAd mInterstitialAd;
    EditText inputSearch;
    ArrayAdapter<CharSequence> adaptador;
    ArrayAdapter<CharSequence> adaptador2;
    private ListView lv;
    /**
     * Taps since the last interstitial. It starts at 1, so the first ad comes on the sixth tap;
     * after that it restarts from 0.
     */
    int contador = 1;
    /**
     * Running count of taps that did not show an ad. The rating dialog checks it for exactly 15
     * when this screen is created.
     */
    int contadorGeneral = 1;


    /**
     * Empty on purpose: the system back press is swallowed, so this activity is never finished by
     * it.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nino);

        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

        //Anuncio insterstitial
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        //Anuncio
        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        //La lista de nombres
        lv = findViewById(R.id.list_view);
        lv.setTextFilterEnabled(true);
        //El buscador
        inputSearch = findViewById(R.id.inputSearch);


        //Los arrays para almacenar los nombre y los descriptores
        adaptador = ArrayAdapter.createFromResource(this, R.array.ninos_array, android.R.layout.simple_list_item_1);
        // Read at the name's index in the full names array, so both resource arrays must list
        // their entries in the same order.
        adaptador2 = ArrayAdapter.createFromResource(this, R.array.ninos2_array, android.R.layout.simple_list_item_1);
        lv.setAdapter(adaptador);


        // Bundle.getInt returns 0 when a key is missing, so extras without the counters reset both
        // to 0.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            contador = bundle.getInt("contador");
            contadorGeneral = bundle.getInt("contadorGeneral");
        }

        //Alerta
        AlertDialog.Builder altdial = new AlertDialog.Builder(this);
        altdial.setCancelable(false);
        altdial.setMessage("¿Te gusta la app?. Si es asi, da click en si para dejarnos tu voto.").setTitle("Nos gusta saber tu opinion.");

        altdial.setPositiveButton("Si", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "Votanos con 5 estrellas demostrando que te gusta la app. Muchas Gracias", Toast.LENGTH_SHORT).show();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.babynames");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        altdial.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(getApplicationContext(), "Intentaremos mejorarla gracias por su respuesta.", Toast.LENGTH_SHORT).show();
            }
        });
        final AlertDialog alert = altdial.create();

        // Only an exact match shows the dialog, and only here in onCreate. A count that goes past
        // 15 during taps does not show it until this screen is recreated with that value.
        if (contadorGeneral == 15) {
            alert.show();
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, final View view,
                                    int position, long id) {
                // Example: contador 5 becomes 6 with no ad. On the next tap 6 is not below 6, so
                // the interstitial branch runs and contadorGeneral is left unchanged.
                if (contador < 6) {
                    contador++;
                    contadorGeneral++;
                } else {
                    if (mInterstitialAd.isLoaded())
                        mInterstitialAd.show();
                    else
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    // Reset to 0 rather than 1, so after the first ad it takes six counting taps
                    // before the next ad.
                    contador = 0;

                }
                Intent intent = new Intent(getApplicationContext(), ninaExtra.class);
                intent.putExtra("titulo", adaptador.getItem(position));
                // position is relative to the filtered adapter. indexOf maps the displayed name
                // back to its index in the unfiltered resource array, returning the first match if
                // a name appears twice.
                intent.putExtra("descripcion", adaptador2.getItem(Arrays.asList(getResources().getTextArray(R.array.ninos_array)).indexOf(adaptador.getItem(position))));
                // The extras use the same keys that onCreate reads back, so the count can continue
                // when this activity is started with them.
                intent.putExtra("contador", contador);
                intent.putExtra("contadorGeneral", contadorGeneral);
                startActivity(intent);

            }
        });

        // Each keystroke re-filters adaptador, which replaces the items shown in lv.
        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // When user changed the Text
                adaptador.getFilter().filter(cs);

            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });

        // An interstitial can be shown only once, so a new one is requested on close so that one
        // may be ready for the next sixth tap.
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });


    }


}
