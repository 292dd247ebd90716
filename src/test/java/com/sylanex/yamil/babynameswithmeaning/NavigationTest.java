/*
 * Checks under Robolectric that the start screen holds a fragmentNino and that each button starts
 * its list activity. Built from that intent, the list must show exactly its string array's names,
 * in order.
 */
package com.sylanex.yamil.babynameswithmeaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    @Test
    public void startShowsOnlineListAndOpensBothLists() {
        Navigation activity = Robolectric.setupActivity(Navigation.class);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragmentNino) instanceof fragmentNino);

        assertOpensList(activity, R.id.ninos, nino.class, R.array.ninos_array);
        assertOpensList(activity, R.id.ninas, nina.class, R.array.ninas_array);
    }

    private static void assertOpensList(Navigation activity, int button, Class<? extends Activity> list, int names) {
        activity.findViewById(button).performClick();
        // Pops the intent from the shadow's queue, so the second button's check sees only its own
        // intent.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(list.getName(), intent.getComponent().getClassName());

        Activity opened = Robolectric.buildActivity(list, intent).setup().get();
        ListAdapter shown = ((ListView) opened.findViewById(R.id.list_view)).getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < shown.getCount(); i++) {
            // Items are compared by toString, in adapter order, with the resource array.
            items.add(shown.getItem(i).toString());
        }
        assertEquals(Arrays.asList(opened.getResources().getStringArray(names)), items);
    }
}
