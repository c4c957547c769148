/*
 * Drives the Juego screen under Robolectric: a language is stored, the screen is built, and its
 * text is checked before and after the first tap. Each further tap is then matched against the
 * number of log lines tagged AdBuddiz, one per interstitial shown.
 */
package com.belvevik.shinigami;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class JuegoTest {

    /** Opens Juego with a stored language, checks its text, taps once and checks the second text. */
    private TextView openAndTapOnce(String idioma, String primero, String segundo) {
        // The language is stored before the activity is built, because both expected texts depend
        // on it.
        Ayuda.guardarIdioma(idioma);
        TextView texto = Robolectric.buildActivity(Juego.class).setup().get().findViewById(R.id.juego_text);
        assertEquals(primero, texto.getText().toString());
        texto.performClick();
        assertEquals(segundo, texto.getText().toString());
        return texto;
    }

    @Test
    public void firstTapSwapsTextAndAdsShowEveryFifthTap() {
        TextView texto = openAndTapOnce("pl", "Dotknij, aby zacząć", "Dotykaj dalej!");
        for (int toque = 2; toque <= 15; toque++) {
            texto.performClick();
            // The expected count is toque / 5 in integer division: taps 2 to 4 expect 0, tap 5
            // expects 1, tap 10 expects 2 and tap 15 expects 3. The log keeps every earlier line,
            // so the count is cumulative.
            assertEquals("after tap " + toque, toque / 5, ShadowLog.getLogsForTag("AdBuddiz").size());
        }
    }

    @Test
    public void firstTapInEnglishSwapsInEnglishSecondText() {
        openAndTapOnce("en", "Tap to start", "Keep tapping!");
    }
}
