/*
 * Shows a loading screen that, on first launch, saves the device's language code to the "idioma"
 * preferences and then uses the stored code to translate the loading text and a no-connection
 * dialog. Two banner ads are loaded in onCreate, then paused, resumed and destroyed along with the
 * activity's lifecycle. With a network present, a background thread advances a shared counter
 * every 400 ms and posts each value to the progress bar through a Handler. When the counter
 * reaches 100, the thread opens Menu and finishes this activity. Without a network, the dialog is
 * shown instead, and its OK button closes the activity.
 */
package com.belvevik.shinigami;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

// Clase principal que se encarga de cargar
public class MainActivity extends Activity {
    /**
     * Banner views from the layout, loaded in onCreate; the lifecycle methods below pass pause,
     * resume and destroy on to them, each guarded against null.
     */
    private AdView anuncio;
    private AdView anuncioMain;
    /**
     * Created as a field, so it is bound to the thread that builds the activity, which is the main
     * thread; runnables posted from the loading thread therefore run where views may be touched.
     */
    private Handler progresoHandler = new Handler();
    /**
     * Intent for Menu, built in onCreate and started by the loading thread once the counter
     * reaches 100.
     */
    private Intent menu;
    private ProgressBar progreso;
    /**
     * Load counter from 0 to 100, written by the loading thread and read by the posted runnables
     * to set the bar.
     */
    private int progresoEstado;
    /**
     * Set to true in onCreate and set to false in onDestroy. The loading thread reads it on each
     * step, to stop, and after its loop ends, to decide whether to open the menu.
     */
    private volatile boolean control;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Keeps the screen on during the load, which lasts about 40 seconds (see the loop below).
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The Mobile Ads SDK is initialized before either banner requests an ad.
        MobileAds.initialize(this, "ADMOB_APP_ID_PLACEHOLDER");
        anuncio = findViewById(R.id.anuncio);
        anuncioMain = findViewById(R.id.anuncio_main);
        AdRequest solicitudAnuncio = new AdRequest.Builder().build();
        AdRequest solicitudAnuncioMain = new AdRequest.Builder().build();
        anuncio.loadAd(solicitudAnuncio);
        anuncioMain.loadAd(solicitudAnuncioMain);
        // getActiveNetworkInfo returns null when no network is active, so the null check comes
        // first; a network that is still connecting also counts as connected.
        ConnectivityManager conectar = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo red = conectar.getActiveNetworkInfo();
        boolean conexionRecibida = red != null && red.isConnectedOrConnecting();
        SharedPreferences detectarIdioma = this.getSharedPreferences("idioma", Context.MODE_PRIVATE);
        // The "control" key marks that a language was already saved, so only the first launch
        // reads the device locale; later launches keep the stored code even if the device language
        // changes, since nothing here rewrites it.
        boolean idiomaGuardado = detectarIdioma.getBoolean("control", false);
        if (!idiomaGuardado) {
            // getLanguage gives the language part only, e.g. "es" for a Spanish-Spain locale,
            // which is the form the case labels below compare against.
            String idiomaDetectado = Locale.getDefault().getLanguage();
            SharedPreferences.Editor modificarIdioma = detectarIdioma.edit();
            modificarIdioma.putString("idiomaSiglas", idiomaDetectado);
            modificarIdioma.putBoolean("control", true);
            // apply updates the in-memory preferences at once and writes to disk later, so the
            // read a few lines below already sees the new code.
            modificarIdioma.apply();
        }
        // Both values are reset before the thread starts, since the loop test reads both.
        progresoEstado = 0;
        control = true;
        // The "en" default applies only if the key is missing; after the first-launch block above
        // it is normally present.
        String idioma = detectarIdioma.getString("idiomaSiglas", "en");
        AlertDialog.Builder conexion = new AlertDialog.Builder(this);
        progreso = this.findViewById(R.id.progreso);
        menu = new Intent(this, Menu.class);
        TextView cargaTexto = findViewById(R.id.main_text);
        // A code with no case here, including "en", leaves the layout's own text in place and gets
        // the English connection dialog.
        switch (idioma) {
            // Every language case does the same three things with its own resources: it sets the
            // loading text, sets the dialog title and message, and adds an OK button whose
            // listener finishes this activity.
            case "de":
                cargaTexto.setText(R.string.main_text_aleman);
                conexion.setTitle(R.string.conexion_titulo_aleman);
                conexion.setMessage(R.string.conexion_text_aleman);
                conexion.setPositiveButton(R.string.ok_boton_aleman, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "be":
                cargaTexto.setText(R.string.main_text_bielorruso);
                conexion.setTitle(R.string.conexion_titulo_bielorruso);
                conexion.setMessage(R.string.conexion_text_bielorruso);
                conexion.setPositiveButton(R.string.ok_boton_bielorruso, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "cs":
                cargaTexto.setText(R.string.main_text_checo);
                conexion.setTitle(R.string.conexion_titulo_checo);
                conexion.setMessage(R.string.conexion_text_checo);
                conexion.setPositiveButton(R.string.ok_boton_checo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "ko":
                cargaTexto.setText(R.string.main_text_coreano);
                conexion.setTitle(R.string.conexion_titulo_coreano);
                conexion.setMessage(R.string.conexion_text_coreano);
                conexion.setPositiveButton(R.string.ok_boton_coreano, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "es":
                cargaTexto.setText(R.string.main_text_espanol);
                conexion.setTitle(R.string.conexion_titulo_espanol);
                conexion.setMessage(R.string.conexion_text_espanol);
                conexion.setPositiveButton(R.string.ok_boton_espanol, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "fr":
                cargaTexto.setText(R.string.main_text_frances);
                conexion.setTitle(R.string.conexion_titulo_frances);
                conexion.setMessage(R.string.conexion_text_frances);
                conexion.setPositiveButton(R.string.ok_boton_frances, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "el":
                cargaTexto.setText(R.string.main_text_griego);
                conexion.setTitle(R.string.conexion_titulo_griego);
                conexion.setMessage(R.string.conexion_text_griego);
                conexion.setPositiveButton(R.string.ok_boton_griego, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "hi":
                cargaTexto.setText(R.string.main_text_hindi);
                conexion.setTitle(R.string.conexion_titulo_hindi);
                conexion.setMessage(R.string.conexion_text_hindi);
                conexion.setPositiveButton(R.string.ok_boton_hindi, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "hu":
                cargaTexto.setText(R.string.main_text_hungaro);
                conexion.setTitle(R.string.conexion_titulo_hungaro);
                conexion.setMessage(R.string.conexion_text_hungaro);
                conexion.setPositiveButton(R.string.ok_boton_hungaro, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "id":
                cargaTexto.setText(R.string.main_text_indonesio);
                conexion.setTitle(R.string.conexion_titulo_indonesio);
                conexion.setMessage(R.string.conexion_text_indonesio);
                conexion.setPositiveButton(R.string.ok_boton_indonesio, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "it":
                cargaTexto.setText(R.string.main_text_italiano);
                conexion.setTitle(R.string.conexion_titulo_italiano);
                conexion.setMessage(R.string.conexion_text_italiano);
                conexion.setPositiveButton(R.string.ok_boton_italiano, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "ja":
                cargaTexto.setText(R.string.main_text_japones);
                conexion.setTitle(R.string.conexion_titulo_japones);
                conexion.setMessage(R.string.conexion_text_japones);
                conexion.setPositiveButton(R.string.ok_boton_japones, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "pl":
                cargaTexto.setText(R.string.main_text_polaco);
                conexion.setTitle(R.string.conexion_titulo_polaco);
                conexion.setMessage(R.string.conexion_text_polaco);
                conexion.setPositiveButton(R.string.ok_boton_polaco, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "pt":
                cargaTexto.setText(R.string.main_text_portugues);
                conexion.setTitle(R.string.conexion_titulo_portugues);
                conexion.setMessage(R.string.conexion_text_portugues);
                conexion.setPositiveButton(R.string.ok_boton_portugues, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "ro":
                cargaTexto.setText(R.string.main_text_rumano);
                conexion.setTitle(R.string.conexion_titulo_rumano);
                conexion.setMessage(R.string.conexion_text_rumano);
                conexion.setPositiveButton(R.string.ok_boton_rumano, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "ru":
                cargaTexto.setText(R.string.main_text_ruso);
                conexion.setTitle(R.string.conexion_titulo_ruso);
                conexion.setMessage(R.string.conexion_text_ruso);
                conexion.setPositiveButton(R.string.ok_boton_ruso, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "th":
                cargaTexto.setText(R.string.main_text_tailandes);
                conexion.setTitle(R.string.conexion_titulo_tailandes);
                conexion.setMessage(R.string.conexion_text_tailandes);
                conexion.setPositiveButton(R.string.ok_boton_tailandes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "uk":
                cargaTexto.setText(R.string.main_text_ucraniao);
                conexion.setTitle(R.string.conexion_titulo_ucraniao);
                conexion.setMessage(R.string.conexion_text_ucraniao);
                conexion.setPositiveButton(R.string.ok_boton_ucraniao, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            case "vi":
                cargaTexto.setText(R.string.main_text_vietnamita);
                conexion.setTitle(R.string.conexion_titulo_vietnamita);
                conexion.setMessage(R.string.conexion_text_vietnamita);
                conexion.setPositiveButton(R.string.ok_boton_vietnamita, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
            default:
                conexion.setTitle(R.string.conexion_titulo_ingles);
                conexion.setMessage(R.string.conexion_text_ingles);
                conexion.setPositiveButton(R.string.ok_boton_ingles, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        MainActivity.this.finish();
                    }
                });
                break;
        }
        // The load runs only when a network was found; otherwise no thread starts and the bar
        // stays at 0.
        if (conexionRecibida) {
            new Thread(new Runnable() {
                public void run() {
                    // There is one step per 400 ms sleep, so a full load is 100 × 400 ms = 40
                    // seconds before Menu opens.
                    while (progresoEstado < 100 && control) {
                        // The counter is incremented before the sleep and the post, so the bar
                        // shows 1 on the first step and 100 on the last.
                        progresoEstado += 1;
                        try {
                            Thread.sleep(400);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // setProgress has to run on the main thread, so it is posted to the
                        // handler; the runnable reads the field when it runs, which may be a later
                        // value than at posting time.
                        progresoHandler.post(new Runnable() {
                            public void run() {
                                MainActivity.this.progreso.setProgress(progresoEstado);
                            }
                        });
                    }
                    // If the activity is destroyed mid-load, the loop stops early and Menu is not
                    // started.
                    if (control) {
                        // Finishing right after starting Menu takes the loading screen off the
                        // back stack, so Back from Menu does not return here.
                        MainActivity.this.startActivity(menu);
                        MainActivity.this.finish();
                    }
                }
            }).start();
        } else {
            // The create() result is not kept; show() builds and shows a dialog from the builder
            // configured by the switch.
            conexion.create();
            conexion.show();
        }
    }

    /**
     * The flag is cleared before the banners are released, so the loading thread stops at its next
     * loop test or at its final check.
     */
    @Override
    public void onDestroy() {
        control = false;
        if (anuncio != null) {
            anuncio.destroy();
        }
        if (anuncioMain != null) {
            anuncioMain.destroy();
        }
        super.onDestroy();
    }

    /**
     * Banners are paused before super.onPause here and resumed after super.onResume below,
     * mirroring the lifecycle order.
     */
    @Override
    public void onPause() {
        if (anuncio != null) {
            anuncio.pause();
        }
        if (anuncioMain != null) {
            anuncioMain.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (anuncio != null) {
            anuncio.resume();
        }
        if (anuncioMain != null) {
            anuncioMain.resume();
        }
    }
}
