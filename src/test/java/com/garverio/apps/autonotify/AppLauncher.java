/*
 * Launches MainActivity under Robolectric, walks the visible view tree to print its texts and
 * lists, and renders the whole window into a PNG. start drives these steps, while print recurses
 * through view groups and picks by view type what to print.
 */
package com.garverio.apps.autonotify;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.garverio.apps.autonotify.component.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test: Robolectric is the app's host here. It launches MainActivity as Android
 * would, prints the texts that the screen shows and writes target/main-screen.png.
 * Run with: mvn test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // setup takes the activity through create, start, resume and making it visible, so views
        // are laid out before printing.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        print(screen);
        // The bitmap takes the laid-out window size; the native graphics mode on the class gives
        // real drawing.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // FileOutputStream fails if the target directory does not exist.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/main-screen.png");
    }

    private static void print(View view) {
        // A hidden or gone view ends the walk for its whole subtree, so the gone progress
        // animation prints nothing.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Checked before TextView because a Switch is a CompoundButton and also a TextView.
        if (view instanceof CompoundButton) {
            System.out.println("[" + (((CompoundButton) view).isChecked() ? "on" : "off") + "] " + ((TextView) view).getText());
        } else if (view instanceof TextView) {
            System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        } else if (view instanceof ListView) {
            ListView list = (ListView) view;
            System.out.println("List " + list.getResources().getResourceEntryName(list.getId()) + ": " + list.getCount() + " rows");
            for (int i = 0; i < list.getCount(); i++) {
                System.out.println("  " + list.getItemAtPosition(i));
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
