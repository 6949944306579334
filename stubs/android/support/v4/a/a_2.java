// Stand-in for the support library's colour helper (android.support.v4.a): sets a colour's alpha.
package android.support.v4.a;

public class a_2 {
    public static int b(int color, int alpha) {
        return (color & 0x00ffffff) | (alpha << 24);
    }
}
