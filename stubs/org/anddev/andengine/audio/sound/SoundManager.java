// Stand-in for AndEngine GLES1 (org.anddev.andengine): the engine's sound manager, handed to the factory.
package org.anddev.andengine.audio.sound;

public class SoundManager {
}
