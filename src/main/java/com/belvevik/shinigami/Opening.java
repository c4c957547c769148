/*
 * Plays a bundled opening video full screen while two banner ads load and show beside it. onCreate
 * sets the window flags, inflates the layout, starts the ad requests, sizes the video to the
 * display and starts playback. The lifecycle callbacks pause, resume and destroy both banners.
 */
package com.belvevik.shinigami;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.VideoView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Opening extends Activity {
    /**
     * Kept as fields so onPause, onResume and onDestroy can reach the banners created in onCreate.
     */
    private AdView anuncio5;
    private AdView anuncioOpening;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features must be requested before setContentView, so these calls come before the
        // layout is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);//oculta barra de titulo horizontal

        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//oculta barra de tiempo y wifi

        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//mantiene la pantalla encendida

        super.onCreate(savedInstanceState);

        setContentView(R.layout.opening);

        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");

        anuncio5 = findViewById(R.id.anuncio5);
        anuncioOpening= findViewById(R.id.anuncio_opening);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Each banner gets its own request object.
        AdRequest adRequestOpening = new AdRequest.Builder().build();

        anuncio5.loadAd(adRequest);
        anuncioOpening.loadAd(adRequestOpening);


        VideoView videoOpening = findViewById(R.id.videoOpening);


        DisplayMetrics dimensiones = new DisplayMetrics();
        // Display size in pixels; on a 1080x1920 portrait screen this gives alto 1920 and ancho
        // 1080.
        getWindowManager().getDefaultDisplay().getMetrics(dimensiones);

        int alto = dimensiones.heightPixels;
        int ancho = dimensiones.widthPixels;

        // *****************Normal para telefonos y tabletas**********************************
        videoOpening.setMinimumWidth(ancho);
        // These are only minimum sizes, so the layout can still shrink the view.
        videoOpening.setMinimumHeight(alto);

        // Builds an android.resource URI from the package name and the raw resource id.
        String path = "android.resource://" + getPackageName() + "/" + R.raw.opening_bt;
        videoOpening.setVideoURI(Uri.parse(path));
        videoOpening.start(); //No requiere el PLAY con el botón


    }

    /** Llamado cuando se destuye la aplicación. */
    @Override
    public void onDestroy() {
        // Fields stay null if onCreate stopped before the lookups, so each banner is checked
        // first.
        if (anuncio5 != null) {
            anuncio5.destroy();
        }
        if (anuncioOpening != null) {
            anuncioOpening.destroy();
        }
        super.onDestroy();
    }
	   /** Llamado cuando la aplicación se mueve a segundo plano. */
	   @Override
	   public void onPause() {
	      if (anuncio5 != null) {
	    	  anuncio5.pause();
	      }
        if (anuncioOpening != null) {
            anuncioOpening.pause();
        }
	      super.onPause();
	   }
	   /** Llamado cuando el usuario vuelve a la aplicación. */
	   @Override
	   public void onResume() {
	      // super runs first here, the reverse of onPause, where the banners pause before super.
	      super.onResume();
	      if (anuncio5 != null) {
	    	  anuncio5.resume();
	      }
        if (anuncioOpening != null) {
            anuncioOpening.resume();
        }
	   }
}
