/*
 * Sets the navigation layout as content, then wires its two buttons so that each starts its list
 * activity with an explicit intent on the application context; no state is kept between taps.
 */
package com.sylanex.yamil.babynameswithmeaning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

/**
 * The start: shows the online list (fragmentNino) and opens the boys' and girls' lists.
 */
public class Navigation extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the findViewById calls, which return null until a layout is set.
        setContentView(R.layout.navigation);

        findViewById(R.id.ninos).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), nino.class));
            }
        });
        findViewById(R.id.ninas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), nina.class));
            }
        });
    }
}
