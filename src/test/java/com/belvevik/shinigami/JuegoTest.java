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

    @Test
    public void firstTapSwapsTextAndAdsShowEveryFifthTap() {
        Ayuda.guardarIdioma("pl");
        Juego juego = Robolectric.buildActivity(Juego.class).setup().get();
        TextView texto = juego.findViewById(R.id.juego_text);
        assertEquals("Dotknij, aby zacząć", texto.getText().toString());

        texto.performClick();
        assertEquals("Dotykaj dalej!", texto.getText().toString());
        for (int toque = 2; toque <= 15; toque++) {
            texto.performClick();
            assertEquals("after tap " + toque, toque / 5, ShadowLog.getLogsForTag("AdBuddiz").size());
        }
    }

    @Test
    public void firstTapInEnglishSwapsInEnglishSecondText() {
        Ayuda.guardarIdioma("en");
        Juego juego = Robolectric.buildActivity(Juego.class).setup().get();
        TextView texto = juego.findViewById(R.id.juego_text);
        assertEquals("Tap to start", texto.getText().toString());

        texto.performClick();
        assertEquals("Keep tapping!", texto.getText().toString());
    }
}
