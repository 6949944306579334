// Stand-in for the Facebook Audience Network ad data type.
package com.facebook.ads.internal.m;

public class c {}
