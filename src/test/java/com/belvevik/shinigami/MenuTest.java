/*
 * Before each test, stores Italian and opens Menu. The tests then check the looping soundtrack's
 * pause, resume and release, the help dialog, and where each button leads. Video opens a
 * full-screen Opening, Play loads through Carga into Juego, and Online loads in Carga without
 * leaving it. Every button press is expected to leave exactly one AdBuddiz log line, so the counts
 * assume each test starts with an empty log.
 */
package com.belvevik.shinigami;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private ActivityController<Menu> controlador;
    private Menu menu;

    @Before
    public void abrirMenu() {
        // Robolectric's MediaPlayer decodes nothing: every source is told to be a 10 s track.
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        Ayuda.guardarIdioma("it");
        controlador = Robolectric.buildActivity(Menu.class).setup();
        menu = controlador.get();
    }

    private MediaPlayer player() {
        // Reads Menu's private field "player" by reflection, so renaming that field breaks these
        // tests at run time rather than at compile time.
        return ReflectionHelpers.getField(menu, "player");
    }

    private int anunciosMostrados() {
        return ShadowLog.getLogsForTag("AdBuddiz").size();
    }

    @Test
    public void soundtrackLoopsPausesResumesAndIsReleased() {
        MediaPlayer player = player();
        assertTrue(player.isPlaying());
        assertTrue(player.isLooping());

        // Advancing the looper clock by 3000 ms moves the shadow player's position by the same
        // virtual time, which is why the position is at least 3000 after the pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
        controlador.pause();
        assertFalse(player.isPlaying());
        int posicion = player.getCurrentPosition();
        assertTrue(posicion >= 3000);

        controlador.resume();
        assertTrue(player.isPlaying());
        // The clock has not moved since the pause, so resuming must continue from exactly the
        // paused position.
        assertEquals(posicion, player.getCurrentPosition());

        controlador.pause().stop().destroy();
        // Destroying the activity must release the player, which leaves it in the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    /** Taps help and checks the ad, then the dialog's texts, and that OK dismisses it. */
    private void pressHelp(String titulo, String mensaje, String ok) {
        // The button is found by its visible text. The match is case-insensitive and by substring,
        // and the first view found is used.
        Ayuda.boton(menu, "Help").performClick();

        assertEquals(1, anunciosMostrados());
        AlertDialog ayuda = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(ayuda.isShowing());
        assertEquals(titulo, shadowOf(ayuda).getTitle().toString());
        assertEquals(mensaje, shadowOf(ayuda).getMessage().toString());
        assertEquals(ok, ayuda.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        ayuda.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ayuda.isShowing());
    }

    @Test
    public void helpButtonShowsAdAndHelpInStoredLanguage() {
        pressHelp("Aiuto", "Tocca lo schermo per giocare.", "OK");
    }

    @Test
    public void helpButtonInEnglishShowsEnglishHelp() {
        // Stores English after the Italian Menu from abrirMenu already exists, then builds a fresh
        // Menu so the new language is read.
        Ayuda.guardarIdioma("en");
        menu = Robolectric.buildActivity(Menu.class).setup().get();
        pressHelp("Help", "Tap the screen to play.", "OK");
    }

    @Test
    public void videoButtonPlaysOpeningAndMusicGoesOnAfterBack() {
        // Two seconds of virtual playback give the track a non-zero position to compare after
        // returning from the video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        Ayuda.boton(menu, "Video").performClick();
        assertEquals(1, anunciosMostrados());
        Intent video = shadowOf(menu).getNextStartedActivity();
        assertEquals(Opening.class.getName(), video.getComponent().getClassName());
        // Pausing and stopping Menu mimics Opening covering it. The position is captured at that
        // point.
        controlador.pause().stop();
        int posicion = player().getCurrentPosition();

        ActivityController<Opening> opening = Robolectric.buildActivity(Opening.class, video).setup();
        VideoView videoOpening = opening.get().findViewById(R.id.videoOpening);
        ShadowVideoView pantalla = shadowOf(videoOpening);
        // The expected URI is the package name followed by the raw resource id of the opening
        // video.
        assertEquals("android.resource://com.belvevik.shinigami/" + R.raw.opening_bt, pantalla.getVideoURIString());
        assertEquals(ShadowVideoView.START, pantalla.getCurrentVideoState());
        assertTrue((opening.get().getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // The video's minimum width must equal the screen width in pixels.
        assertEquals(opening.get().getResources().getDisplayMetrics().widthPixels, videoOpening.getMinimumWidth());

        opening.get().onBackPressed();
        assertTrue(opening.get().isFinishing());
        opening.pause().stop().destroy();
        // Restarting and resuming Menu after Opening is gone must resume the music from the
        // captured position.
        controlador.restart().resume();
        assertTrue(player().isPlaying());
        assertEquals(posicion, player().getCurrentPosition());
    }

    private ActivityController<Carga> abrirCarga(String boton, String tipo) {
        Ayuda.boton(menu, boton).performClick();
        assertEquals(1, anunciosMostrados());
        Intent carga = shadowOf(menu).getNextStartedActivity();
        assertEquals(Carga.class.getName(), carga.getComponent().getClassName());
        // The "tipo" extra tells Carga what to load; "juego" and "online" lead to different paths
        // below.
        assertEquals(tipo, carga.getStringExtra("tipo"));
        return Robolectric.buildActivity(Carga.class, carga).setup();
    }

    @Test
    public void playButtonLoadsThenOpensGame() throws Exception {
        Carga carga = abrirCarga("Play", "juego").get();
        assertEquals("Caricamento del gioco...", ((TextView) carga.findViewById(R.id.carga_text)).getText().toString());

        // Loading the game runs off the main thread, so the looper is pumped in real time for up
        // to 90 s until Carga finishes.
        Ayuda.esperar(carga::isFinishing, 90);

        assertEquals(100, ((ProgressBar) carga.findViewById(R.id.progreso2)).getProgress());
        assertEquals(Juego.class.getName(), shadowOf(carga).getNextStartedActivity().getComponent().getClassName());
        assertTrue(carga.isFinishing());
    }

    @Test
    public void onlineButtonLoadsWithoutOpeningAnotherScreen() throws Exception {
        ActivityController<Carga> controladorCarga = abrirCarga("Online", "online");
        Carga carga = controladorCarga.get();
        assertEquals("Connessione al server...", ((TextView) carga.findViewById(R.id.carga_text)).getText().toString());
        ProgressBar progreso = carga.findViewById(R.id.progreso2);

        // Waits up to 10 s for the bar to reach at least 2. The assertions that follow show that
        // Carga is still open and has started nothing.
        Ayuda.esperar(() -> progreso.getProgress() >= 2, 10);

        assertTrue(progreso.getProgress() >= 2);
        assertNull(shadowOf(carga).getNextStartedActivity());
        assertFalse(carga.isFinishing());
        // Carga is torn down explicitly because the test ends while it is still open.
        controladorCarga.pause().stop().destroy();
    }
}
