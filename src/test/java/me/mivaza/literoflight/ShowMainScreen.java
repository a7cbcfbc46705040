/*
 * Robolectric test with native graphics, so drawing produces real pixels for the PNG. It measures,
 * lays out and draws the decor view at a fixed 480 by 800 size, then walks the visible tree depth
 * first, printing each view's class and any text, indented two spaces per level.
 */
package me.mivaza.literoflight;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import me.mivaza.literoflight.ui.activities.RootActivity;

/**
 * Starts the app as a device does (the manifest's application, then its launcher activity created,
 * started and resumed), saves a screenshot to target/main-screen.png and prints what the screen
 * holds. Run with: mvn test -Dtest=ShowMainScreen
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowMainScreen {

    @Test
    public void show() throws Exception {
        // setup creates, starts and resumes the activity, so its layout is inflated before
        // measuring.
        RootActivity activity = Robolectric.buildActivity(RootActivity.class).setup().get();
        View screen = activity.getWindow().getDecorView();
        // EXACTLY forces 480 by 800 whatever the views request; layout must follow before draw can
        // place anything.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory; the stream is closed even if compress
        // throws.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/main-screen.png");
        print(screen, "");
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
