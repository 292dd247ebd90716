/*
 * Shows a searchable list of names from the ninas_array resource and opens ninaExtra with the
 * tapped name and its description from ninas2_array. Typing in the search box filters the list
 * adapter. Two counters, read from the launching intent when it has extras, decide when a tap
 * shows an interstitial and when a rating dialog appears at start. Both counters are passed on to
 * ninaExtra. A banner ad also loads at start, and pressing back does nothing here.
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

public class nina extends Activity {
    EditText inputSearch;
    /**
     * Counts taps since the last ad check; it starts at 1 and resets to 0 when that check runs.
     */
    int contador = 1;
    /**
     * Counts taps that did not reach the ad check; the rating dialog appears when the activity
     * starts with this value at exactly 15.
     */
    int contadorGeneral = 1;
    /**
     * adaptador shows and filters the names; adaptador2 is never filtered, so its indices follow
     * the resource order.
     */
    ArrayAdapter<CharSequence> adaptador;
     ArrayAdapter<CharSequence> adaptador2;
    private ListView lv;
    private InterstitialAd mInterstitialAd;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nina);
        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~2222222222");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/4444444444");
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);


        AdView mAdv;
        mAdv = findViewById(R.id.adView);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdv.loadAd(adRequest2);

        lv = findViewById(R.id.list_view);
        lv.setTextFilterEnabled(true);

        inputSearch = findViewById(R.id.inputSearch);
        adaptador = ArrayAdapter.createFromResource(this, R.array.ninas_array, android.R.layout.simple_list_item_1);
        // Descriptions are read from this adapter at the name's index in the full names array.
        adaptador2 = ArrayAdapter.createFromResource(this, R.array.ninas2_array, android.R.layout.simple_list_item_1);
        lv.setAdapter(adaptador);

        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            // Values come from the launching intent's extras; getInt returns 0 for a key that is
            // missing.
            contador = bundle.getInt("contador");
            contadorGeneral = bundle.getInt("contadorGeneral");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(false);
        builder.setMessage("¿Te gusta la app?. Si es asi, da click en si para dejarnos tu voto.")
                .setTitle("Nos gusta saber tu opinion.");

        builder.setPositiveButton("Si", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Toast.makeText(getApplicationContext(), "Votanos con 5 estrellas demostrando que te gusta la app. Muchas Gracias", Toast.LENGTH_SHORT).show();
                Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.nombresparabebesysignificado");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                Toast.makeText(getApplicationContext(), "Intentaremos mejorarla gracias por su respuesta.", Toast.LENGTH_SHORT).show();


            }
        });

        builder.create();

        // Only an exact match shows the dialog, so once the count passes 15 it is not shown again.
        if (contadorGeneral == 15) {
            builder.show();
        }

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Trace: starting at 1, five taps raise the counter to 6 with no ad. The sixth tap
                // sees 6, shows the ad if it is loaded and resets to 0. After that, six taps pass
                // before the next check.
                if (contador < 6) {
                    contador = contador + 1;
                    contadorGeneral = contadorGeneral + 1;
                } else {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    } else {
                        Log.d("TAG", "The interstitial wasn't loaded yet.");
                    }

                    // The reset happens even when no ad was loaded, so a missed ad waits for the
                    // next full cycle.
                    contador =0;

                }

                Intent intent = new Intent(getApplicationContext(), ninaExtra.class);
                intent.putExtra("titulo", adaptador.getItem(position));
                // position counts within the filtered list, so the visible name is looked up in
                // the full array to find its description; for duplicate names, indexOf returns the
                // first match.
                intent.putExtra("descripcion", adaptador2.getItem(Arrays.asList(getResources().getTextArray(R.array.ninas_array)).indexOf(adaptador.getItem(position))));
                intent.putExtra("contador", contador);
                intent.putExtra("contadorGeneral", contadorGeneral);

                startActivity(intent);
            }
        });

        inputSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence cs, int arg1, int arg2, int arg3) {
                // Each change filters with the whole current text, not only the characters just
                // typed.
                adaptador.getFilter().filter(cs);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Loads a fresh ad after each one is closed, so a later check can show another.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    /**
     * Because super is not called, the back button does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }
}
