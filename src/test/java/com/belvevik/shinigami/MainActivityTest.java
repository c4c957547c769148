package com.belvevik.shinigami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    @Config(qualifiers = "fr")
    public void firstStartStoresDeviceLanguageFillsBarAndOpensMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences idioma = main.getSharedPreferences("idioma", Context.MODE_PRIVATE);
        assertEquals("fr", idioma.getString("idiomaSiglas", null));
        assertTrue(idioma.getBoolean("control", false));
        assertEquals("Chargement...", ((TextView) main.findViewById(R.id.main_text)).getText().toString());

        Ayuda.esperar(main::isFinishing, 60);

        assertEquals(100, ((ProgressBar) main.findViewById(R.id.progreso)).getProgress());
        assertEquals(Menu.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
