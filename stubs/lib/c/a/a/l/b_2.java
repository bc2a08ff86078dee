// Stand-in for the recognizer SDK, written from the app's calls.
package c.a.a.l;

public class b_2 {
    public static boolean a;
}
