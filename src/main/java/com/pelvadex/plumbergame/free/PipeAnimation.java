/*
 * Pairs a Pipe with a list of frame indexes and builds a matching array of per-frame durations.
 */
package com.pelvadex.plumbergame.free;

import android.util.Log;

public class PipeAnimation {
	final Pipe pipe;
	final int[] frames ;

	public PipeAnimation(Pipe current, int[] anim) {
		this.pipe = current;
		frames = anim;
	}

	/**
	 * Returns null (and logs) for null frames, an empty array for no frames, and otherwise 40 per
	 * frame: seven frames give 280 in total.
	 */
	public long[] getDurations(){
		long [] ret;
		if (frames==null)   {
			Log.d("xAx", "null!@!");
			return null;
		}	else ret=new long[frames.length];
		
		for (int n=0; n<ret.length; n++){
			ret[n]=40;
		}
		
		return ret;
	}

	
	public Pipe getPipe(){
		return pipe;
	}	
}
