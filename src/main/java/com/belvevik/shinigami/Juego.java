/*
 * Runs a fullscreen screen that counts the user's taps, with two banner ads and interstitial ads
 * from AdBuddiz. onCreate loads the banners, caches the interstitials and sets the first caption
 * from the stored language code. jugar, which takes a View as a click handler does, advances
 * contador. The first tap switches to a second caption, and from the fifth tap on every fifth tap
 * shows an interstitial. The lifecycle methods pause, resume and destroy the banners, and
 * onDestroy also releases AdBuddiz.
 */
package com.belvevik.shinigami;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.purplebrain.adbuddiz.sdk.AdBuddiz;

public class Juego extends Activity {
	
	private TextView texto;
	/**
	 * Counts taps in jugar. It starts at 0 in onCreate and, once it passes 5, cycles between 6 and
	 * 10.
	 */
	private int contador;

	private AdView anuncio4;
	private AdView anuncioJuego;

	/**
	 * Kept from onCreate so jugar can choose the second caption without reading the preferences
	 * again.
	 */
	private String idiomaDetectado;

	/**
	 * Holds this activity for the AdBuddiz calls.
	 */
	private Activity activity;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
		setContentView(R.layout.juego);

		//Anuncios
		MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
		anuncio4 = findViewById(R.id.anuncio4);
		anuncioJuego = findViewById(R.id.anuncio_juego);
		AdRequest adRequest = new AdRequest.Builder().build();
		AdRequest adRequestJuego = new AdRequest.Builder().build();
		anuncio4.loadAd(adRequest);
		anuncioJuego.loadAd(adRequestJuego);

		activity = this;
		//AdBuddiz
		AdBuddiz.setPublisherKey("YOUR_ADBUDDIZ_PUBLISHER_KEY");
		// Called once here, before any showAd in jugar.
		AdBuddiz.cacheAds(activity);
		
		contador = 0;
		texto = findViewById(R.id.juego_text);
		idiomaDetectado = getSharedPreferences("idioma", Context.MODE_PRIVATE).getString("idiomaSiglas", "en");
		// "en" and codes not listed leave the layout's caption as it is.
		switch (idiomaDetectado){
			case "en": break;
			case "es": texto.setText(R.string.juego_text_espanol); break;
			case "pt": texto.setText(R.string.juego_text_portugues); break;
			case "it": texto.setText(R.string.juego_text_italiano); break;
			case "fr": texto.setText(R.string.juego_text_frances); break;
			case "hi": texto.setText(R.string.juego_text_hindi); break;
			case "de": texto.setText(R.string.juego_text_aleman); break;
			case "ru": texto.setText(R.string.juego_text_ruso); break;
			case "ja": texto.setText(R.string.juego_text_japones); break;
			case "ko": texto.setText(R.string.juego_text_coreano); break;
			case "id": texto.setText(R.string.juego_text_indonesio); break;
			case "vi": texto.setText(R.string.juego_text_vietnamita); break;
			case "pl": texto.setText(R.string.juego_text_polaco); break;
			case "uk": texto.setText(R.string.juego_text_ucraniao); break;
			case "ro": texto.setText(R.string.juego_text_rumano); break;
			case "be": texto.setText(R.string.juego_text_bielorruso); break;
			case "th": texto.setText(R.string.juego_text_tailandes); break;
			case "el": texto.setText(R.string.juego_text_griego); break;
			case "cs": texto.setText(R.string.juego_text_checo); break;
			case "hu": texto.setText(R.string.juego_text_hungaro); break;
		}
		
	}

	public void onDestroy() {
		if (anuncio4 != null) {
			anuncio4.destroy();
		}
		if (anuncioJuego != null) {
			anuncioJuego.destroy();
		}
		// AdBuddiz is released after the banners and before super.onDestroy.
		AdBuddiz.onDestroy();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		if (anuncio4 != null) {
			anuncio4.pause();
		}
		if (anuncioJuego != null) {
			anuncioJuego.pause();
		}
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (anuncio4 != null) {
			anuncio4.resume();
		}
		if (anuncioJuego != null) {
			anuncioJuego.resume();
		}
	}

	/**
	 * Trace: tap 1 changes the caption, tap 5 shows an ad, and tap 10 shows an ad and sets
	 * contador back to 5. Tap 15 then reaches 10 again, so ads appear at taps 5, 10, 15 and so on.
	 */
	public void jugar(View view){
		contador++;

		if(contador == 1){
			// Unlike onCreate, the default case here sets the English second caption, so "en" and
			// unknown codes also see the text change.
			switch (idiomaDetectado){
				case "es": texto.setText(R.string.juego_text_dos_espanol); break;
				case "pt": texto.setText(R.string.juego_text_dos_portugues); break;
				case "it": texto.setText(R.string.juego_text_dos_italiano); break;
				case "fr": texto.setText(R.string.juego_text_dos_frances); break;
				case "hi": texto.setText(R.string.juego_text_dos_hindi); break;
				case "de": texto.setText(R.string.juego_text_dos_aleman); break;
				case "ru": texto.setText(R.string.juego_text_dos_ruso); break;
				case "ja": texto.setText(R.string.juego_text_dos_japones); break;
				case "ko": texto.setText(R.string.juego_text_dos_coreano); break;
				case "id": texto.setText(R.string.juego_text_dos_indonesio); break;
				case "vi": texto.setText(R.string.juego_text_dos_vietnamita); break;
				case "pl": texto.setText(R.string.juego_text_dos_polaco); break;
				case "uk": texto.setText(R.string.juego_text_dos_ucraniao); break;
				case "ro": texto.setText(R.string.juego_text_dos_rumano); break;
				case "be": texto.setText(R.string.juego_text_dos_bielorruso); break;
				case "th": texto.setText(R.string.juego_text_dos_tailandes); break;
				case "el": texto.setText(R.string.juego_text_dos_griego); break;
				case "cs": texto.setText(R.string.juego_text_dos_checo); break;
				case "hu": texto.setText(R.string.juego_text_dos_hungaro); break;
				default: texto.setText(R.string.juego_text_dos_ingles); break;
			}
		}else if(contador == 5){
			AdBuddiz.showAd(activity);
		}else if(contador == 10){
			AdBuddiz.showAd(activity);
			// Going back to 5, not 0, keeps a five-tap gap between ads and means the tap-1 caption
			// never shows again.
			contador = 5;
		}

	}
	
}
