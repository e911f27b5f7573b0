// Sustituto del cliente de Firebase Realtime Database (ver FirebaseDatabase): el JSON leido en una ubicacion.
package com.google.firebase.database;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONObject;

public class DataSnapshot {
    private final Object valor;

    DataSnapshot(Object valor) {
        this.valor = valor;
    }

    // Los hijos ordenados por clave; ninguno si el valor no es un objeto.
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> hijos = new ArrayList<>();
        // Only an object has children here; the real client also lists the entries of an array
        // value.
        if (valor instanceof JSONObject) {
            JSONObject objeto = (JSONObject) valor;
            TreeSet<String> claves = new TreeSet<>();
            for (Iterator<String> it = objeto.keys(); it.hasNext(); )
                claves.add(it.next());
            for (String clave : claves)
                hijos.add(new DataSnapshot(objeto.opt(clave)));
        }
        return hijos;
    }

    // Una instancia nueva de la clase, con cada campo publico tomado de la clave de su nombre.
    public <T> T getValue(Class<T> clase) {
        if (!(valor instanceof JSONObject))
            return null;
        JSONObject objeto = (JSONObject) valor;
        try {
            T instancia = clase.getDeclaredConstructor().newInstance();
            for (Field campo : clase.getFields()) {
                Object dato = objeto.opt(campo.getName());
                if (dato == null || Modifier.isStatic(campo.getModifiers()))
                    continue;
                // Any value fills a String field as its text here, whereas the real client throws
                // on a number meeting a String field.
                campo.set(instancia, campo.getType() == String.class ? String.valueOf(dato) : dato);
            }
            return instancia;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
