/*
 * Once the list has rows, walks the window's view tree depth-first and prints the text of every
 * TextView that is on screen, one per line, in child order.
 */
package com.sylanex.yamil.babynameswithmeaning;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.NamesServer;

/**
 * The start (see the README): runs the names server, launches Navigation under Robolectric, waits
 * for the online list and prints what the screen shows. Its name keeps it out of `mvn test`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        NamesServer.start();
        Navigation activity = Robolectric.setupActivity(Navigation.class);
        // Waits on the fragment's RecyclerView, so the printout includes the loaded names.
        OnlineTest.await(() -> OnlineTest.rows(activity).getChildCount() > 0);
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown also needs every ancestor to be visible, so text in hidden containers is
        // skipped; buttons print too, being TextViews.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
