package com.live.fox;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

import com.live.fox.home.HomeTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here, as a user does: the launcher intent of the
 * manifest on a device with a network, against the backend stand-in, each screen the app starts opened in turn until
 * MainActivity shows; then prints the screen on top with its texts and writes a PNG of its window.
 * Not a test (surefire's default run skips it): mvn -B -ntp test -Dtest=StartApp
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp")
public class StartApp extends HomeTestBase {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity top = open(intent);
        while (!(top instanceof MainActivity)) {
            Activity current = top;
            waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
            top = open(shadowOf(current).getNextStartedActivity());
        }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        System.out.println("On top: " + top.getClass().getName());
        View window = top.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(window, texts);
        System.out.println("It shows:" + texts);
        File png = new File("target/start/" + top.getClass().getSimpleName() + ".png").getAbsoluteFile();
        writePng(window, png);
        System.out.println("Window drawn to " + png);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static void writePng(View window, File png) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
