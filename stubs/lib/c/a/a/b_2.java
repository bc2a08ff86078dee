// Stand-in for the recognizer SDK, written from the app's calls.
package c.a.a;

public class b_2 {
    public String a;

    public b_2(String json) {
        a = json;
    }
}
