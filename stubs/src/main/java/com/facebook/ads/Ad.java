// Stand-in for the Facebook Audience Network SDK, which cannot run here: its AAR loads its code from a
// DEX file at run time and needs Facebook's ad servers.
package com.facebook.ads;

/** An ad of any format. */
public interface Ad {
}
