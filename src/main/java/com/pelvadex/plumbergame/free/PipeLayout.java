package com.pelvadex.plumbergame.free;

public interface PipeLayout {
	/**
	 * PIPE_X and PIPE_Y are indexed by cell 0..49 of a 10 by 5 grid, row by row, 80 pixels apart.
	 * Cell i sits at column i%10 and row i/10, so cell 23 is at (341, 261).
	 */
	final static int[] PIPE_X  		= { 101, 181, 261, 341, 421,  501, 581, 661, 741, 821 ,
									    101, 181, 261, 341, 421,  501, 581, 661, 741, 821 ,
									    101, 181, 261, 341, 421,  501, 581, 661, 741, 821 ,
									    101, 181, 261, 341, 421,  501, 581, 661, 741, 821 ,
									    101, 181, 261, 341, 421,  501, 581, 661, 741, 821};
	
	
	final static int[] PIPE_Y	 		= {101, 101, 101, 101, 101, 101, 101, 101, 101, 101,
				 					   181, 181, 181, 181, 181, 181, 181, 181, 181, 181,
				 					   261, 261, 261, 261, 261, 261, 261, 261, 261, 261,
									   341, 341, 341, 341, 341, 341, 341, 341, 341, 341,
									   421, 421, 421, 421, 421, 421, 421, 421, 421, 421};
	/**
	 * Ten outlet offsets, 80 apart and starting at 81, one per column.
	 */
	final static int[] OUTLET_X 	= {81, 161, 241, 321, 401, 481, 561, 641, 721, 801};
		
	final static int[][] connectionTable = {{1,0,0},    {0,1,0},    {1,2,1}   };

	
	/**
	 * Pipes 0 to 3 split a 14-frame sequence into counter-clockwise frames 0-6 and clockwise
	 * frames 7-13.
	 */
	final static int[] PIPE0_FRAMES_CCW	= {0,1,2,3,4,5,6};
	final static int[] PIPE0_FRAMES_CW		= {7,8,9,10,11,12,13};
	final static int[] PIPE1_FRAMES_CCW	= {0,1,2,3,4,5,6};
	final static int[] PIPE1_FRAMES_CW		= {7,8,9,10,11,12,13};
	final static int[] PIPE2_FRAMES_CCW	= {0,1,2,3,4,5,6};
	final static int[] PIPE2_FRAMES_CW		= {7,8,9,10,11,12,13};
	final static int[] PIPE3_FRAMES_CCW	= {0,1,2,3,4,5,6};
	final static int[] PIPE3_FRAMES_CW		= {7,8,9,10,11,12,13};
			
	
	/**
	 * Each list holds five frame indexes of the pipe's tiles in play order; PIPE5_FRAMES_BACKWARD
	 * and the two upward cross lists run in reverse.
	 */
	final static int[] PIPE4_FRAMES_FORWARD	= {0, 1, 2, 3, 4 };
	final static int[] PIPE4_FRAMES_BACKWARD	= {5, 6, 7, 8, 9};
	final static int[] PIPE5_FRAMES_FORWARD	= {0, 1, 2, 3, 4 };
	final static int[] PIPE5_FRAMES_BACKWARD	= {9, 8, 7, 6, 5};
	final static int[] CROSS_FRAMES_LEFT_TO_RIGHT		= {0, 1, 2, 3, 4 };
	final static int[] CROSS_FRAMES_RIGHT_TO_LEFT		= {10, 11, 12, 13, 14};
	final static int[] CROSS_FRAMES_DOWNWARD			= {20, 21, 22, 23, 24};
	final static int[] CROSS_FRAMES_UPWARD			= {34, 33, 32, 31, 30};
	final static int[] CROSS_FULL_FRAMES_LEFT_TO_RIGHT	= {5, 6, 7, 8, 9};
	final static int[] CROSS_FULL_FRAMES_RIGHT_TO_LEFT	= {15,16,17,18,19};
	final static int[] CROSS_FULL_FRAMES_DOWNWARD		= {25, 26, 27, 28, 29};
	final static int[] CROSS_FULL_FRAMES_UPWARD		= {39, 38, 37, 36, 35};
}
