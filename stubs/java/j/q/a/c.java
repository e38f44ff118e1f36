// Stand-in for CameraView's logger: only its log level, which MyVideoActivity sets.
package j.q.a;

public class c {
    public static int b;
}
