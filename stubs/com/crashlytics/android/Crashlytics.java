// Stand-in for Crashlytics: a kit handed to Fabric.with, which does nothing.
package com.crashlytics.android;

public class Crashlytics {}
