// Sustituto del cliente de Firebase Realtime Database (ver FirebaseDatabase): por que fallo una lectura.
package com.google.firebase.database;

public class DatabaseError {
    private final String mensaje;

    DatabaseError(String mensaje) {
        this.mensaje = mensaje;
    }

    /**
     * The message is all this stub keeps; the real class also has a code and details.
     */
    public String getMessage() {
        return mensaje;
    }
}
