/*
 * Drives the splash screen under Robolectric and checks what it hands on to the main screen.
 * startApp sets up the splash and runs three seconds of its main-looper work. It then expects a
 * single start of the main screen and a finishing splash, and builds that screen from the same
 * intent. One test checks the shown phrase against the sorteadas data and prints the screen; the
 * other, under pt-rBR, checks the splash's ad flags.
 */
package elementare.frasesindiretas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import elementare.frasesindiretas.presentation.main.MainActivity;
import elementare.frasesindiretas.presentation.splash.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * Starts the app as its users do: the splash goes on to the main screen, which this test prints.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    static MainActivity startApp() {
        ActivityController<StartActivity> splash = Robolectric.buildActivity(StartActivity.class).setup();
        // The main looper holds posted and delayed messages; idleFor moves the clock three seconds
        // and runs all that fall due, so the splash's scheduled work is done before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        assertNotNull("the splash opens the main screen", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.get().isFinishing());
        // getNextStartedActivity removes what it returns, so a following null shows the splash
        // started nothing further.
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
        // Reusing the splash's intent gives the main screen the extras the splash put in it.
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    @Test
    public void splashOpensMainScreenWithAPhraseOfTheData() throws Exception {
        MainActivity main = startApp();
        String phrase = ((TextView) main.findViewById(R.id.tv_frase_dia)).getText().toString();
        // The phrase is the assertion message, so a failure names the text missing from the data.
        assertTrue(phrase, TestData.phrases("sorteadas").contains(phrase));

        System.out.println("Main screen: " + ((Toolbar) main.findViewById(R.id.toolbar_top)).getTitle());
        System.out.println("  phrase: " + phrase);
        System.out.println("  buttons: " + ((Button) main.findViewById(R.id.bt_usar)).getText()
                + " | " + ((Button) main.findViewById(R.id.bt_categorias)).getText());
    }

    @Test
    @Config(qualifiers = "pt-rBR")
    public void splashShowsTheAppOpenAdAndGoesOnOnce() throws Exception {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        assertTrue(splash.adRequested);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.adCompleted);
        assertNotNull(splash.appOpenAd);
        assertEquals(MainActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // After the ad was shown and completed, there is still no second start of the main screen.
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
    }
}
