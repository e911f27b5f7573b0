/*
 * Declares an empty class that has no members or behavior.
 */
package cylatix.android.uned.edu.appintrauned;

public class NotificacionActivity {

}
