package com.belvevik.shinigami;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Test helpers: the stored language, a layout's button by its text, and waiting on the loading threads. */
final class Ayuda {
    private Ayuda() {
    }

    /** Stores a language code as MainActivity does on first launch. */
    static void guardarIdioma(String idioma) {
        RuntimeEnvironment.getApplication().getSharedPreferences("idioma", Context.MODE_PRIVATE).edit()
                .putString("idiomaSiglas", idioma).putBoolean("control", true).commit();
    }

    static View boton(Activity activity, String texto) {
        ArrayList<View> encontrados = new ArrayList<>();
        activity.findViewById(android.R.id.content).findViewsWithText(encontrados, texto, View.FIND_VIEWS_WITH_TEXT);
        return encontrados.get(0);
    }

    /** Runs the main looper in real time until the condition holds or the seconds run out. */
    static void esperar(BooleanSupplier condicion, int segundos) throws InterruptedException {
        long fin = System.currentTimeMillis() + segundos * 1000L;
        while (!condicion.getAsBoolean() && System.currentTimeMillis() < fin) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
