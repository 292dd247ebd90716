/*
 * Tests the online path against the local NamesServer: fragmentNino in Navigation loads a gender's
 * names into a RecyclerView, and a tapped row opens ninoExtra, which posts votes and favourites
 * back. Volley answers off the main thread, so every network check goes through await(), which
 * alternates sleeping with idling the main looper. Shared state lives in the server and in the
 * Favoritos and Votos preferences, which tests edit before building the next activity.
 */
package com.sylanex.yamil.babynameswithmeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.NamesServer;

/** The online jobs, through Navigation, fragmentNino and ninoExtra, against the names server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OnlineTest {

    @Before
    public void startServer() throws Exception {
        NamesServer.start();
    }

    /** Volley answers on its own threads and hands the result to the main looper. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times with 25 ms sleeps, about five seconds, after which the final
        // assert fails if the condition still does not hold.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            // Volley delivers its responses as main-looper tasks, which run only when the looper
            // is idled here.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
        }
        assertTrue(done.getAsBoolean());
    }

    static RecyclerView rows(Navigation activity) {
        return ((fragmentNino) activity.getSupportFragmentManager().findFragmentById(R.id.fragmentNino)).recyclerView;
    }

    private static Navigation loadedList() throws InterruptedException {
        Navigation activity = Robolectric.setupActivity(Navigation.class);
        // getChildCount counts laid-out rows, so a nonzero count means the server's reply has been
        // delivered and bound.
        await(() -> rows(activity).getChildCount() > 0);
        return activity;
    }

    private static SharedPreferences prefs(String file) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    /** Taps the row and returns the intent that opens the detail screen. */
    private static Intent tap(Navigation activity, int row) {
        rows(activity).getChildAt(row).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ninoExtra.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ninoExtra open(Intent intent) {
        return Robolectric.buildActivity(ninoExtra.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void awaitToast(String text) throws InterruptedException {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void listShowsTheStoredGendersNames() throws Exception {
        assertEquals(Arrays.asList("Mateo", "Santiago", "Hugo", "Leo"), shown(loadedList()));
        // With no Genero stored, the boys' names come; storing F makes the next loaded list fetch
        // the girls'.
        prefs("Favoritos").edit().putString("Genero", "F").commit();
        assertEquals(Arrays.asList("Lucía", "Sofía", "Martina", "Valentina"), shown(loadedList()));
    }

    private static List<String> shown(Navigation activity) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows(activity).getChildCount(); i++) {
            names.add(((TextView) rows(activity).getChildAt(i).findViewById(R.id.Nombre)).getText().toString());
        }
        return names;
    }

    @Test
    public void tapOpensDetailInStoredLanguage() throws Exception {
        // Row 1 is Santiago; with no Lenguaje stored, the detail shows the English meaning, and
        // storing ES below picks the Spanish one.
        ninoExtra detail = open(tap(loadedList(), 1));
        assertEquals("Santiago", text(detail, R.id.titulo));
        assertEquals("Hebreo", text(detail, R.id.origen));
        // The like and dislike buttons show the server's current counts for id 2.
        assertEquals(NamesServer.field("2", "Like"), text(detail, R.id.like));
        assertEquals(NamesServer.field("2", "Dislike"), text(detail, R.id.dislike));
        assertEquals("He who follows God", text(detail, R.id.descripcion));
        detail.findViewById(R.id.volver).performClick();
        assertTrue(detail.isFinishing());

        prefs("Favoritos").edit().putString("Lenguaje", "ES").commit();
        assertEquals("El que sigue a Dios", text(open(tap(loadedList(), 1)), R.id.descripcion));
    }

    @Test
    public void likeIsCountedOncePerDevice() throws Exception {
        Intent intent = tap(loadedList(), 0);
        // Read before the detail opens, so the check after the vote sees exactly one added like.
        int before = Integer.parseInt(NamesServer.field("1", "Like"));
        ninoExtra detail = open(intent);
        Button like = detail.findViewById(R.id.like);
        like.performClick();
        awaitToast(detail.getString(R.string.ok));
        assertEquals(before + 1, Integer.parseInt(NamesServer.field("1", "Like")));
        assertEquals(String.valueOf(before + 1), like.getText().toString());
        // After a counted vote, both buttons are disabled on this screen.
        assertFalse(like.isEnabled());
        assertFalse(detail.findViewById(R.id.dislike).isEnabled());

        // A fresh screen for the same name refuses the second vote at once, with no wait, showing
        // yavot and leaving the server count unchanged.
        open(intent).findViewById(R.id.dislike).performClick();
        assertEquals(detail.getString(R.string.yavot), ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, Integer.parseInt(NamesServer.field("1", "Like")));
    }

    @Test
    public void favouriteNeedsAUserAndIsRecorded() throws Exception {
        Intent intent = tap(loadedList(), 2);
        ninoExtra detail = open(intent);
        detail.findViewById(R.id.favoritos).performClick();
        // With no UserIden stored in Votos, the favourite button shows the iniciarS toast.
        assertEquals(detail.getString(R.string.iniciarS), ShadowToast.getTextOfLatestToast());

        prefs("Votos").edit().putString("UserIden", "ana").commit();
        detail = open(intent);
        detail.findViewById(R.id.favoritos).performClick();
        awaitToast(detail.getString(R.string.ok));
        assertTrue(NamesServer.favoritos("ana").contains("3"));
        // The app marks the added favourite in Votos under Fav plus the name's id, here Fav3.
        assertEquals("SI", prefs("Votos").getString("Fav3", "NO"));

        detail = open(intent);
        // Reopened, the screen reads that mark and offers removal; the tap makes the server drop
        // id 3.
        assertEquals(detail.getString(R.string.quitarFav), text(detail, R.id.favoritos));
        detail.findViewById(R.id.favoritos).performClick();
        awaitToast(detail.getString(R.string.ok));
        assertFalse(NamesServer.favoritos("ana").contains("3"));
    }

    @Test
    public void failedRequestsAndUnknownNamesShowTheirToasts() throws Exception {
        Intent intent = tap(loadedList(), 3);
        // An id the server does not hold gets the reply "nombre desconocido", which the app shows
        // as the Nor toast.
        ninoExtra unknown = open(new Intent(intent).putExtra("idNombre", "99"));
        unknown.findViewById(R.id.like).performClick();
        awaitToast(unknown.getString(R.string.Nor));

        // With the server down, the list load ends in an "ERROR" toast and a dismissed dialog, and
        // a like ends in the Noc toast.
        NamesServer.stop();
        try {
            Robolectric.setupActivity(Navigation.class);
            awaitToast("ERROR");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            ninoExtra detail = open(intent);
            detail.findViewById(R.id.like).performClick();
            awaitToast(detail.getString(R.string.Noc));
        } finally {
            NamesServer.start();
        }
    }
}
