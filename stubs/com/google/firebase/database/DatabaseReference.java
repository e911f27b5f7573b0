// Sustituto del cliente de Firebase Realtime Database (ver FirebaseDatabase): una ubicacion por su URL.
package com.google.firebase.database;

public class DatabaseReference extends Query {

    DatabaseReference(String url) {
        super(url);
    }

    // El sustituto no guarda copia local: cada lectura va al servidor.
    public void keepSynced(boolean keepSynced) {
    }

    // Los hijos siempre vienen ordenados por clave (DataSnapshot.getChildren).
    public Query orderByKey() {
        // Returns the same reference, whereas the real client returns a new ordered Query.
        return this;
    }
}
