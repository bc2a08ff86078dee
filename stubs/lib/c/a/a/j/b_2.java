// Stand-in for the recognizer SDK, written from the app's calls.
package c.a.a.j;

public class b_2 {
    public static String l;
}
