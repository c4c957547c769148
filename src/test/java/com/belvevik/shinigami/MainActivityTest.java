/*
 * Checks MainActivity's start-up in two situations. On a first start with no stored language, it
 * must store the device locale and the control flag and show a loading text. It must then fill the
 * progress bar to 100, start Menu and finish. When offline with a stored language, it must show a
 * dialog in that language, leave the bar at 0 and start nothing. Pressing OK must then finish the
 * activity.
 */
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

    /**
     * The qualifier sets the device locale to French. No language is stored beforehand, so the
     * stored "fr" can only come from the device.
     */
    @Test
    @Config(qualifiers = "fr")
    public void firstStartStoresDeviceLanguageFillsBarAndOpensMenu() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SharedPreferences idioma = main.getSharedPreferences("idioma", Context.MODE_PRIVATE);
        assertEquals("fr", idioma.getString("idiomaSiglas", null));
        assertTrue(idioma.getBoolean("control", false));
        assertEquals("Chargement...", ((TextView) main.findViewById(R.id.main_text)).getText().toString());

        // Loading runs off the main thread, so the main looper is pumped in real time for up to 60
        // s until the activity finishes.
        Ayuda.esperar(main::isFinishing, 60);

        assertEquals(100, ((ProgressBar) main.findViewById(R.id.progreso)).getProgress());
        assertEquals(Menu.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** Starts MainActivity offline with a stored language, checks its dialog and presses OK. */
    private void startOfflineAndPressOk(String idioma, String titulo, String mensaje, String ok) throws Exception {
        Ayuda.guardarIdioma(idioma);
        ConnectivityManager conectar = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the connectivity check report no connection.
        shadowOf(conectar).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        AlertDialog conexion = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(titulo, shadowOf(conexion).getTitle().toString());
        assertEquals(mensaje, shadowOf(conexion).getMessage().toString());
        assertEquals(ok, conexion.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // The condition is never true, so this just pumps the looper for about one second. The bar
        // staying at 0 afterwards shows that no loading started behind the dialog.
        Ayuda.esperar(() -> false, 1);
        assertEquals(0, ((ProgressBar) main.findViewById(R.id.progreso)).getProgress());
        assertNull(shadowOf(main).getNextStartedActivity());

        conexion.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the work posted by the click run before isFinishing is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }

    @Test
    public void offlineStartShowsDialogInStoredLanguageAndOkCloses() throws Exception {
        startOfflineAndPressOk("es", "Sin conexión", "Se necesita una conexión a Internet.", "Aceptar");
    }

    @Test
    public void offlineStartInEnglishShowsEnglishDialogAndOkCloses() throws Exception {
        startOfflineAndPressOk("en", "No connection", "An Internet connection is needed.", "OK");
    }
}
