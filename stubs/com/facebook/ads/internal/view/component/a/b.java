// Stand-in for the Facebook Audience Network ad layout type.
package com.facebook.ads.internal.view.component.a;

public abstract class b {}
