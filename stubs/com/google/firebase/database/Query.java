// Sustituto del cliente de Firebase Realtime Database (ver FirebaseDatabase): lee una ubicacion una vez.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONTokener;

public class Query {
    private final String url;

    Query(String url) {
        this.url = url;
    }

    // Lee la ubicacion fuera del hilo principal y llama al listener en el hilo principal.
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final Handler principal = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    URL ubicacion = new URL(url);
                    String ruta = ubicacion.getPath();
                    HttpURLConnection conexion = (HttpURLConnection) new URL("http", ubicacion.getHost(), ubicacion.getPort(), ruta + ".json").openConnection();
                    if (conexion.getResponseCode() != 200)
                        throw new Exception("HTTP " + conexion.getResponseCode());
                    ByteArrayOutputStream cuerpo = new ByteArrayOutputStream();
                    try (InputStream entrada = conexion.getInputStream()) {
                        byte[] bloque = new byte[4096];
                        for (int n; (n = entrada.read(bloque)) > 0; )
                            cuerpo.write(bloque, 0, n);
                    }
                    final DataSnapshot datos = new DataSnapshot(new JSONTokener(cuerpo.toString("UTF-8")).nextValue());
                    principal.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDataChange(datos);
                        }
                    });
                } catch (final Exception e) {
                    // Here any failure, a lost connection included, reaches onCancelled; the real
                    // client waits while offline and cancels only on errors the server reports,
                    // such as a denied permission.
                    principal.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancelled(new DatabaseError(String.valueOf(e.getMessage())));
                        }
                    });
                }
            }
        }).start();
    }
}
