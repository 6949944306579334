// Stand-in for AndEngine GLES1 (org.anddev.andengine): something the engine calls on every tick.
package org.anddev.andengine.engine.handler;

public interface IUpdateHandler {
    void onUpdate(float pSecondsElapsed);
}
