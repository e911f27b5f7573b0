// Sustituto (stand-in) del cliente de Firebase Realtime Database, que ningun registro sirve aqui:
// solo lo que la app llama. Una ubicacion se lee con un GET por http simple de su host y su ruta
// + ".json" (lo contesta el servidor sustituto de stubs/).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instancia = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return instancia;
    }

    public DatabaseReference getReferenceFromUrl(String url) {
        // Accepts any URL unchecked, whereas the real client throws for a URL of another database.
        return new DatabaseReference(url);
    }
}
