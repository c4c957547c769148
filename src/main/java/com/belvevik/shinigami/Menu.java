/*
 * Runs the main menu screen: it loads two banner ads, caches AdBuddiz ads, builds a help dialog in
 * the language code that MainActivity stored in the "idioma" preferences, and starts looping
 * background music. Each button handler first asks AdBuddiz to show an ad. It then opens Carga
 * with a "tipo" extra of "juego" or "online", shows the help dialog, or opens Opening. onPause
 * saves the music position and pauses playback, onResume seeks back there and restarts it, and
 * onDestroy releases the player, the banners and AdBuddiz.
 */
package com.belvevik.shinigami;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

// Clase que gestiona el menu principal
public class Menu extends Activity {
    private AdView anuncioMenu;
    private AdView anuncio2;
    /**
     * One Intent shared by jugar and online; each call overwrites its "tipo" extra before starting
     * Carga.
     */
    private Intent carga;
    /**
     * Built once in onCreate; mensaje shows a new dialog from it on each tap.
     */
    private AlertDialog.Builder alertaTutorial;
    private MediaPlayer player;
    /**
     * Playback position in milliseconds, saved by onPause and restored by onResume; it starts at
     * 0.
     */
    private int posicion;
    /**
     * Holds this same activity, and is passed to the AdBuddiz calls.
     */
    private Activity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.menu);
        MobileAds.initialize(this, "ADMOB_APP_ID_PLACEHOLDER");
        anuncio2 = findViewById(R.id.anuncio2);
        anuncioMenu = findViewById(R.id.anuncio_menu);
        AdRequest solicitudAnuncio2 = new AdRequest.Builder().build();
        AdRequest solicitudAnuncioMenu = new AdRequest.Builder().build();
        anuncio2.loadAd(solicitudAnuncio2);
        anuncioMenu.loadAd(solicitudAnuncioMenu);
        activity = this;
        // The publisher key is set before caching starts, and caching starts here, before any
        // button handler calls showAd.
        AdBuddiz.setPublisherKey("ADBUDDIZ_PUBLISHER_KEY_PLACEHOLDER");
        AdBuddiz.cacheAds(activity);
        carga = new Intent(this, Carga.class);
        alertaTutorial = new AlertDialog.Builder(this);
        SharedPreferences detectarIdioma = this.getSharedPreferences("idioma", Context.MODE_PRIVATE);
        // Uses the language code stored by MainActivity. "en" and any code with no case below get
        // the English help dialog.
        String idioma = detectarIdioma.getString("idiomaSiglas", "en");
        // Each case sets a title, a message and an OK button with a null listener, so tapping OK
        // only dismisses the dialog.
        switch (idioma) {
            case "de":
                alertaTutorial.setTitle(R.string.mensaje_titulo_aleman);
                alertaTutorial.setMessage(R.string.mensaje_text_aleman);
                alertaTutorial.setPositiveButton(R.string.ok_boton_aleman, null);
                break;
            case "be":
                alertaTutorial.setTitle(R.string.mensaje_titulo_bielorruso);
                alertaTutorial.setMessage(R.string.mensaje_text_bielorruso);
                alertaTutorial.setPositiveButton(R.string.ok_boton_bielorruso, null);
                break;
            case "cs":
                alertaTutorial.setTitle(R.string.mensaje_titulo_checo);
                alertaTutorial.setMessage(R.string.mensaje_text_checo);
                alertaTutorial.setPositiveButton(R.string.ok_boton_checo, null);
                break;
            case "ko":
                alertaTutorial.setTitle(R.string.mensaje_titulo_coreano);
                alertaTutorial.setMessage(R.string.mensaje_text_coreano);
                alertaTutorial.setPositiveButton(R.string.ok_boton_coreano, null);
                break;
            case "es":
                alertaTutorial.setTitle(R.string.mensaje_titulo_espanol);
                alertaTutorial.setMessage(R.string.mensaje_text_espanol);
                alertaTutorial.setPositiveButton(R.string.ok_boton_espanol, null);
                break;
            case "fr":
                alertaTutorial.setTitle(R.string.mensaje_titulo_frances);
                alertaTutorial.setMessage(R.string.mensaje_text_frances);
                alertaTutorial.setPositiveButton(R.string.ok_boton_frances, null);
                break;
            case "el":
                alertaTutorial.setTitle(R.string.mensaje_titulo_griego);
                alertaTutorial.setMessage(R.string.mensaje_text_griego);
                alertaTutorial.setPositiveButton(R.string.ok_boton_griego, null);
                break;
            case "hi":
                alertaTutorial.setTitle(R.string.mensaje_titulo_hindi);
                alertaTutorial.setMessage(R.string.mensaje_text_hindi);
                alertaTutorial.setPositiveButton(R.string.ok_boton_hindi, null);
                break;
            case "hu":
                alertaTutorial.setTitle(R.string.mensaje_titulo_hungaro);
                alertaTutorial.setMessage(R.string.mensaje_text_hungaro);
                alertaTutorial.setPositiveButton(R.string.ok_boton_hungaro, null);
                break;
            case "id":
                alertaTutorial.setTitle(R.string.mensaje_titulo_indonesio);
                alertaTutorial.setMessage(R.string.mensaje_text_indonesio);
                alertaTutorial.setPositiveButton(R.string.ok_boton_indonesio, null);
                break;
            case "it":
                alertaTutorial.setTitle(R.string.mensaje_titulo_italiano);
                alertaTutorial.setMessage(R.string.mensaje_text_italiano);
                alertaTutorial.setPositiveButton(R.string.ok_boton_italiano, null);
                break;
            case "ja":
                alertaTutorial.setTitle(R.string.mensaje_titulo_japones);
                alertaTutorial.setMessage(R.string.mensaje_text_japones);
                alertaTutorial.setPositiveButton(R.string.ok_boton_japones, null);
                break;
            case "pl":
                alertaTutorial.setTitle(R.string.mensaje_titulo_polaco);
                alertaTutorial.setMessage(R.string.mensaje_text_polaco);
                alertaTutorial.setPositiveButton(R.string.ok_boton_polaco, null);
                break;
            case "pt":
                alertaTutorial.setTitle(R.string.mensaje_titulo_portugues);
                alertaTutorial.setMessage(R.string.mensaje_text_portugues);
                alertaTutorial.setPositiveButton(R.string.ok_boton_portugues, null);
                break;
            case "ro":
                alertaTutorial.setTitle(R.string.mensaje_titulo_rumano);
                alertaTutorial.setMessage(R.string.mensaje_text_rumano);
                alertaTutorial.setPositiveButton(R.string.ok_boton_rumano, null);
                break;
            case "ru":
                alertaTutorial.setTitle(R.string.mensaje_titulo_ruso);
                alertaTutorial.setMessage(R.string.mensaje_text_ruso);
                alertaTutorial.setPositiveButton(R.string.ok_boton_ruso, null);
                break;
            case "th":
                alertaTutorial.setTitle(R.string.mensaje_titulo_tailandes);
                alertaTutorial.setMessage(R.string.mensaje_text_tailandes);
                alertaTutorial.setPositiveButton(R.string.ok_boton_tailandes, null);
                break;
            case "uk":
                alertaTutorial.setTitle(R.string.mensaje_titulo_ucraniao);
                alertaTutorial.setMessage(R.string.mensaje_text_ucraniao);
                alertaTutorial.setPositiveButton(R.string.ok_boton_ucraniao, null);
                break;
            case "vi":
                alertaTutorial.setTitle(R.string.mensaje_titulo_vietnamita);
                alertaTutorial.setMessage(R.string.mensaje_text_vietnamita);
                alertaTutorial.setPositiveButton(R.string.ok_boton_vietnamita, null);
                break;
            default:
                alertaTutorial.setTitle(R.string.mensaje_titulo_ingles);
                alertaTutorial.setMessage(R.string.mensaje_text_ingles);
                alertaTutorial.setPositiveButton(R.string.ok_boton_ingles, null);
                break;
        }
        // MediaPlayer.create returns a player already prepared from the bso raw resource, so start
        // can follow directly.
        player = MediaPlayer.create(this, R.raw.bso);
        posicion = 0;
        player.start();
        // Looping is turned on right after start, so the track repeats for as long as the menu
        // lives.
        player.setLooping(true);
    }

    /**
     * Takes a View to match the form Android uses for android:onClick handlers; the ad is
     * requested before Carga starts.
     */
    public void jugar(View botonJugar) {
        AdBuddiz.showAd(activity);
        // putExtra replaces any earlier value on the shared Intent, e.g. "online" left by a prior
        // tap becomes "juego".
        carga.putExtra("tipo", "juego");
        startActivity(carga);
    }

    public void online(View botonOnline) {
        AdBuddiz.showAd(activity);
        carga.putExtra("tipo", "online");
        startActivity(carga);
    }

    public void mensaje(View botonAyuda) {
        AdBuddiz.showAd(activity);
        // The create() result is not kept; show() builds and shows a fresh dialog from the builder
        // on each tap.
        alertaTutorial.create();
        alertaTutorial.show();
    }

    public void video(View botonVideo) {
        AdBuddiz.showAd(activity);
        // A new Intent with no extras is made on each tap.
        Intent video = new Intent(this, Opening.class);
        startActivity(video);
    }

    @Override
    public void onDestroy() {
        // Frees the player's native resources when the menu is destroyed.
        if (player != null) {
            player.release();
        }
        if (anuncio2 != null) {
            anuncio2.destroy();
        }
        if (anuncioMenu != null) {
            anuncioMenu.destroy();
        }
        // AdBuddiz is told about the destroy after the banners are released and before
        // super.onDestroy.
        AdBuddiz.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Only a playing player has a position worth saving; if playback is already paused,
        // posicion keeps its earlier value. For example, if playback is paused at 12,500 ms,
        // onResume seeks back to 12,500 ms.
        if (player != null && player.isPlaying()) {
            posicion = player.getCurrentPosition();
            player.pause();
        }
        if (anuncio2 != null) {
            anuncio2.pause();
        }
        if (anuncioMenu != null) {
            anuncioMenu.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only if playback is stopped, so the first onResume right after onCreate, where
        // start() already ran, does not seek back to 0.
        if (player != null && !player.isPlaying()) {
            player.seekTo(posicion);
            player.start();
        }
        if (anuncio2 != null) {
            anuncio2.resume();
        }
        if (anuncioMenu != null) {
            anuncioMenu.resume();
        }
    }
}
