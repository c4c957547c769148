/*
 * Runs a fullscreen loading screen with two banner ads and a progress bar that a background thread
 * moves from 0 to 100, one step every tiempo milliseconds. The "tipo" extra sets the pace, the
 * localized caption and whether a screen follows: "juego" steps every 700 ms and then opens Juego
 * and finishes this one, while "online" steps every 1800 ms and stays open when full. The worker
 * thread and the main thread share progresoEstado, control and destruido. The worker sends its bar
 * updates through progresoHandler, and onDestroy writes the two flags that stop the worker and its
 * final navigation.
 */
package com.belvevik.shinigami;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Carga extends Activity {

    private ProgressBar progreso;
    /**
     * Only the worker thread writes this step count, 0 to 100; runnables posted to the main thread
     * read it to draw the bar.
     */
    private int progresoEstado = 0;
    /**
     * Created by the field initializer while the activity is constructed on the main thread, so
     * its posts run on the UI thread, where setProgress must be called.
     */
    private Handler progresoHandler = new Handler();
    private Intent ventana;
    /**
     * When true and the bar fills, the worker starts ventana and finishes this activity. It is
     * volatile so the worker sees the value onDestroy writes on the main thread.
     */
    private volatile Boolean control;
    /**
     * Set by onDestroy so the worker's loop stops within one tiempo interval, not after all 100
     * steps.
     */
    private volatile boolean destruido;
    /**
     * Milliseconds per one-percent step, so the total wait is 100 × tiempo.
     */
    private int tiempo;

    private AdView anuncio3;
    private AdView anuncioCarga;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView, because window features can't be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.carga);

        //Anuncios
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        anuncio3 = findViewById(R.id.anuncio3);
        anuncioCarga = findViewById(R.id.anuncio_carga);
        AdRequest adRequest = new AdRequest.Builder().build();
        AdRequest adRequestCarga = new AdRequest.Builder().build();
        anuncio3.loadAd(adRequest);
        anuncioCarga.loadAd(adRequestCarga);

        progreso = findViewById(R.id.progreso2);

        // Decides the pacing and the caption below, and whether ventana and control are set for
        // navigation.
        String tipo = getIntent().getExtras().getString("tipo");

        TextView textViewCarga = findViewById(R.id.carga_text);
        control = true;
        String idiomaDetectado = getSharedPreferences("idioma", Context.MODE_PRIVATE).getString("idiomaSiglas", "en");

        // 100 steps × 700 ms = 70,000 ms, so Juego opens about 70 seconds after this screen
        // appears.
        if("juego".equals(tipo)){
            ventana = new Intent(this, Juego.class);
            tiempo = 700;
            control = true;
            // "en" and any code not listed match no branch and keep the caption from the layout.
            switch (idiomaDetectado){
                case "en": break;
                case "es": textViewCarga.setText(R.string.cargando_text_espanol); break;
                case "pt": textViewCarga.setText(R.string.cargando_text_portugues); break;
                case "it": textViewCarga.setText(R.string.cargando_text_italiano); break;
                case "fr": textViewCarga.setText(R.string.cargando_text_frances); break;
                case "hi": textViewCarga.setText(R.string.cargando_text_hindi); break;
                case "de": textViewCarga.setText(R.string.cargando_text_aleman); break;
                case "ru": textViewCarga.setText(R.string.cargando_text_ruso); break;
                case "ja": textViewCarga.setText(R.string.cargando_text_japones); break;
                case "ko": textViewCarga.setText(R.string.cargando_text_coreano); break;
                case "id": textViewCarga.setText(R.string.cargando_text_indonesio); break;
                case "vi": textViewCarga.setText(R.string.cargando_text_vietnamita); break;
                case "pl": textViewCarga.setText(R.string.cargando_text_polaco); break;
                case "uk": textViewCarga.setText(R.string.cargando_text_ucraniao); break;
                case "ro": textViewCarga.setText(R.string.cargando_text_rumano); break;
                case "be": textViewCarga.setText(R.string.cargando_text_bielorruso); break;
                case "th": textViewCarga.setText(R.string.cargando_text_tailandes); break;
                case "el": textViewCarga.setText(R.string.cargando_text_griego); break;
                case "cs": textViewCarga.setText(R.string.cargando_text_checo); break;
                case "hu": textViewCarga.setText(R.string.cargando_text_hungaro); break;
            }
        }else if("online".equals(tipo)){
            // 100 steps × 1800 ms gives 180 seconds. Since control is false, the bar just stops at
            // 100 and this screen stays open.
            tiempo = 1800;
            control = false;
            switch (idiomaDetectado){
                case "en": break;
                case "es": textViewCarga.setText(R.string.cargando_text_online_espanol); break;
                case "pt": textViewCarga.setText(R.string.cargando_text_online_portugues); break;
                case "it": textViewCarga.setText(R.string.cargando_text_online_italiano); break;
                case "fr": textViewCarga.setText(R.string.cargando_text_online_frances); break;
                case "hi": textViewCarga.setText(R.string.cargando_text_online_hindi); break;
                case "de": textViewCarga.setText(R.string.cargando_text_online_aleman); break;
                case "ru": textViewCarga.setText(R.string.cargando_text_online_ruso); break;
                case "ja": textViewCarga.setText(R.string.cargando_text_online_japones); break;
                case "ko": textViewCarga.setText(R.string.cargando_text_online_coreano); break;
                case "id": textViewCarga.setText(R.string.cargando_text_online_indonesio); break;
                case "vi": textViewCarga.setText(R.string.cargando_text_online_vietnamita); break;
                case "pl": textViewCarga.setText(R.string.cargando_text_online_polaco); break;
                case "uk": textViewCarga.setText(R.string.cargando_text_online_ucraniao); break;
                case "ro": textViewCarga.setText(R.string.cargando_text_online_rumano); break;
                case "be": textViewCarga.setText(R.string.cargando_text_online_bielorruso); break;
                case "th": textViewCarga.setText(R.string.cargando_text_online_tailandes); break;
                case "el": textViewCarga.setText(R.string.cargando_text_online_griego); break;
                case "cs": textViewCarga.setText(R.string.cargando_text_online_checo); break;
                case "hu": textViewCarga.setText(R.string.cargando_text_online_hungaro); break;
            }
        }

         // Runs off the main thread so the sleeps don't block the UI.
         new Thread(new Runnable() {
             public void run(){
                 // destruido is checked on each pass, so a destroyed activity stops advancing
                 // after the current sleep.
                 while(progresoEstado < 100 && !destruido){
                     progresoEstado += 1;

                     // An interrupt only shortens the current step; the loop keeps going.
                     try{
                         Thread.sleep(tiempo);
                     }catch(InterruptedException e){
                         e.printStackTrace();
                     }
                    // The step is counted before the sleep, so the bar moves only after each wait.
                    // The runnable reads progresoEstado when it runs, so it may draw a newer value
                    // than the one at post time.
                    progresoHandler.post(new Runnable()
                    {
                        public void run()
                        {
                            progreso.setProgress(progresoEstado);
                        }
                    });
                }

                 // After onDestroy, control is false and navigation is skipped even if the loop
                 // ended with the bar full.
                 if(control){
                     startActivity(ventana);
                     finish();
                 }
             }
        }).start();

    }

    public void onDestroy() {
        // Cleared first so the worker thread, if it reaches its check later, skips starting Juego;
        // destruido then ends its loop.
        control = false;
        destruido = true;
        // Null checks cover a destroy that happens before the views were found.
        if (anuncio3 != null) {
            anuncio3.destroy();
        }
        if (anuncioCarga != null) {
            anuncioCarga.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Ads are paused before super.onPause, and onResume resumes them after super.onResume, in
        // mirror order.
        if (anuncio3 != null) {
            anuncio3.pause();
        }
        if (anuncioCarga != null) {
            anuncioCarga.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (anuncio3 != null) {
            anuncio3.resume();
        }
        if (anuncioCarga != null) {
            anuncioCarga.resume();
        }
    }
}
