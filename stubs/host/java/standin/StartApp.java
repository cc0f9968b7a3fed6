/*
 * Stands in for the phone that hosts the app: starts the backend stand-in, then under Robolectric launches the
 * manifest's launcher (SplashActivity), lets its countdown run into MainActivity, prints the texts shown on the home
 * screen and saves a PNG of it (-Dscreen=FILE, default target/screen.png).
 * Run: mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalvemex.cms_app.ui.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {
    @Test
    public void start() throws Exception {
        Backend.start(Integer.getInteger("http.proxyPort"));
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = null;
        for (int i = 0; i < 600 && main == null; i++) {
            run(Duration.ofMillis(100));
            main = shadowOf(splash).getNextStartedActivity();
        }
        Class<? extends Activity> next = Class.forName(main.getComponent().getClassName()).asSubclass(Activity.class);
        Activity home = Robolectric.buildActivity(next, main).setup().get();
        for (int i = 0; i < 50; i++) run(Duration.ofMillis(100));
        View decor = home.getWindow().getDecorView();
        System.out.println("== " + home.getClass().getSimpleName() + " ==");
        print(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(System.getProperty("screen", "target/screen.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Backend.stop();
    }

    private static void run(Duration time) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(time);
        Thread.sleep(20);
    }

    private static void print(View view) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
