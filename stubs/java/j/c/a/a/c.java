// Stand-in for the Play install referrer's state listener: told the setup's response code.
package j.c.a.a;

public interface c {
    void a(int responseCode);
}
