package com.belvevik.shinigami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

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

    @Test
    public void offlineStartShowsDialogInStoredLanguageAndOkCloses() throws Exception {
        Ayuda.guardarIdioma("es");
        ConnectivityManager conectar = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(conectar).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog conexion = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Sin conexión", shadowOf(conexion).getTitle().toString());
        assertEquals("Se necesita una conexión a Internet.", shadowOf(conexion).getMessage().toString());
        Ayuda.esperar(() -> false, 1);
        assertEquals(0, ((ProgressBar) main.findViewById(R.id.progreso)).getProgress());
        assertNull(shadowOf(main).getNextStartedActivity());

        conexion.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
