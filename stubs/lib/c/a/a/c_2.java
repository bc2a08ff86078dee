// Stand-in for the recognizer SDK, written from the app's calls.
package c.a.a;

public interface c_2 {
    void h(b_2 result);

    void g(double volume);
}
