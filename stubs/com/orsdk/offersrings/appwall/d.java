// Stand-in for the OffersRings offer wall: its listener.
package com.orsdk.offersrings.appwall;

public interface d {
    void a();                  // ready
    void a(Throwable error);
    void a(String packageName); // offer clicked
    void b(String packageName); // offer opened
    void b();                  // closed
}
