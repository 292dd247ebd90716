/*
 * Each test builds a list or detail activity under Robolectric, drives its views, and reads back
 * what it produced: started intents, toasts, dialogs and SharedPreferences. tap() turns a row
 * click into the intent it starts, and buildActivity takes that intent to open the next screen
 * with its extras. The interstitial test swaps the list's private ad for a counting subclass by
 * reflection after setup().
 */
package com.sylanex.yamil.babynameswithmeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The local jobs: the boys' and girls' lists (nino, nina) and their detail screen (ninaExtra). */
@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** Taps the row and returns the intent that it starts. */
    private static Intent tap(Activity list, int row) {
        ListView lv = list.findViewById(R.id.list_view);
        // Makes a fresh row view from the adapter for performItemClick, passing the position as
        // the id as well.
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        // Takes the intent off the shadow's queue, so each tap sees only its own; null if the
        // click started nothing.
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void searchThenTapOpensThatNameWithItsOwnMeaning() {
        assertSearchOpens(nino.class, "Mat", "Mateo", "Regalo de Dios");
        assertSearchOpens(nina.class, "Luc", "Lucía", "La que nace con la luz");
    }

    private static void assertSearchOpens(Class<? extends Activity> list, String search, String name, String meaning) {
        Activity activity = Robolectric.setupActivity(list);
        ((EditText) activity.findViewById(R.id.inputSearch)).setText(search);
        // Runs the pending main-looper work, so the filtered list is in place before its rows are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        ListView lv = activity.findViewById(R.id.list_view);
        assertEquals(1, lv.getAdapter().getCount());

        Intent intent = tap(activity, 0);
        assertEquals(ninaExtra.class.getName(), intent.getComponent().getClassName());
        ninaExtra detail = Robolectric.buildActivity(ninaExtra.class, intent).setup().get();
        assertEquals(name, ((TextView) detail.findViewById(R.id.titulo)).getText().toString());
        assertEquals(meaning, ((TextView) detail.findViewById(R.id.descripcion)).getText().toString());
    }

    @Test
    public void detailSavesFavouritesAndGoesBack() {
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("Favoritos", Context.MODE_PRIVATE);
        prefs.edit().putString("Nombre", "E").putString("uno", "D").putString("dos", "C")
                .putString("tres", "B").putString("cuatro", "A").commit();
        Intent intent = new Intent().putExtra("titulo", "Ana").putExtra("descripcion", "Llena de gracia");
        ninaExtra detail = Robolectric.buildActivity(ninaExtra.class, intent).setup().get();

        detail.findViewById(R.id.favoritos).performClick();
        assertEquals("Añadido", ShadowToast.getTextOfLatestToast());
        // The stored names shift one slot down: the old Nombre "E" moves to uno, uno's "D" to dos,
        // and so on until cuatro's "A" reaches cinco, while Ana and her meaning take Nombre and
        // Descripcion.
        String[] keys = {"Nombre", "Descripcion", "uno", "dos", "tres", "cuatro", "cinco"};
        String[] expected = {"Ana", "Llena de gracia", "E", "D", "C", "B", "A"};
        for (int i = 0; i < keys.length; i++) {
            assertEquals(expected[i], prefs.getString(keys[i], null));
        }

        detail.findViewById(R.id.volver).performClick();
        assertEquals(Navigation.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** Counts the interstitials that the list shows. */
    private static class CountingAd extends InterstitialAd {
        int shown;

        CountingAd(Context context) {
            super(context);
            // Loading in the constructor makes the ad count as loaded from the start.
            loadAd(null);
        }

        /**
         * Counts without calling super, so onAdClosed never runs and the ad stays loaded for every
         * later show.
         */
        @Override
        public void show() {
            shown++;
        }
    }

    @Test
    public void interstitialComesOnTheTapAfterTheCounterReachesSix() throws Exception {
        Intent start = new Intent().putExtra("contador", 5).putExtra("contadorGeneral", 3);
        nino list = Robolectric.buildActivity(nino.class, start).setup().get();
        CountingAd ad = new CountingAd(list);
        // Replaces the ad built during setup(), so this must come after it; renaming
        // mInterstitialAd makes getDeclaredField throw.
        Field field = nino.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        field.set(list, ad);

        // Each row holds what a tap passes on (contador, contadorGeneral) and the number of ads
        // shown so far. From 5 and 3, the first tap gives 6 and 4 with no ad. The next, with
        // contador at six, shows the ad, resets contador to 0 and keeps 4. The third counts up to
        // 1 and 5.
        int[][] expected = {{6, 4, 0}, {0, 4, 1}, {1, 5, 1}};
        for (int[] after : expected) {
            Intent intent = tap(list, 0);
            assertEquals(after[0], intent.getIntExtra("contador", -1));
            assertEquals(after[1], intent.getIntExtra("contadorGeneral", -1));
            assertEquals(after[2], ad.shown);
        }
    }

    @Test
    public void ratingPromptOpensTheStoreOrThanks() {
        // A contadorGeneral of 15 makes the list open its rating dialog during setup.
        Intent start = new Intent().putExtra("contadorGeneral", 15);
        nino list = Robolectric.buildActivity(nino.class, start).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // AlertDialog button clicks reach their listener through a main-looper message, so the
        // looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();
        Intent store = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details?id=com.example.babynames"), store.getData());

        nina other = Robolectric.buildActivity(nina.class, start).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Intentaremos mejorarla gracias por su respuesta.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(other).getNextStartedActivity());
    }
}
