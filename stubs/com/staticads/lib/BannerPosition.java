// Stand-in for the static-ads SDK (com.staticads.lib): where a banner would sit.
package com.staticads.lib;

public enum BannerPosition { BOTTOM }
