// Stand-in for the Facebook Audience Network ad view attributes type.
package com.facebook.ads.internal.view.a_2;

public class a {}
