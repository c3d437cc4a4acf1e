/*
 * A diagnostic run rather than an assertion test. It starts MainActivity, settles, then walks the
 * window's view tree depth first. It prints the text of every visible TextView that has text,
 * indented one space per level of nesting.
 */
package com.obbero.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbero.testing.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Starts the app under Robolectric (its host here) through its launcher and real Application, with the
 * REST stand-in running, and prints what the first screen shows. Run: mvn -q test -Dtest=Start
 */
public class Start extends AppTest {

    @Test
    public void run() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        System.out.println("== " + main.getClass().getSimpleName() + " (REST stand-in at " + server.url() + ")");
        print(main.getWindow().getDecorView(), "");
    }

    /**
     * Returning on a view that is not visible also skips its whole subtree, so text inside hidden
     * or gone containers is never printed.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + " ");
            }
        }
    }
}
