// Stand-in for AndEngine GLES1 (org.anddev.andengine): an update handler that logs nothing, as nothing is drawn.
package org.anddev.andengine.entity.util;

import org.anddev.andengine.engine.handler.IUpdateHandler;

public class FPSLogger implements IUpdateHandler {
    public void onUpdate(float pSecondsElapsed) {
    }
}
