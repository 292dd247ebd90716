/*
 * Shows the title and description received from nina, along with a banner ad, a button that opens
 * Navigation, and a button that saves the shown name in the "Favoritos" preferences. Saving makes
 * the shown name the latest favorite and shifts the older names down five slots.
 */
package com.sylanex.yamil.babynameswithmeaning;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class ninaExtra extends Activity {
    TextView titulo;
    TextView descripcion;
    Button volver;
    Button favoritos;
    AdView mAdView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ninaextra);

        MobileAds.initialize(this,
                "ca-app-pub-0000000000000000~2222222222");
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId("ca-app-pub-0000000000000000/5555555555");

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner that loads is the one from the layout, and it gets its own ad request.
        mAdView.loadAd(adRequest);

        titulo = findViewById(R.id.titulo);
        descripcion = findViewById(R.id.descripcion);
        volver = findViewById(R.id.volver);
        favoritos = findViewById(R.id.favoritos);

        volver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent volver = new Intent(getApplicationContext(), Navigation.class);
                volver.putExtra("fragment", "nina");
                startActivity(volver);
            }

        });

        Bundle bundle = this.getIntent().getExtras();
        // Both texts come from the extras that nina sets under "titulo" and "descripcion".
        titulo.setText(bundle.getString("titulo"));
        descripcion.setText(bundle.getString("descripcion"));

        favoritos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences preferences = getSharedPreferences("Favoritos", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                // "Nombre" and "Descripcion" hold the most recently saved favorite; only names are
                // shifted, so earlier descriptions are not kept.
                editor.putString("Nombre", titulo.getText().toString());
                editor.putString("Descripcion", descripcion.getText().toString());
                //desplaza los favoritos anteriores una posicion
                editor.putString("uno", preferences.getString("Nombre", " "));
                editor.putString("dos", preferences.getString("uno", " "));
                editor.putString("tres", preferences.getString("dos", " "));
                editor.putString("cuatro", preferences.getString("tres", " "));
                editor.putString("cinco", preferences.getString("cuatro", " "));

                //envia los datos almacenados en memoria
                editor.apply();
                Toast.makeText(getApplicationContext(), "Añadido", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
