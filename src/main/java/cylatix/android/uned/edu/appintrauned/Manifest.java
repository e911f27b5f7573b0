/*
 * Holds the app's custom permission name, reached as Manifest.permission.C2D_MESSAGE.
 */
package cylatix.android.uned.edu.appintrauned;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE =
                "cylatix.android.uned.edu.appintrauned.permission.C2D_MESSAGE";
    }
}
