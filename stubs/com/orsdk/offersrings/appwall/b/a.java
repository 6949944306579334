// Stand-in for the OffersRings offer wall: its look settings builder, which keeps nothing.
package com.orsdk.offersrings.appwall.b;

public class a {
    public a a(int v) { return this; }
    public a b(int v) { return this; }
    public a c(int v) { return this; }
    public a d(int v) { return this; }
    public a e(int v) { return this; }
    public a a(String v) { return this; }
    public a b(String v) { return this; }
    public a c(String v) { return this; }
    public a a(String v, String w) { return this; }
    public a b(String v, String w) { return this; }
    public a a() { return this; }
}
